package vrts.nbu.admin.common;

import vrts.common.utilities.framework.BaseMgmtInterface;

/**
 * A node of the media and device management tree: it wraps an object for display, and knows
 * the panel that shows it, the listener of its selection and its parent node.
 */
public abstract class BaseWrapper {

    protected BaseMgmtInterface deviceMgmtInf_ = null;
    protected BaseInfoListener  baseInfoListener_ = null;
    protected BaseWrapper       parent_ = null;

    public abstract String getDisplayName();

    /**
     * Called when the node's category layer is selected (true) or deselected (false).
     */
    public abstract void deactivate(boolean activated);

    public String toString() {
        return getDisplayName();
    }
}
