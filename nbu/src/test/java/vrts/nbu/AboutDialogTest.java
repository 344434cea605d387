/*
 * Checks AboutDialog's title and text for different applications and server settings. Each
 * setServer call writes a server.properties into a fresh temporary folder and hands that folder to
 * MOM. MOM's static state is read by every dialog built afterwards, so within a test the order of
 * setServer calls and dialog constructions matters.
 */
package vrts.nbu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.io.FileWriter;
import java.util.Date;

import javax.swing.JTextArea;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class AboutDialogTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Each call makes a new folder, and MOM replaces its whole property set, so keys from an
     * earlier call don't carry over.
     */
    private void setServer(String properties) throws Exception {
        File folder = tmp.newFolder();
        FileWriter w = new FileWriter(new File(folder, "server.properties"));
        w.write(properties);
        w.close();
        MOM.setMasterFolder(folder);
    }

    /**
     * Depth-first search for the first JTextArea below the container; null when there is none.
     */
    public static String textOf(Container c) {
        Component[] children = c.getComponents();
        for (int i = 0; i < children.length; i++) {
            if (children[i] instanceof JTextArea) {
                return ((JTextArea) children[i]).getText();
            }
            if (children[i] instanceof Container) {
                String text = textOf((Container) children[i]);
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    @Test
    public void aboutTextTitleFollowTheApplication() throws Exception {
        // Expiration is in seconds, so 1000000000 is shown as the Date of 1000000000000
        // milliseconds.
        setServer("name = master1\ndatacenter = true\nexpiration = 1000000000\n");
        AboutDialog admin = new AboutDialog(null, AboutDialog.NETBACKUP_ADMIN);
        assertEquals(AboutDialog.ST_About_NetBackup_Administration, admin.getTitle());
        assertEquals(AboutDialog.ST_NetBackup_Administration + "\n" + AboutDialog.ST_NetBackup_DataCenter
                     + "\nVersion 4.5MP6 on master1\n\n"
                     + "Expiration date: " + new Date(1000000000000L) + "\n\n"
                     + "Copyright 1993-2002\nAcme Data Systems\nAll Rights Reserved", textOf(admin));

        AboutDialog client = new AboutDialog(null, AboutDialog.BACKUP_ARCHIVE_RESTORE);
        assertEquals("About Backup, Archive and Restore", client.getTitle());
        assertTrue(textOf(client).startsWith("Backup, Archive and Restore\n" + AboutDialog.ST_NetBackup_Client + "\nVersion 4.5MP6 on master1\n\nCopyright"));

        // An unknown application number is expected to give a title of one space.
        assertEquals(" ", new AboutDialog(null, 99).getTitle());
    }

    @Test
    public void expirationLineOnlyWhenSetAndReadable() throws Exception {
        setServer("name = m2\ndatacenter = false\n");
        String text = textOf(new AboutDialog(null, AboutDialog.REPORTS));
        assertTrue(text.startsWith("Reports\n" + AboutDialog.ST_NetBackup_BusinesServer + "\nVersion 4.5MP6 on m2\n\nCopyright"));

        // Not a number, so MOM.getSoftwareExpiration throws NumberFormatException; the dialog must
        // still be built, without an expiration line. datacenter is absent here and counts as
        // false.
        setServer("name = m2\nexpiration = soon\n");
        assertFalse(textOf(new AboutDialog(null, AboutDialog.REPORTS)).contains("Expiration"));
    }
}
