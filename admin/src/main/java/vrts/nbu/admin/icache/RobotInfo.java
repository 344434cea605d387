package vrts.nbu.admin.icache;

import org.jdom.Element;

import vrts.common.utilities.framework.BaseInfo;

/**
 * A robot of the device database, as the media manager shows it: its type, number and host,
 * and whether it is configured.
 */
public class RobotInfo extends BaseInfo {

    protected String  robotType_;
    protected int     robotNumber_;
    protected String  robotHost_;
    protected boolean configured_;

    /**
     * From a ROBOT element of devices.xml.
     */
    protected RobotInfo(Element robot) {
        robotType_ = robot.getAttributeValue("Type");
        robotNumber_ = parseInt(robot.getAttributeValue("Number"), -1);
        robotHost_ = robot.getAttributeValue("Host");
        configured_ = "true".equalsIgnoreCase(robot.getAttributeValue("Configured"));
    }

    public boolean isRobotConfigured() {
        return configured_;
    }

    public String getPrimaryRobotTypeDisplayName() {
        return robotType_;
    }

    /**
     * The robot's name: its type and number, such as "TLD(0)".
     */
    public String getPrimaryViewDisplayName() {
        return robotType_ + "(" + robotNumber_ + ")";
    }

    public String getRobotHostDisplayName() {
        return robotHost_;
    }
}
