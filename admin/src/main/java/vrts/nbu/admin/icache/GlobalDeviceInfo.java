package vrts.nbu.admin.icache;

import org.jdom.Element;

/**
 * A robot as the global device database holds it: besides what RobotInfo shows, its volume
 * database host, its robot control host and whether it has media access ports.
 */
public class GlobalDeviceInfo extends RobotInfo {

    private String  volumeDatabaseHost_;
    private String  robotControlHostname_;
    private boolean hasMAPs_;

    /**
     * From a ROBOT element of devices.xml.
     */
    public GlobalDeviceInfo(Element robot) {
        super(robot);
        volumeDatabaseHost_ = robot.getAttributeValue("VolDbHost");
        robotControlHostname_ = robot.getAttributeValue("ControlHost");
        if (robotControlHostname_ == null) {
            robotControlHostname_ = "";
        }
        hasMAPs_ = "true".equalsIgnoreCase(robot.getAttributeValue("MAPs"));
    }

    public String getRobotNumberString() {
        return Integer.toString(robotNumber_);
    }

    public String getVolumeDatabaseHost() {
        return volumeDatabaseHost_;
    }

    /**
     * The robot control host, or "" when the robot has none of its own.
     */
    public String getRobotControlHostname() {
        return robotControlHostname_;
    }

    public boolean hasMediaAccessPorts() {
        return hasMAPs_;
    }
}
