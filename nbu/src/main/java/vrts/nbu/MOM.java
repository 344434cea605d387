package vrts.nbu;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The master server the applications work with. Its name, whether it is a DataCenter server and
 * when its software expires are read from server.properties in the master folder given at start.
 */
public class MOM {

    private static File masterFolder = null;
    private static Properties server = new Properties();

    /**
     * Reads server.properties of the master folder; every later call answers for that server.
     */
    public static void setMasterFolder(File folder) throws IOException {
        Properties p = new Properties();
        InputStream in = new FileInputStream(new File(folder, "server.properties"));
        try {
            p.load(in);
        } finally {
            in.close();
        }
        masterFolder = folder;
        server = p;
    }

    public static File getMasterFolder() {
        return masterFolder;
    }

    public static String getMOMServer() {
        return server.getProperty("name", "").trim();
    }

    public static boolean isDC() {
        return server.getProperty("datacenter", "false").trim().equalsIgnoreCase("true");
    }

    /**
     * Seconds since 1970, or Integer.MAX_VALUE when no expiration is set. A value that is not a
     * number throws NumberFormatException.
     */
    public static int getSoftwareExpiration() {
        String exp = server.getProperty("expiration");
        if (exp == null) {
            return Integer.MAX_VALUE;
        }
        return Integer.parseInt(exp.trim());
    }
}
