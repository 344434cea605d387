/*
 * Copies the named files, given as paths relative to ../stubs/master in the working directory,
 * into a folder. It then sets that folder as the master folder and returns it.
 */
package vrts.nbu.admin;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import vrts.nbu.MOM;

/**
 * Copies files of stubs/master into a test's folder and makes it the master folder.
 */
public class StubMaster {

    public static File copy(File master, String[] files) throws Exception {
        for (int i = 0; i < files.length; i++) {
            File to = new File(master, files[i]);
            // Parent folders are made first, so a path with folders in it can be copied.
            to.getParentFile().mkdirs();
            FileInputStream in = new FileInputStream(new File("../stubs/master", files[i]));
            FileOutputStream out = new FileOutputStream(to);
            byte[] b = new byte[in.available()];
            out.write(b, 0, in.read(b));
            in.close();
            out.close();
        }
        MOM.setMasterFolder(master);
        return master;
    }
}
