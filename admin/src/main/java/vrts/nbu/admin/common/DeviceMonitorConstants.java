package vrts.nbu.admin.common;

import java.awt.Insets;

/**
 * Constants of the drive displays: the changed specs of the drive details model and its control
 * index of the hosts sharing the drive.
 */
public interface DeviceMonitorConstants {

    Insets NO_INSETS = new Insets(0, 0, 0, 0);

    // Changed specs of DriveDetailsModel
    int NEW_DRIVE = 1001;
    int NO_DRIVE = 1003;
    int DRIVE_REFRESHED = 1004;

    // Control of the hosts sharing the drive (value: String[][] rows {control, host})
    int SHARING_HOSTS_STATUS = 30;
}
