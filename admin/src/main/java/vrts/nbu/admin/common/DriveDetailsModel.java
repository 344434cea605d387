package vrts.nbu.admin.common;

import vrts.common.utilities.resettable.ConfigDisplayerModelAbs;
import vrts.nbu.VMConstants;
import vrts.nbu.admin.RobotType;

/**
 * The model of DriveDetailsPanel: the drive shown, its values by control index, and which
 * controls and property groups apply to it.
 */
public class DriveDetailsModel extends ConfigDisplayerModelAbs
    implements DeviceMonitorConstants, VMConstants {

    public DriveDetailsModel() {
        super(SHARING_HOSTS_STATUS + 1);
    }

    public DriveDetailsInfo getDrive() {
        return (DriveDetailsInfo) getConfigInfo();
    }

    /**
     * Shows the drive: NO_DRIVE for null, DRIVE_REFRESHED for the drive of the same name and
     * host as the one shown, else NEW_DRIVE.
     */
    public void setDrive(DriveDetailsInfo drive) {
        DriveDetailsInfo shown = getDrive();
        int spec = NEW_DRIVE;
        if (drive == null) {
            spec = NO_DRIVE;
        } else if (shown != null && shown.getPropertyValue(0).equals(drive.getPropertyValue(0))
                   && shown.getPropertyValue(1).equals(drive.getPropertyValue(1))) {
            spec = DRIVE_REFRESHED;
        }
        setConfigInfo(drive, spec);
    }

    public Object getCurrentValue(int index) {
        DriveDetailsInfo drive = getDrive();
        return (drive == null) ? null : drive.getPropertyValue(index);
    }

    /**
     * Robot controls (13-20) apply by property group; the sharing hosts to a shared drive.
     */
    public boolean isApplicable(int index) {
        if (index >= 13 && index <= 20) {
            return isPropertyGroupApplicable((index <= 15) ? 0 : (index <= 19) ? 1 : 2);
        }
        if (index == SHARING_HOSTS_STATUS) {
            return getDrive() != null && ((String[][]) getCurrentValue(index)).length > 0;
        }
        return true;
    }

    /**
     * Whether the property group applies to the drive's robot type: 0 robotic library (any
     * robot), 1 ACS, 2 TLM or TLH.
     */
    public boolean isPropertyGroupApplicable(int group) {
        RobotType robotType = (getDrive() == null) ? null : getDrive().getRobotType();
        switch (group) {
            case 0:
                return robotType != null;
            case 1:
                return robotType == RobotType.getRobotType(RT_ACS);
            default:
                return robotType == RobotType.getRobotType(RT_TLM)
                    || robotType == RobotType.getRobotType(RT_TLH);
        }
    }
}
