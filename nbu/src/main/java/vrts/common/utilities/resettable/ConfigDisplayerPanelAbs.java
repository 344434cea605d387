package vrts.common.utilities.resettable;

import java.awt.Component;
import java.awt.LayoutManager;
import java.util.BitSet;

import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import vrts.common.utilities.Debug;
import vrts.common.utilities.framework.BaseInfo;

/**
 * A panel that shows the values of a ConfigDisplayerModelAbs, one control for each control
 * index. Subclasses name the type of each control (getControlType), give each index its panel
 * (createControlPanel) and lay them out (addControlPanels); init() builds them.
 */
public abstract class ConfigDisplayerPanelAbs extends JPanel implements ChangeListener {

    private ConfigDisplayerModelAbs model_;
    private String                  debugPrefix_;
    private ResettableControl[]     controls_;
    private Component[]             controlPanels_;

    public ConfigDisplayerPanelAbs(ConfigDisplayerModelAbs model, LayoutManager layout,
                                   String debugPrefix) {
        super(layout);
        model_ = model;
        debugPrefix_ = debugPrefix;
    }

    /**
     * Creates one control for each index ("LABEL": a ResettableLabel; null: none), the panel of
     * each, lays them out and starts listening to the model.
     */
    protected void init() {
        int count = model_.getControlCount();
        controls_ = new ResettableControl[count];
        controlPanels_ = new Component[count];
        for (int i = 0; i < count; i++) {
            if ("LABEL".equals(getControlType(i))) {
                controls_[i] = new ResettableLabel();
            }
            controlPanels_[i] = createControlPanel(i, controls_[i]);
        }
        addControlPanels();
        model_.addChangeListener(this);
    }

    /**
     * Applies each changed spec to each control, then shows each control and its panel only
     * while it applies.
     */
    public void stateChanged(ChangeEvent chgEvt) {
        BitSet specs = model_.getChangedSpecs();
        for (int spec = specs.nextSetBit(0); spec >= 0; spec = specs.nextSetBit(spec + 1)) {
            for (int i = 0; i < controls_.length; i++) {
                applyValueToControl(spec, i);
            }
        }
        for (int i = 0; i < controls_.length; i++) {
            boolean applicable = model_.isApplicable(i);
            if (controls_[i] != null) {
                controls_[i].setVisible(applicable);
            }
            if (controlPanels_[i] != null) {
                controlPanels_[i].setVisible(applicable);
            }
        }
    }

    /**
     * Shows the model's current value in the control of the index, if it has one.
     */
    protected void applyValueToControl(int specIndex, int controlIndex) {
        if (controls_[controlIndex] != null) {
            controls_[controlIndex].setValue(model_.getCurrentValue(controlIndex));
        }
    }

    /**
     * The type of the control of the index: "LABEL", or null for none.
     */
    protected abstract String getControlType(int index);

    /**
     * The component that goes with the control of the index (which may be null).
     */
    protected abstract Component createControlPanel(int controlIndex, ResettableControl control);

    /**
     * Lays out the controls and their panels.
     */
    protected abstract void addControlPanels();

    protected ResettableControl[] getControls() {
        return controls_;
    }

    protected BaseInfo getConfigInfo() {
        return model_.getConfigInfo();
    }

    protected void debugPrint(String message) {
        debugPrint(32, message);
    }

    protected void debugPrint(int level, String message) {
        Debug.println(level, debugPrefix_ + message, true);
    }

    protected void errorPrint(String message) {
        Debug.out.println(debugPrefix_ + message);
    }
}
