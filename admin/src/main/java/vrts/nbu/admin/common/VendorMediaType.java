package vrts.nbu.admin.common;

import java.util.Vector;

import vrts.nbu.admin.RobotType;

/**
 * A vendor specific media type of a robot type: its ordinal, display name, the vmgr option that
 * creates media of it, and the media manager media type it defaults to (-1 for none).
 */
public class VendorMediaType {

    protected int       ordinal_;
    protected String    displayName_;
    protected String    vMgrOptName_;
    protected int       defaultMMMediaTypeOrdinal_ = -1;

    public VendorMediaType(int ordinal, String displayName, String vMgrOptName, RobotType robotType) {
        ordinal_ = ordinal;
        displayName_ = displayName;
        vMgrOptName_ = vMgrOptName;
    }

    public String getDisplayName() {
        return displayName_;
    }

    public String getVMgrOptName() {
        return vMgrOptName_;
    }

    public int getDefaultMMMediaTypeOrdinal() {
        return defaultMMMediaTypeOrdinal_;
    }

    /**
     * The entries of the array that are not null and that the robot type accepts, in order.
     */
    public static VendorMediaType[] getValidVendorMediaTypes(VendorMediaType[] vendorMediaTypes,
                                                             RobotType robotType) {
        Vector valid = new Vector();
        for (int i = 0; i < vendorMediaTypes.length; i++) {
            if (vendorMediaTypes[i] != null
                && robotType.isValidVendorMediaType(vendorMediaTypes[i].ordinal_)) {
                valid.addElement(vendorMediaTypes[i]);
            }
        }
        VendorMediaType[] result = new VendorMediaType[valid.size()];
        valid.copyInto(result);
        return result;
    }
}
