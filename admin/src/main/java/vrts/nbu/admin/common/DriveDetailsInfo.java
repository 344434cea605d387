package vrts.nbu.admin.common;

import java.util.List;

import org.jdom.Element;

import vrts.common.utilities.framework.BaseInfo;
import vrts.nbu.admin.DriveType;
import vrts.nbu.admin.RobotType;
import vrts.nbu.admin.icache.HostInfo;

/**
 * A drive of a device host, from a DRIVE element of the device database: the values of the
 * drive details controls, by control index (DriveDetailsPanel).
 */
public class DriveDetailsInfo extends BaseInfo implements DeviceMonitorConstants {

    // The DRIVE attribute of each control index; 1 is the device host, 3 the drive type
    private static final String[] ATTRIBUTES = {
        "Name", null, "Shared", "Type", "Index", "VolDbHost", "Path", "Comment",
        "CleaningFrequency", "WorldWideId", "SerialNumber", "InquiryString", "VolumeHeaderPath",
        "RobotType", "RobotNumber", "RobotDriveNumber", "ACS", "LSM", "Panel", "Drive",
        "VendorDriveName", "Control", "User", "EVSN", "RVSN", "Label", "RequestId",
        "LastCleaned", "Writable", "AssignedHost",
    };

    private HostInfo   host_;
    private Element    drive_;
    private String[][] sharingHosts_;

    public DriveDetailsInfo(HostInfo host, Element drive) {
        host_ = host;
        drive_ = drive;
        List sharing = drive.getChildren("SHARING");
        sharingHosts_ = new String[sharing.size()][];
        for (int i = 0; i < sharingHosts_.length; i++) {
            sharingHosts_[i] = tokenize(((Element) sharing.get(i)).getText(), 2);
        }
    }

    /**
     * The value of the control index: the device host name (1), the DriveType (3), the hosts
     * sharing the drive as rows {control, host} (SHARING_HOSTS_STATUS), else the attribute text.
     */
    public Object getPropertyValue(int index) {
        switch (index) {
            case 1:
                return host_.getHostname();
            case 3:
                return DriveType.getDriveType(drive_.getAttributeValue(ATTRIBUTES[3]));
            case SHARING_HOSTS_STATUS:
                return sharingHosts_;
            default:
                return drive_.getAttributeValue(ATTRIBUTES[index]);
        }
    }

    /**
     * The type of the device host: HostInfo.UNIX_HOST or WINDOWS_HOST.
     */
    public int getHostType() {
        return host_.getHostType();
    }

    /**
     * The type of the drive's robot, or null for a standalone drive.
     */
    public RobotType getRobotType() {
        return RobotType.getRobotType(drive_.getAttributeValue("RobotType"));
    }
}
