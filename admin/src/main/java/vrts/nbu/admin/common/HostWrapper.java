package vrts.nbu.admin.common;

import java.util.BitSet;

import javax.swing.ImageIcon;

import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.HostInfo;

/**
*
* This class for handling and displaying host information.
*
*/
public class HostWrapper extends BaseWrapper {

    // Icon for the host.
    private static ImageIcon imageIcon_ = new ImageIcon(
        Util.getURL(LocalizedConstants.GFs_Device_Host));

    private HostInfo host_ = null;

    /**
* Constructor.
*/
public HostWrapper(HostInfo host) {
    host_ = host;
}

/**
* Get the display name to use.
*/
public String getDisplayName() {
    // The display name is the wrapped host's hostname.
    return host_.getHostname();
}

/**
* Get the HostInfo object that is wrapped by this wrapper.
*/
public HostInfo getHostInfo() {
    return host_;
}

/**
* Set the HostInfo object.
* @param hinf New HostInfo to use.
*/
public void setHostInfo(HostInfo hinf) {
    host_ = hinf;
}

/**
* Get a popup menu that applies to this host.
* @return The popup menu to use.
*/
public CommonPopupMenu getPopupMenu() {
    // Stays null when no device management interface is set.
    CommonPopupMenu popup = null;

    if (deviceMgmtInf_ != null)
        popup = deviceMgmtInf_.getPopupMenu(ApplicationConstants.HOST_POPUP_MENU);

    return popup;
}

/**
* Allow forcing an action to occur.
* @param action The action to perform.
*/
public void doAction(int action) {
    // Only SELECT_ACTION is handled; every other value is ignored. The listener receives this wrapper
    // as the source, along with host_.
    if (action == ApplicationConstants.SELECT_ACTION) {
        // Notify any listeners.
        if (baseInfoListener_ != null) {
            baseInfoListener_.baseInfoSelected(
                new BaseInfoSelectionEvent(this, host_));
        }
    }
}

/**
* Activate/deactivate called when the Device Host layer
* is selected/deselected.
*/
public void activate(boolean activated) {
    if (activated) {
        // Only the drives bit is set in the regeneration set. Deactivation (false) does nothing here.
        BitSet regenSet = new BitSet(10);
        regenSet.set(ApplicationConstants.REGEN_DRIVES);
        deviceMgmtInf_.refreshDisplay(
                regenSet, false);
    }
}
/**
* Activate/deactivate called when the category layer
* is selected/deselected.
*/
public void deactivate(boolean activated) {
    // Deactivation is handled by the parent wrapper.
    parent_.deactivate(activated);
}

/**
* Get the Image Icon for this item.
*/
public ImageIcon getImageIcon() {
    // A single static icon, loaded once, is shared by all host wrappers.
    return imageIcon_;
}

/**
* Indicate if this wrapper allows for exporting data.
*/
public boolean isExportable() {
    return true;
}

} // end class HostWrapper
