package vrts.common.utilities;

import javax.swing.JComboBox;

/**
 * A combo box whose list pops up as a lightweight component.
 */
public class LightComboBox extends JComboBox {

    public LightComboBox() {
        setLightWeightPopupEnabled(true);
    }
}
