package vrts.nbu.admin.bpvault;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JPanel;

import vrts.common.utilities.InvalidRowColumnException;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.MOM;

/**
 * Vault management: the table of the robots that vaults use, with New, Change and Delete, each
 * of which opens a RobotDialog.
 */
public class VaultBaseMgmt extends JPanel implements VaultConstants, LocalizedConstants {

    private UIArgumentSupplier argumentSupplier_;
    private VaultInfoAgent     vaultInfoAgent_;
    private VaultDataManager   vaultDataManager_ = new VaultDataManager();
    RobotTable                 robotTable_;

    /**
     * Reads the vault configuration of the master folder.
     */
    public VaultBaseMgmt(UIArgumentSupplier argumentSupplier) throws Exception {
        super(new BorderLayout());
        argumentSupplier_ = argumentSupplier;
        vaultInfoAgent_ = new VaultInfoAgent(argumentSupplier,
                                             new File(MOM.getMasterFolder(), VAULT_CONFIG_FILE));
        robotTable_ = new RobotTable(LB_Robots);
        add(robotTable_, BorderLayout.CENTER);

        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
        addButton(buttons, BT_New, DG_New_Robot, "new");
        addButton(buttons, BT_Change, DG_Change_Robot, "change");
        addButton(buttons, BT_Delete, DG_Delete_Robot, "delete");
        add(buttons, BorderLayout.SOUTH);
        initializeView();
    }

    /**
     * A button that opens RobotDialog in the mode; change and delete need a selected robot.
     */
    private void addButton(JPanel buttons, String text, final String title, final String mode) {
        JButton button = new JButton(text);
        button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (mode.equals("new") || getSelectedObject() != null) {
                    new RobotDialog(title, VaultBaseMgmt.this, mode).setVisible(true);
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
