package vrts.common.utilities.resettable;

/**
 * A control of a ConfigDisplayerPanelAbs: it shows one value of the model.
 */
public interface ResettableControl {

    /**
     * Shows the value; null shows none.
     */
    void setValue(Object value);

    void setVisible(boolean visible);
}
