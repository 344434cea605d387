package vrts.common.utilities;

import javax.swing.JRadioButton;

/**
 * The radio button of the GUI's forms.
 */
public class CommonRadioButton extends JRadioButton {

    public CommonRadioButton() {
        super();
    }

    public CommonRadioButton(String text) {
        super(text);
    }
}
