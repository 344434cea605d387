package vrts.common.utilities.resettable;

import java.util.BitSet;
import java.util.Vector;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import vrts.common.utilities.framework.BaseInfo;

/**
 * The model of a ConfigDisplayerPanelAbs: the information object shown, one value for each
 * control index, and the specs of the last change, which the change listeners hear about.
 */
public abstract class ConfigDisplayerModelAbs {

    private int      controlCount_;
    private BaseInfo configInfo_ = null;
    private BitSet   changedSpecs_ = null;
    private Vector   listeners_ = new Vector();

    protected ConfigDisplayerModelAbs(int controlCount) {
        controlCount_ = controlCount;
    }

    public int getControlCount() {
        return controlCount_;
    }

    /**
     * The information object shown, or null.
     */
    public BaseInfo getConfigInfo() {
        return configInfo_;
    }

    /**
     * The specs of the last change, or null before the first.
     */
    public BitSet getChangedSpecs() {
        return changedSpecs_;
    }

    /**
     * Whether the control of the index applies to the information shown.
     */
    public abstract boolean isApplicable(int index);

    /**
     * The value of the control of the index for the information shown.
     */
    public abstract Object getCurrentValue(int index);

    public void addChangeListener(ChangeListener listener) {
        listeners_.addElement(listener);
    }

    /**
     * Shows the information object and tells the listeners that the spec changed.
     */
    protected void setConfigInfo(BaseInfo info, int spec) {
        configInfo_ = info;
        changedSpecs_ = new BitSet();
        changedSpecs_.set(spec);
        ChangeEvent event = new ChangeEvent(this);
        for (int i = 0; i < listeners_.size(); i++) {
            ((ChangeListener) listeners_.elementAt(i)).stateChanged(event);
        }
    }
}
