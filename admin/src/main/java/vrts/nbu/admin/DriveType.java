package vrts.nbu.admin;

import vrts.nbu.admin.icache.HostInfo;

/**
 * A type of drive, known by its display name, and the label of the path that names a drive of
 * the type on a device host: a tape drive is named by its no rewind device on a UNIX host and
 * by its device name (such as Tape0) on a Windows host; an optical drive by neither.
 */
public class DriveType implements MMLocalizedConstants {

    private static final DriveType[] driveTypes_ = {
        new DriveType("4MM", true),
        new DriveType("8MM", true),
        new DriveType("DLT", true),
        new DriveType("HCART", true),
        new DriveType("QSCSI", true),
        new DriveType("ODISK", false),
    };

    private String  displayName_;
    private boolean tape_;

    private DriveType(String displayName, boolean tape) {
        displayName_ = displayName;
        tape_ = tape;
    }

    /**
     * The drive type of the display name, in any case, or null.
     */
    public static DriveType getDriveType(String displayName) {
        for (int i = 0; i < driveTypes_.length; i++) {
            if (driveTypes_[i].displayName_.equalsIgnoreCase(displayName)) {
                return driveTypes_[i];
            }
        }
        return null;
    }

    /**
     * Whether a drive of the type on a host of the type (HostInfo.UNIX_HOST or WINDOWS_HOST) is
     * named by its no rewind device.
     */
    public boolean hasAltDriveName(int hostType) {
        return tape_ && hostType != HostInfo.WINDOWS_HOST;
    }

    public String getAltDriveNameLabel(int hostType) {
        return hasAltDriveName(hostType) ? LBc_No_rewind_device : null;
    }

    /**
     * Whether a drive of the type on a host of the type is named by its device name.
     */
    public boolean hasDriveName(int hostType) {
        return tape_ && hostType == HostInfo.WINDOWS_HOST;
    }

    public String getDriveNameLabel(int hostType) {
        return hasDriveName(hostType) ? LB_Device_name_ex : null;
    }

    public String toString() {
        return displayName_;
    }
}
