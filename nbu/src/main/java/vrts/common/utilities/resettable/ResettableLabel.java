package vrts.common.utilities.resettable;

import javax.swing.JLabel;

/**
 * A control that shows its value as the text of a label.
 */
public class ResettableLabel extends JLabel implements ResettableControl {

    public void setValue(Object value) {
        setText((value == null) ? "" : value.toString());
    }
}
