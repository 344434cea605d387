/*
 * Drives a DeviceMgmtPanel built once over the master folder, and checks what its host tree,
 * drives table, host popup menu and errors dialog show after a host or drive is chosen. The panel
 * is static and shared, so state such as the current host carries between tests, and tests that
 * need a selection clear and set it themselves. The last three tests build their own
 * DriveDetailsModel and DriveDetailsPanel and feed them drives made by drive(). find locates a
 * widget by type and label text, and shown judges visibility by every ancestor up to a given top.
 */
package vrts.nbu.admin.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.io.File;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.tree.DefaultMutableTreeNode;

import org.jdom.Element;
import org.junit.BeforeClass;
import org.junit.Test;

import vrts.common.utilities.SwingTable;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.MOM;
import vrts.nbu.admin.icache.HostInfo;

/**
 * Device hosts, drive details and global device database errors, through DeviceMgmtPanel on
 * stubs/master, and the rules of DriveDetailsPanel on drives built here.
 */
public class DeviceMgmtPanelTest implements LocalizedConstants {

    /**
     * Owner frame the panel receives through the supplier's getFrame.
     */
    private static JFrame          frame_ = new JFrame();
    /**
     * Built once in setUp and used by the first three tests, so a host selected or deactivated in
     * one test is still that way in the next.
     */
    private static DeviceMgmtPanel panel_;

    @BeforeClass
    public static void setUp() throws Exception {
        // A relative path, resolved against the working directory, so the tests must run from a
        // folder beside stubs.
        MOM.setMasterFolder(new File("../stubs/master"));
        panel_ = new DeviceMgmtPanel(new UIArgumentSupplier() {
            public Frame getFrame() {
                return frame_;
            }
        });
    }

    @Test
    public void robotDriveShowsGroupsAndSharingHosts() {
        panel_.tree_.clearSelection();
        // Row 1 is devhost1, as the errors test confirms, while root.getChildAt(1) below is
        // devhost2: tree rows count the root, child indexes do not.
        panel_.tree_.setSelectionRow(1);
        panel_.drivesTable_.getRealTable().setRowSelectionInterval(0, 0);
        Container details = (Container) find(panel_, DriveDetailsPanel.class, null);
        // Checked with shown rather than find alone, because a label can exist inside a hidden
        // group, as the ACS label does here.
        assertTrue(shown(find(details, JLabel.class, "tld0_drv1"), details));
        assertTrue(shown(find(details, JLabel.class, LBc_Robot_Type), details));
        assertFalse(shown(find(details, JLabel.class, LBc_ACS), details));
        // Only presence is checked; which path label appears depends on host and drive type,
        // traced in drivePathLabelByHostType.
        assertNotNull(find(details, JLabel.class, LBc_No_Rewind_Device));
        JTable sharing = ((SwingTable) find(details, SwingTable.class, null)).getRealTable();
        assertEquals(2, sharing.getRowCount());
        assertEquals("devhost2", sharing.getValueAt(1, 0));
        assertEquals("TLD", sharing.getValueAt(1, 1));
    }

    @Test
    public void errorsDialogListsHostLines() {
        panel_.tree_.clearSelection();
        panel_.tree_.setSelectionRow(1);
        ((JMenuItem) panel_.getPopupMenu(ApplicationConstants.HOST_POPUP_MENU).getComponent(1)).doClick();
        GlobalDatabaseErrorDialog dialog = panel_.errorDialog_;
        assertTrue(dialog.isVisible());
        assertEquals("devhost1", dialog.getDeviceHostname());
        // Columns are object type, object name and message; two rows for devhost1.
        JTable table = ((SwingTable) find(dialog.getContentPane(), SwingTable.class, null)).getRealTable();
        assertEquals(2, table.getRowCount());
        assertEquals("DRIVE", table.getValueAt(0, 0));
        assertEquals("tld0_drv1", table.getValueAt(0, 1));
        assertEquals("serial number differs from the global device database", table.getValueAt(0, 2));
        dialog.getButton("OK").doClick();
        assertFalse(dialog.isVisible());
    }

    @Test
    public void hostNodeNameMenuAndAction() {
        DefaultMutableTreeNode root = (DefaultMutableTreeNode) panel_.tree_.getModel().getRoot();
        HostWrapper host = (HostWrapper) ((DefaultMutableTreeNode) root.getChildAt(1)).getUserObject();
        assertEquals("devhost2", host.getDisplayName());
        // The host icon is 16 pixels wide.
        assertEquals(16, host.getImageIcon().getIconWidth());
        assertSame(panel_.getPopupMenu(ApplicationConstants.HOST_POPUP_MENU), host.getPopupMenu());

        // Deactivating the host empties the drives table; SELECT_ACTION makes it panel_.host_
        // again and reloads its three drives.
        host.deactivate(true);
        assertEquals(0, panel_.drivesTable_.getRowCount());
        host.doAction(ApplicationConstants.SELECT_ACTION);
        assertSame(host, panel_.host_);
        assertEquals(3, panel_.drivesTable_.getRowCount());
    }

    @Test
    public void propertyGroupsFollowRobotType() {
        DriveDetailsModel model = new DriveDetailsModel();
        DriveDetailsPanel details = new DriveDetailsPanel(model);
        String[] labels = { LBc_Robot_Type, LBc_ACS, LBc_Vendor_Drive_Name };
        String[] robotTypes = { null, "ACS", "TLH" };
        // Row i gives, for robotTypes[i], whether each label in labels shows: no robot type shows
        // none, ACS shows Robot Type and ACS, TLH shows Robot Type and Vendor Drive Name.
        boolean[][] expected = { { false, false, false }, { true, true, false }, { true, false, true } };
        for (int i = 0; i < robotTypes.length; i++) {
            model.setDrive(drive("UNIX", "DLT", robotTypes[i], new String[0]));
            for (int j = 0; j < labels.length; j++) {
                // The message names the robot type and label, so a failure points at the exact
                // cell.
                assertEquals(robotTypes[i] + " " + labels[j], expected[i][j],
                             shown(find(details, JLabel.class, labels[j]), details));
            }
        }
    }

    @Test
    public void drivePathLabelByHostType() {
        DriveDetailsModel model = new DriveDetailsModel();
        DriveDetailsPanel details = new DriveDetailsPanel(model);
        // Path label follows host and drive type: UNIX with 4MM gives No Rewind Device, Windows
        // with 4MM gives Device Name, UNIX with ODISK gives Drive Path.
        model.setDrive(drive("UNIX", "4MM", null, new String[0]));
        assertNotNull(find(details, JLabel.class, LBc_No_Rewind_Device));
        model.setDrive(drive("Windows", "4MM", null, new String[0]));
        assertNotNull(find(details, JLabel.class, LBc_Device_Name));
        model.setDrive(drive("UNIX", "ODISK", null, new String[0]));
        assertNotNull(find(details, JLabel.class, LBc_Drive_Path));
    }

    @Test
    public void sharingHostsSkipMalformedRowAndEmptyWithoutDrive() {
        DriveDetailsModel model = new DriveDetailsModel();
        DriveDetailsPanel details = new DriveDetailsPanel(model);
        SwingTable sharing = (SwingTable) find(details, SwingTable.class, null);
        // "bogus" is not a state and host pair, so it is dropped and two rows remain; row 1 comes
        // from "DOWN hostB", host in column 0 and state in column 1.
        model.setDrive(drive("UNIX", "DLT", "TLD", new String[] { "TLD hostA", "bogus", "DOWN hostB" }));
        assertEquals(2, sharing.getRowCount());
        assertEquals("hostB", sharing.getRealTable().getValueAt(1, 0));
        assertEquals("DOWN", sharing.getRealTable().getValueAt(1, 1));
        // A null drive leaves the sharing table empty.
        model.setDrive(null);
        assertEquals(0, sharing.getRowCount());
    }

    private static DriveDetailsInfo drive(String hostType, String driveType, String robotType,
                                          String[] sharing) {
        // DRIVE gets Name and Type, RobotType only when one is given, and one SHARING child per
        // string; HOST gets Name and Type.
        Element drive = new Element("DRIVE").addAttribute("Name", "drv").addAttribute("Type", driveType);
        if (robotType != null) {
            drive.addAttribute("RobotType", robotType);
        }
        for (int i = 0; i < sharing.length; i++) {
            drive.addContent(new Element("SHARING").addContent(sharing[i]));
        }
        Element host = new Element("HOST").addAttribute("Name", "h").addAttribute("Type", hostType);
        return new DriveDetailsInfo(new HostInfo(host), drive);
    }

    /**
     * The first component of the type under the container (a label: with the text), or null.
     */
    private static Component find(Container container, Class type, String text) {
        // Depth first: each child is tested, then searched inside, before its next sibling, so the
        // first match in that order wins.
        Component[] children = container.getComponents();
        for (int i = 0; i < children.length; i++) {
            // text may be given only when type is JLabel or a subclass, because a match is cast to
            // JLabel.
            if (type.isInstance(children[i])
                && (text == null || text.equals(((JLabel) children[i]).getText()))) {
                return children[i];
            }
            if (children[i] instanceof Container) {
                Component found = find((Container) children[i], type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean shown(Component c, Component top) {
        // c must be top or lie under it; top's own visibility is not checked.
        for (; c != top; c = c.getParent()) {
            if (!c.isVisible()) {
                return false;
            }
        }
        return true;
    }
}
