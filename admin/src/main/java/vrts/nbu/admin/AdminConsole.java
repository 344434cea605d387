/*
 * Builds the main administration window: a tabbed frame with vault management, media and device
 * management, and host properties, plus a Help menu whose only item opens the About box. main must
 * record the master folder before the frame is constructed, because the vault tab reads its
 * configuration file from that folder while it is being built. The frame also serves as the
 * UIArgumentSupplier for its panels and dialogs, which use getFrame as their parent window.
 */
package vrts.nbu.admin;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.AboutDialog;
import vrts.nbu.MOM;
import vrts.nbu.admin.bpvault.VaultBaseMgmt;
import vrts.nbu.admin.common.DeviceMgmtPanel;
import vrts.nbu.admin.config.HPD;

/**
 * The administration console: a tab for vault management, one for media and device
 * management and one for host properties, and the About box.
 *
 * Start: java vrts.nbu.admin.AdminConsole <master folder>
 */
public class AdminConsole extends JFrame implements UIArgumentSupplier, MMLocalizedConstants {

    public AdminConsole() throws Exception {
        super(AboutDialog.ST_NetBackup_Administration);
        // Closing the console window ends the whole JVM, not just this frame.
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

        JTabbedPane tabs = new JTabbedPane();
        // VaultBaseMgmt reads vault.xml from MOM.getMasterFolder() in its constructor, and any
        // exception it throws propagates out of this constructor.
        tabs.add(vrts.nbu.admin.bpvault.LocalizedConstants.LB_Vault_Management, new VaultBaseMgmt(this));
        tabs.add(AboutDialog.ST_Media_and_Device_Management, new DeviceMgmtPanel(this));
        tabs.add(LB_Host_Properties, createHostPropertiesPanel());
        getContentPane().add(tabs, BorderLayout.CENTER);

        JMenu helpMenu = new JMenu(LB_Help);
        JMenuItem about = new JMenuItem(AboutDialog.ST_About_NetBackup_Administration);
        about.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                new AboutDialog(AdminConsole.this, AboutDialog.NETBACKUP_ADMIN).setVisible(true);
            }
        });
        helpMenu.add(about);
        JMenuBar menuBar = new JMenuBar();
        menuBar.add(helpMenu);
        setJMenuBar(menuBar);
        setSize(950, 650);
    }

    /**
     * The hosts of the master server; Properties opens the host properties of those selected.
     */
    private JPanel createHostPropertiesPanel() {
        // The host list is filled once, when the panel is built, and is not refreshed afterwards.
        final JList hosts = new JList(HPD.getHostNames());
        JButton properties = new JButton(BT_Properties);
        properties.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // getSelectedValues returns Object[], so the selected values are copied into a
                // String[] for HPD; arraycopy checks each element's type as it stores it.
                Object[] selected = hosts.getSelectedValues();
                // With nothing selected, the button does nothing.
                if (selected.length > 0) {
                    String[] names = new String[selected.length];
                    System.arraycopy(selected, 0, names, 0, selected.length);
                    new HPD(AdminConsole.this, names).setVisible(true);
                }
            }
        });
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
        buttons.add(properties);
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(new JScrollPane(hosts), BorderLayout.CENTER);
        panel.add(buttons, BorderLayout.SOUTH);
        return panel;
    }

    /**
     * VaultBaseMgmt.getFrame and RobotInfo.isVaultUnique reach this frame through the supplier,
     * using it as the dialog parent and its title as the dialog title.
     */
    public Frame getFrame() {
        return this;
    }

    public static void main(String[] args) throws Exception {
        // args[0] is required, and it must be set before the console is built.
        MOM.setMasterFolder(new File(args[0]));
        new AdminConsole().setVisible(true);
    }
}
