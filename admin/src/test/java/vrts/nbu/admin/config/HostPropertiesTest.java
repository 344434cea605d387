/*
 * Tests the host properties dialog HPD on a fresh copy of the master files in a temporary folder
 * for each test, so one test's writes never reach another. Each test opens HPD on one or more host
 * names, reaches the OTM and VSP categories as categories_[0] and [1], changes controls, presses
 * buttons by sending action events whose command is the button text, then reads the hosts' .conf
 * files back as text. Where hosts agree a control holds their shared value and saving writes it to
 * both; where they differ the control stays undecided and each host keeps its own value.
 */
package vrts.nbu.admin.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import vrts.nbu.admin.StubMaster;

public class HostPropertiesTest implements LocalizedConstants {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File master;

    @Before
    public void setUp() throws Exception {
        // Copies only the property files and the three host settings files these tests open.
        master = StubMaster.copy(tmp.newFolder(), new String[] {
            "server.properties", "hosts.properties", "hosts/client1.conf", "hosts/client2.conf",
            "hosts/nwserver.conf" });
    }

    /** The host's settings file as it now reads. */
    private String file(String host) throws Exception {
        FileInputStream in = new FileInputStream(new File(master, "hosts/" + host + ".conf"));
        // available gives the whole length of a small local file, and the String is built from
        // only the bytes read returned, in the platform charset.
        byte[] b = new byte[in.available()];
        String s = new String(b, 0, in.read(b));
        in.close();
        return s;
    }

    private void click(HPD d, String button) {
        d.actionPerformed(new ActionEvent(d, ActionEvent.ACTION_PERFORMED, button));
    }

    @Test
    public void otmValuesOfAgreeingHostsAreSavedToBoth() throws Exception {
        HPD d = new HPD(null, new String[] { "client1", "client2" });
        OTM otm = (OTM) d.categories_[0];
        // client1 and client2 agree here: busy file wait 10 and an infinite clMB3.
        assertEquals(10, otm.ansBusyFileWait.getCurrentValue());
        assertEquals(LB_Infinite, otm.clMB3.getText());
        otm.ansBusyFileWait.setCurrentValue(20);
        otm.rbGlobalDrive.setSelected(true);
        // OK saves then closes the dialog, hence isDisplayable is false afterwards.
        click(d, BT_OK);
        for (int i = 1; i <= 2; i++) {
            String s = file("client" + i);
            // The file's opening comment line must survive saving.
            assertTrue(s, s.startsWith("# Stand-in for the master server"));
            assertTrue(s, s.indexOf("OTM_Quiescent_Wait = 20") > 0 && s.indexOf("OTM_Current = NO") > 0);
        }
        assertFalse(d.isDisplayable());
    }

    @Test
    public void vspValuesOfAgreeingHostsAreSavedToBoth() throws Exception {
        HPD d = new HPD(null, new String[] { "client1", "client2" });
        VSP vsp = (VSP) d.categories_[1];
        assertEquals(60, vsp.ansSyncTimeOut.getCurrentValue());
        assertEquals("C:", vsp.ctfFile.getText());
        vsp.ansSyncTimeOut.setCurrentValue(90);
        vsp.ctfFile.setText("F:");
        // Apply writes the same way as OK but leaves the dialog open.
        click(d, BT_Apply);
        for (int i = 1; i <= 2; i++) {
            String s = file("client" + i);
            assertTrue(s, s.indexOf("VSP_Sync_Timeout = 90") > 0 && s.indexOf("VSP_CacheVols = F:") > 0);
        }
    }

    @Test
    public void differingHostsGiveUndecidedControlsThatAreNotWritten() throws Exception {
        final HPD d = new HPD(null, new String[] { "client1", "client2" });
        final OTM otm = (OTM) d.categories_[0];
        VSP vsp = (VSP) d.categories_[1];
        // Undecided controls: blank spinners, empty texts, the rb_hide buttons selected and the
        // tri-state box at state 1.
        assertTrue(otm.ansLogging.isBlank() && otm.ansMaxSize.isBlank());
        assertEquals("", otm.clLoggingComment.getText());
        assertEquals("", otm.ctfFile.getText());
        assertTrue(otm.rb_hideSnapShot.isSelected() && otm.rb_hideErrControl.isSelected());
        assertEquals(1, vsp.tcbEnableVSP.getState());
        assertTrue(vsp.ansIniSize.isBlank());
        assertEquals("", vsp.ctfExclude.getText());

        // the status line says why the field is empty
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                d.setVisible(true);
            }
        });
        while (!d.isShowing()) {
            Thread.sleep(20);
        }
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                // invokeAndWait makes status_ set before the assertion reads it.
                otm.focusGained(new FocusEvent(otm.ctfFile, FocusEvent.FOCUS_GAINED));
            }
        });
        assertEquals(LB_DIFFERENT, d.status_.getText());

        assertTrue(d.apply());
        d.dispose();
        String c1 = file("client1");
        String c2 = file("client2");
        // Undecided controls write nothing, so each host keeps its own value: logging 2 against 4,
        // cache on C: against D:, YES against NO.
        assertTrue(c1.indexOf("OTM_Logging = 2") > 0 && c2.indexOf("OTM_Logging = 4") > 0);
        assertTrue(c1.indexOf("OTM_Cache_File = C:\\otm\\cache.dat") > 0);
        assertTrue(c2.indexOf("OTM_Cache_File = D:\\otm\\cache.dat") > 0);
        assertTrue(c1.indexOf("OTM_Current = YES") > 0 && c2.indexOf("OTM_Current = NO") > 0);
        assertTrue(c1.indexOf("VSP_Use = YES") > 0 && c2.indexOf("VSP_Use = NO") > 0);
        assertTrue(c1.indexOf("VSP_Exclude = D:") > 0 && c2.indexOf("VSP_Exclude = E:") > 0);
    }

    @Test
    public void valueThatDoesNotParseShowsTheDefault() throws Exception {
        // Appends, so the bad value follows client1's earlier one; the dialog then shows the
        // default 5 rather than 10, and 300 for the VSP timeout.
        FileWriter w = new FileWriter(new File(master, "hosts/client1.conf"), true);
        w.write("OTM_Quiescent_Wait = ten\nVSP_Quiescent_Timeout = x\n");
        w.close();
        HPD d = new HPD(null, new String[] { "client1" });
        assertEquals(5, ((OTM) d.categories_[0]).ansBusyFileWait.getCurrentValue());
        assertEquals(300, ((VSP) d.categories_[1]).ansBusyFileTimeOut.getCurrentValue());
    }

    @Test
    public void defaultsCancelAndEscape() throws Exception {
        HPD d = new HPD(null, new String[] { "client1", "client2" });
        OTM otm = (OTM) d.categories_[0];
        click(d, BT_Defaults);
        assertEquals(0, otm.ansLogging.getCurrentValue());
        assertFalse(otm.ansLogging.isBlank() || otm.tcbEnableOTM.isSelected());
        assertTrue(otm.rbAbErr.isSelected() && otm.rbGlobalDrive.isSelected());
        // Defaults changes the held property at once, 4 to 0, and Cancel restores 4 without
        // touching the file.
        assertEquals("0", HPD.getProperty("client2.OTM_Logging"));
        click(d, BT_Cancel);
        assertEquals("4", HPD.getProperty("client2.OTM_Logging"));
        assertTrue(file("client2").indexOf("OTM_Logging = 4") > 0);

        // Escape puts back the saved value of the control that last had focus
        otm.focusGained(new FocusEvent(otm.ansSyncTimeOut, FocusEvent.FOCUS_GAINED));
        otm.ansSyncTimeOut.setCurrentValue(45);
        JComponent c = otm.ansSyncTimeOut;
        while (c.getActionMap().get("resetToSaved") == null) {
            c = (JComponent) c.getParent();
        }
        c.getActionMap().get("resetToSaved").actionPerformed(null);
        assertEquals(30, otm.ansSyncTimeOut.getCurrentValue());

        d = new HPD(null, new String[] { "client1", "client2" });
        click(d, BT_Defaults);
        click(d, BT_OK);
        // With defaults applied, client2 gets logging 0, OTM_Use NO and an empty cache file, while
        // VSP_Exclude still reads E:.
        String s = file("client2");
        assertTrue(s, s.indexOf("OTM_Logging = 0") > 0 && s.indexOf("OTM_Use = NO") > 0
                   && s.indexOf("OTM_Cache_File =\n") > 0 && s.indexOf("VSP_Exclude = E:") > 0);
    }

    @Test
    public void netwareVariantOfOtm() {
        // nwserver alone gives the OpenFileBackup names and hides the error controls; mixed with
        // client1, the OTM names and error controls return.
        OTM otm = (OTM) new HPD(null, new String[] { "nwserver" }).categories_[0];
        assertEquals(SS_OpenFileBackup, otm.getDisplayName());
        assertEquals(BT_Enable_OpenFileBackup, otm.tcbEnableOTM.getText());
        assertFalse(otm.jpErrorControl.isVisible() || otm.rbAbErr.isVisible());

        otm = (OTM) new HPD(null, new String[] { "client1", "nwserver" }).categories_[0];
        assertEquals(SS_OTM, otm.getDisplayName());
        assertEquals(BT_Enable_OTM, otm.tcbEnableOTM.getText());
        assertTrue(otm.jpErrorControl.isVisible());
    }

    @Test
    public void enableBoxEnablesTheSettings() {
        HPD d = new HPD(null, new String[] { "client1", "client2" });
        OTM otm = (OTM) d.categories_[0];
        VSP vsp = (VSP) d.categories_[1];
        assertTrue(otm.ansLogging.isEnabled() && otm.ctfFile.isEnabled());
        // Each click on the enable box toggles the enabled state of the OTM settings.
        otm.tcbEnableOTM.doClick();
        assertFalse(otm.ansLogging.isEnabled() || otm.ctfFile.isEnabled() || otm.rbAbErr.isEnabled());
        otm.tcbEnableOTM.doClick();
        assertTrue(otm.ansLogging.isEnabled() && otm.rbAbErr.isEnabled());

        // the hosts differ: the mixed box is not ticked, and a click ticks it
        assertFalse(vsp.ctfFile.isEnabled());
        vsp.tcbEnableVSP.doClick();
        // One click takes the box from state 1 to 2, enabling the VSP fields.
        assertEquals(2, vsp.tcbEnableVSP.getState());
        assertTrue(vsp.ctfFile.isEnabled() && vsp.ansLogging.isEnabled());
    }
}
