/*
 * Checks LMFVendorMediaType.getValidVendorMediaTypes first against the stub master folder, then
 * against an empty one. A host with an LMF robot gets its media types. A host without one, or
 * device data that cannot be loaded, gets null.
 */
package vrts.nbu.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import vrts.nbu.MOM;
import vrts.nbu.admin.common.LMFVendorMediaType;
import vrts.nbu.admin.common.VendorMediaType;

public class LMFVendorMediaTypeTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void vendorMediaTypesOfTheLMFRobotOfAHost() throws Exception {
        MOM.setMasterFolder(new File("../stubs/master"));
        VendorMediaType[] types = LMFVendorMediaType.getValidVendorMediaTypes("devhost2");
        String s = "";
        for (int i = 0; i < types.length; i++) {
            s += types[i].getDisplayName() + " " + types[i].getVMgrOptName() + " "
                + types[i].getDefaultMMMediaTypeOrdinal() + ", ";
        }
        // Each type is written as display name, option name and default media type ordinal,
        // followed by ", ".
        assertEquals("18/36TRK -lmf_36trk 6, 128TRK -lmf_128trk 6, Unknown -lmf_unknown 14, ", s);

        // a host without an LMF robot, then device data that can't be loaded
        assertNull(LMFVendorMediaType.getValidVendorMediaTypes("devhost1"));
        // The new master folder holds only an empty server.properties, so no device data is found
        // there.
        tmp.newFile("server.properties");
        MOM.setMasterFolder(tmp.getRoot());
        assertNull(LMFVendorMediaType.getValidVendorMediaTypes("devhost2"));
    }
}
