package vrts.common.utilities;

import javax.swing.JLabel;

/**
 * The label of the GUI's forms.
 */
public class CommonLabel extends JLabel {

    public CommonLabel(String text) {
        super(text);
    }
}
