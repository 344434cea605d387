package vrts.common.utilities;

import javax.swing.JButton;

/**
 * The small push button of the GUI's forms, such as the "..." button beside a file field.
 */
public class CommonImageButton extends JButton {

    public CommonImageButton(String text) {
        super(text);
    }
}
