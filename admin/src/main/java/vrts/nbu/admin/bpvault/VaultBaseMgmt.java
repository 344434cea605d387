package vrts.nbu.admin.bpvault;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.utilities.InvalidRowColumnException;
import vrts.common.utilities.SwingTable;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.MOM;

/**
 * Vault management: the table of the robots that vaults use, with New, Change and Delete, each
 * of which opens a RobotDialog, and below it the vaults of the selected robot, whose buttons open
 * a VaultDialog.
 */
public class VaultBaseMgmt extends JPanel implements VaultConstants, LocalizedConstants {

    private UIArgumentSupplier argumentSupplier_;
    private VaultInfoAgent     vaultInfoAgent_;
    private VaultDataManager   vaultDataManager_ = new VaultDataManager();
    RobotTable                 robotTable_;
    SwingTable                 vaultTable_ = new SwingTable();

    /**
     * Reads the vault configuration of the master folder.
     */
    public VaultBaseMgmt(UIArgumentSupplier argumentSupplier) throws Exception {
        super(new BorderLayout());
        argumentSupplier_ = argumentSupplier;
        vaultInfoAgent_ = new VaultInfoAgent(argumentSupplier,
                                             new File(MOM.getMasterFolder(), VAULT_CONFIG_FILE));
        robotTable_ = new RobotTable(LB_Robots);
        robotTable_.getRealTable().getSelectionModel().addListSelectionListener(
            new ListSelectionListener() {
                public void valueChanged(ListSelectionEvent e) {
                    initializeVaultView();
                }
            });
        vaultTable_.addTableTitleBar(LB_Vaults);
        vaultTable_.addColumns(new String[] { CH_Vault_Name, CH_Vault_Vendor, CH_Robot_Volume_Group,
                                              CH_Offsite_Volume_Group, CH_Vault_Seed });

        JPanel tables = new JPanel(new GridLayout(2, 1));
        tables.add(withButtons(robotTable_, DG_New_Robot, DG_Change_Robot, DG_Delete_Robot, false));
        tables.add(withButtons(vaultTable_, DG_New_Vault, DG_Change_Vault, DG_Delete_Vault, true));
        add(tables, BorderLayout.CENTER);
        initializeView();
    }

    /**
     * The table with New, Change and Delete below it.
     */
    private JPanel withButtons(SwingTable table, String newTitle, String changeTitle,
                               String deleteTitle, boolean vault) {
        JPanel panel = new JPanel(new BorderLayout());
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
        addButton(buttons, BT_New, newTitle, "new", vault);
        addButton(buttons, BT_Change, changeTitle, "change", vault);
        addButton(buttons, BT_Delete, deleteTitle, "delete", vault);
        panel.add(table, BorderLayout.CENTER);
        panel.add(buttons, BorderLayout.SOUTH);
        return panel;
    }

    /**
     * A button that opens RobotDialog, or VaultDialog, in the mode; change and delete need a
     * selected robot, or vault, and a vault needs a selected robot to go under.
     */
    private void addButton(JPanel buttons, String text, final String title, final String mode,
                           final boolean vault) {
        JButton button = new JButton(text);
        button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (!vault && (mode.equals("new") || getSelectedObject() != null)) {
                    new RobotDialog(title, VaultBaseMgmt.this, mode).setVisible(true);
                } else if (vault && getSelectedObject() != null
                           && (mode.equals("new") || getSelectedVault() != null)) {
                    new VaultDialog(title, VaultBaseMgmt.this, mode).setVisible(true);
                }
            }
        });
        buttons.add(button);
    }

    /**
     * Shows the robots of the vault configuration again.
     */
    public void initializeView() {
        robotTable_.removeRows();
        RobotInfo[] robots = vaultInfoAgent_.getRobotsInfo();
        for (int i = 0; i < robots.length; i++) {
            robotTable_.addObject(robots[i]);
        }
    }

    /**
     * Shows the vaults of the selected robot again; none when no robot is selected.
     */
    public void initializeVaultView() {
        vaultTable_.removeRows();
        RobotInfo robot = (RobotInfo) getSelectedObject();
        VaultInfo[] vaults = (robot == null) ? new VaultInfo[0] : robot.getVaultInfo();
        for (int i = 0; i < vaults.length; i++) {
            vaultTable_.addRowLast(new Object[] { vaults[i].getVaultName(), vaults[i].getVendor(),
                                                  vaults[i].getRobotVolumeGroup(),
                                                  vaults[i].getOffsiteVolumeGroup(),
                                                  vaults[i].getVaultSeed() },
                                   vaults[i], true);
        }
    }

    /**
     * The RobotInfo of the first selected row, or null.
     */
    public Object getSelectedObject() {
        int[] rows = robotTable_.getSelectedRows();
        try {
            return (rows.length == 0) ? null
                : ((RobotInfoTableRowWrapper) robotTable_.getRowObject(rows[0])).getRobotInfo();
        } catch (InvalidRowColumnException e) {
            return null;
        }
    }

    /**
     * The VaultInfo of the selected vault row, or null.
     */
    public VaultInfo getSelectedVault() {
        int[] rows = vaultTable_.getSelectedRows();
        try {
            return (rows.length == 0) ? null : (VaultInfo) vaultTable_.getRowObject(rows[0]);
        } catch (InvalidRowColumnException e) {
            return null;
        }
    }

    public Frame getFrame() {
        return argumentSupplier_.getFrame();
    }

    public UIArgumentSupplier getUIArgumentSupplier() {
        return argumentSupplier_;
    }

    public VaultInfoAgent getVaultInfoAgent() {
        return vaultInfoAgent_;
    }

    public VaultDataManager getVaultDataManager() {
        return vaultDataManager_;
    }
}
