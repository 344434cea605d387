package vrts.nbu.client.JBP;

import java.io.File;
import java.net.InetAddress;
import java.net.UnknownHostException;

import vrts.nbu.MOM;

/**
 * The configuration the window works with: the master server, this machine as the client, and
 * whether the client is a PC.
 */
public class OVConfigurationDialog {

    private String  m_serverName;
    private String  m_client;
    private boolean m_pc;

    public OVConfigurationDialog() {
        m_serverName = MOM.getMOMServer();
        try {
            m_client = InetAddress.getLocalHost().getHostName();
        } catch (UnknownHostException e) {
            m_client = "";
        }
        m_pc = (File.separatorChar == '\\');
    }

    /**
     * The client's file separator.
     */
    public static String getFileSeparator() {
        return File.separator;
    }

    public String getServerName() {
        return m_serverName;
    }

    public String getClient() {
        return m_client;
    }

    public boolean getPC() {
        return m_pc;
    }
}
