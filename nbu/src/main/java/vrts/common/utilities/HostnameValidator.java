package vrts.common.utilities;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/**
 * Admits only the characters of a host name: letters, digits, '-', '.' and '_'. Text holding
 * any other character is refused with a beep.
 */
public class HostnameValidator extends DocumentFilter {

    public void insertString(FilterBypass fb, int offset, String text, AttributeSet attr)
        throws BadLocationException {
        replace(fb, offset, 0, text, attr);
    }

    public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs)
        throws BadLocationException {
        if (text != null) {
            for (int i = 0; i < text.length(); i++) {
                char c = text.charAt(i);
                if (!Character.isLetterOrDigit(c) && c != '-' && c != '.' && c != '_') {
                    Toolkit.getDefaultToolkit().beep();
                    return;
                }
            }
        }
        super.replace(fb, offset, length, text, attrs);
    }
}
