package vrts.nbu.admin.common;

/**
 * Codes that the media and device management objects pass each other.
 */
public interface ApplicationConstants {

    // BaseMgmtInterface.getPopupMenu mode of the device host menu
    int HOST_POPUP_MENU = 5;

    // Action of a wrapper: select its object
    int SELECT_ACTION = 1;

    // Bits of BaseMgmtInterface.refreshDisplay: the device host tree, the selected host's drives
    int REGEN_HOSTS = 0;
    int REGEN_DRIVES = 1;
}
