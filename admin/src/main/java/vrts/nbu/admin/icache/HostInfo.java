package vrts.nbu.admin.icache;

import java.util.List;

import org.jdom.Element;

import vrts.common.utilities.framework.BaseInfo;

/**
 * A device host of the device database: its name, its type (UNIX or Windows), the drives
 * configured on it and its global device database errors.
 */
public class HostInfo extends BaseInfo {

    public static final int UNIX_HOST = 0;
    public static final int WINDOWS_HOST = 1;

    private Element host_;

    /**
     * From a HOST element of devices.xml.
     */
    public HostInfo(Element host) {
        host_ = host;
    }

    public String getHostname() {
        return host_.getAttributeValue("Name");
    }

    public int getHostType() {
        return "Windows".equalsIgnoreCase(host_.getAttributeValue("Type")) ? WINDOWS_HOST : UNIX_HOST;
    }

    /**
     * The DRIVE elements of the host, one for each drive.
     */
    public List getDriveElements() {
        return host_.getChildren("DRIVE");
    }

    /**
     * The host's global device database errors, one line each: type, device name and reason.
     */
    public String[] getErrors() {
        List errors = host_.getChildren("ERROR");
        String[] lines = new String[errors.size()];
        for (int i = 0; i < lines.length; i++) {
            lines[i] = ((Element) errors.get(i)).getTextTrim();
        }
        return lines;
    }
}
