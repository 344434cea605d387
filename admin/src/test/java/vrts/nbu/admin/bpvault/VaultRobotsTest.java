/*
 * Drives the vault manager's RobotDialog and VaultDialog as a user would, by setting their fields
 * and calling okButton_clicked. Each outcome is checked twice: in vault.xml, read back through
 * VaultInfoAgent, and in the manager's robot and vault tables. Each test works on its own
 * temporary copy of the stub server.properties, vault.xml and devices.xml, so a write in one test
 * is not seen by another. A shared DialogCloser closes the message boxes, and the texts it caught
 * are compared with the ST_ constants that implementing LocalizedConstants makes visible.
 */
package vrts.nbu.admin.bpvault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.io.File;
import java.io.FileWriter;

import javax.swing.JFrame;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.DialogCloser;
import vrts.nbu.admin.StubMaster;

public class VaultRobotsTest implements LocalizedConstants {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Static, so one closer thread serves every test; setUp clears its messages so each test sees
     * only its own boxes.
     */
    private static DialogCloser closer = new DialogCloser();
    private File master;
    private VaultBaseMgmt mgmt;

    @Before
    public void setUp() throws Exception {
        // StubMaster.copy also sets this folder as the master folder, before the manager is built.
        master = StubMaster.copy(tmp.newFolder(),
                                 new String[] { "server.properties", "vault.xml", "devices.xml" });
        final JFrame frame = new JFrame();
        mgmt = new VaultBaseMgmt(new UIArgumentSupplier() {
            public Frame getFrame() {
                return frame;
            }
        });
        closer.messages.clear();
    }

    /**
     * A selectedRow or robotIndex of -1 leaves the table selection or the robot combo box as it
     * is.
     */
    private RobotDialog dialog(String mode, int selectedRow, int robotIndex) {
        if (selectedRow >= 0) {
            mgmt.robotTable_.getRealTable().setRowSelectionInterval(selectedRow, selectedRow);
        }
        RobotDialog d = new RobotDialog(mode, mgmt, mode);
        if (robotIndex >= 0) {
            d.robotComboBox_.setSelectedIndex(robotIndex);
        }
        return d;
    }

    /** The robots of vault.xml as the file now holds them. */
    private String saved() throws Exception {
        // Each robot is written as number:name:control host, separated by spaces; a file with no
        // robots gives "".
        RobotInfo[] robots = new VaultInfoAgent(mgmt.getUIArgumentSupplier(),
                                                new File(master, "vault.xml")).getRobotsInfo();
        String s = "";
        for (int i = 0; i < robots.length; i++) {
            s += robots[i].getRobotNumber() + ":" + robots[i].getRobotName() + ":"
                + robots[i].getRobotControlHost() + " ";
        }
        return s.trim();
    }

    @Test
    public void newRobotIsStoredAndShown() throws Exception {
        RobotDialog d = dialog("new", -1, 2);
        assertEquals("ACS(2)", d.robotName_.getText());
        d.okButton_clicked();
        // The stub TLD(0) plus the new ACS(2).
        assertEquals(2, mgmt.robotTable_.getRowCount());
        assertEquals("0:TLD(0):devhost1 2:ACS(2):devhost2", saved());
        assertTrue(closer.messages.isEmpty());
    }

    @Test
    public void robotChecksAndChoices() throws Exception {
        // PCR and unconfigured robots are left out
        RobotDialog d = dialog("new", -1, 0);
        assertEquals(4, d.robotComboBox_.getItemCount());
        // a robot number already used is refused
        d.okButton_clicked();
        assertEquals("[" + ST_ROBOT_ALREADY_EXISTS + "]", closer.messages.toString());
        assertEquals("0:TLD(0):devhost1", saved());
        // TL8 without media access ports, and LMF, are stored with the warning
        dialog("new", -1, 1).okButton_clicked();
        dialog("new", -1, 3).okButton_clicked();
        // Messages pile up in order across the three clicks, since only setUp clears them.
        assertEquals("[" + ST_ROBOT_ALREADY_EXISTS + ", " + ST_NOMAP_WARNING + ", " + ST_NOMAP_WARNING + "]",
                     closer.messages.toString());
        assertEquals("0:TLD(0):devhost1 1:TL8(1):robhost1 3:LMF(3):devhost2", saved());
    }

    @Test
    public void changeKeepsItsNumberAndDeleteRemoves() throws Exception {
        RobotDialog d = dialog("change", 0, -1);
        assertEquals("TLD(0)", d.robotName_.getText());
        d.robotControl_.setText("ctl9");
        d.okButton_clicked();
        // Only the control host changes; the number and name are kept.
        assertEquals("0:TLD(0):ctl9", saved());
        assertTrue(closer.messages.isEmpty());

        dialog("delete", 0, -1).okButton_clicked();
        assertEquals("", saved());
        assertEquals(0, mgmt.robotTable_.getRowCount());
    }

    /** The vaults of each robot in vault.xml as the file now holds them. */
    private String savedVaults() throws Exception {
        RobotInfo[] robots = new VaultInfoAgent(mgmt.getUIArgumentSupplier(),
                                                new File(master, "vault.xml")).getRobotsInfo();
        String s = "";
        for (int i = 0; i < robots.length; i++) {
            VaultInfo[] vaults = robots[i].getVaultInfo();
            for (int j = 0; j < vaults.length; j++) {
                s += robots[i].getRobotNumber() + ":" + vaults[j].getVaultName() + ":"
                    + vaults[j].getVendor() + ":" + vaults[j].getVaultSeed() + " ";
            }
        }
        return s.trim();
    }

    private VaultDialog vaultDialog(String mode, int robotRow, int vaultRow) {
        // The vault table lists the vaults of the selected robot, so the robot row is chosen
        // before a vault row.
        mgmt.robotTable_.getRealTable().setRowSelectionInterval(robotRow, robotRow);
        if (vaultRow >= 0) {
            mgmt.vaultTable_.getRealTable().setRowSelectionInterval(vaultRow, vaultRow);
        }
        return new VaultDialog(mode, mgmt, mode);
    }

    @Test
    public void vaultsUnderTheSelectedRobot() throws Exception {
        dialog("new", -1, 2).okButton_clicked();
        assertEquals(0, mgmt.vaultTable_.getRowCount());
        // Row 1 is the ACS(2) just added, which has no vaults yet.
        VaultDialog d = vaultDialog("new", 1, -1);
        assertEquals(0, mgmt.vaultTable_.getRowCount());
        d.vaultName_.setText("v2");
        d.vendor_.setText("Vendor");
        d.vaultSeed_.setText("7");
        d.okButton_clicked();
        assertEquals("0:offsite1:Iron Vaults:100 2:v2:Vendor:7", savedVaults());
        assertEquals("v2", mgmt.vaultTable_.getRealTable().getValueAt(0, 0));

        // a name used under another robot is refused and nothing is written
        d = vaultDialog("change", 1, 0);
        d.vaultName_.setText("offsite1");
        d.okButton_clicked();
        // The name offsite1 belongs to TLD(0), so the change is refused and vault.xml keeps the
        // seed of 7.
        assertEquals("[A vault of this name already exists under robot TLD(0).]", closer.messages.toString());
        assertEquals("0:offsite1:Iron Vaults:100 2:v2:Vendor:7", savedVaults());

        // the name kept is not checked against itself
        d.vaultName_.setText("v2");
        d.vaultSeed_.setText("8");
        d.okButton_clicked();
        assertEquals("0:offsite1:Iron Vaults:100 2:v2:Vendor:8", savedVaults());
        // Column 4 of the vault table shows the seed.
        assertEquals("8", mgmt.vaultTable_.getRealTable().getValueAt(0, 4));

        // Robot row 0 is TLD(0) and vault row 0 is its offsite1; once that vault is gone, the
        // table showing TLD(0) is empty.
        vaultDialog("delete", 0, 0).okButton_clicked();
        assertEquals("2:v2:Vendor:8", savedVaults());
        assertEquals(0, mgmt.vaultTable_.getRowCount());
        // In the whole test, only the refused duplicate name raised a box.
        assertEquals(1, closer.messages.size());
    }

    @Test
    public void deviceDataMissingOrWithoutRobots() throws Exception {
        // devices.xml now holds no robots, so opening the dialog shows two boxes and leaves OK
        // disabled.
        FileWriter w = new FileWriter(new File(master, "devices.xml"));
        w.write("<DEVICES/>");
        w.close();
        RobotDialog d = dialog("new", -1, -1);
        assertEquals("[" + ST_NO_ROBOTS + ", " + ST_ERROR_NOT_ENOUGH_INFO + "]", closer.messages.toString());
        assertFalse(d.getButton("OK").isEnabled());

        // With no devices.xml, the data manager reports the load as interrupted, gives no robots
        // and returns -1 for the MAPs check.
        new File(master, "devices.xml").delete();
        VaultDataManager vdm = new VaultDataManager();
        assertEquals(null, vdm.getCondensedRobotInfo(false));
        assertTrue(vdm.getLoadInterrupted());
        assertEquals(-1, vdm.hasMAPs(true, "0"));
    }
}
