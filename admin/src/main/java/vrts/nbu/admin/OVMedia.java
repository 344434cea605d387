package vrts.nbu.admin;

import java.io.File;
import java.util.List;

import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

import vrts.nbu.MOM;
import vrts.nbu.admin.icache.GlobalDeviceInfo;
import vrts.nbu.admin.icache.HostInfo;

/**
 * The media manager's device data, read from the device database of the master server
 * (devices.xml in the master folder) each time it is asked for.
 */
public class OVMedia {

    /**
     * The root element of the device database.
     */
    public static Element getDeviceDatabase() throws EmptyCacheException {
        File file = new File(MOM.getMasterFolder(), "devices.xml");
        try {
            return new SAXBuilder().build(file).getRootElement();
        } catch (JDOMException e) {
            throw new EmptyCacheException(file + ": " + e.getMessage());
        }
    }

    /**
     * The robots of the device database, one for each ROBOT element.
     */
    public static GlobalDeviceInfo[] getRobots() throws EmptyCacheException {
        List elements = getDeviceDatabase().getChildren("ROBOT");
        GlobalDeviceInfo[] robots = new GlobalDeviceInfo[elements.size()];
        for (int i = 0; i < robots.length; i++) {
            robots[i] = new GlobalDeviceInfo((Element) elements.get(i));
        }
        return robots;
    }

    /**
     * The device hosts of the device database, one for each HOST element.
     */
    public static HostInfo[] getDeviceHosts() throws EmptyCacheException {
        List elements = getDeviceDatabase().getChildren("HOST");
        HostInfo[] hosts = new HostInfo[elements.size()];
        for (int i = 0; i < hosts.length; i++) {
            hosts[i] = new HostInfo((Element) elements.get(i));
        }
        return hosts;
    }

    /**
     * The type of the first robot of the named type (such as "lmf", in any case) on the host,
     * or null when the host has none.
     */
    public static RobotType getRobotType(String robotHostname, String robotTypeName)
        throws EmptyCacheException {
        GlobalDeviceInfo[] robots = getRobots();
        for (int i = 0; i < robots.length; i++) {
            if (robots[i].getRobotHostDisplayName().equalsIgnoreCase(robotHostname)
                && robots[i].getPrimaryRobotTypeDisplayName().equalsIgnoreCase(robotTypeName)) {
                return RobotType.getRobotType(robotTypeName);
            }
        }
        return null;
    }
}
