package vrts.nbu.admin.bpvault;

import vrts.nbu.admin.EmptyCacheException;
import vrts.nbu.admin.OVMedia;
import vrts.nbu.admin.icache.GlobalDeviceInfo;
import vrts.nbu.admin.icache.RobotInfo;

/**
 * The device data vault management needs: the robots of the device database, read once and
 * again on refresh.
 */
public class VaultDataManager {

    private GlobalDeviceInfo[] robots_ = null;
    private boolean loadInterrupted_ = false;

    /**
     * One entry per robot of the device database, or null when it could not be loaded.
     */
    public RobotInfo[] getCondensedRobotInfo(boolean refresh) {
        if (robots_ == null || refresh) {
            try {
                robots_ = OVMedia.getRobots();
                loadInterrupted_ = false;
            } catch (EmptyCacheException e) {
                robots_ = null;
                loadInterrupted_ = true;
            }
        }
        return robots_;
    }

    /**
     * True when the last load of the device data failed.
     */
    public boolean getLoadInterrupted() {
        return loadInterrupted_;
    }

    /**
     * 1 when the robot of that number has no media access ports, 0 when it has, -1 when the
     * device data holds no such robot or can't be read.
     */
    public int hasMAPs(boolean refresh, String robotNumberStr) {
        if (getCondensedRobotInfo(refresh) == null) {
            return -1;
        }
        for (int i = 0; i < robots_.length; i++) {
            if (robots_[i].getRobotNumberString().equals(robotNumberStr)) {
                return robots_[i].hasMediaAccessPorts() ? 0 : 1;
            }
        }
        return -1;
    }
}
