/*
 * Edits one vault of the robot selected in VaultBaseMgmt, in new, change or delete mode, through a
 * form of five text fields. On OK it hands the field values to the robot's RobotInfo, which
 * updates the XML element and writes the file. It then hides the dialog and asks VaultBaseMgmt to
 * rebuild the vault table from the robot's in-memory vault list.
 */
package vrts.nbu.admin.bpvault;

import java.awt.BorderLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.StackLayout;
import vrts.common.utilities.Util;
import vrts.nbu.AboutDialog;
import vrts.nbu.admin.common.CommonBaseDialog;

/**
 * Dialog for adding, changing or deleting a vault of the selected robot. mode_ is "new",
 * "change" or "delete"; change and delete start from the selected vault.
 */
public class VaultDialog extends CommonBaseDialog implements LocalizedConstants
{

	String          mode_;
	CommonTextField vaultName_;
	CommonTextField vendor_;
	CommonTextField robotVolumeGroup_;
	CommonTextField offsiteVolumeGroup_;
	CommonTextField vaultSeed_;

	VaultBaseMgmt vaultBaseMgmt_;
	RobotInfo     robotInfo_;
	/**
	 * This stays null in new mode. In the other modes it holds the vault's original name, used to
	 * find the vault and to skip the uniqueness check when the name is kept.
	 */
	String        selectedVaultName_ = null;

	public VaultDialog(String dialogTitle_, VaultBaseMgmt vaultBaseMgmt_, String mode_)
	{
		super(vaultBaseMgmt_.getFrame(), dialogTitle_);
		this.mode_ = mode_;
		this.vaultBaseMgmt_ = vaultBaseMgmt_;
		// The robot is fixed when the dialog opens; VaultBaseMgmt.addButton opens this dialog only
		// while a robot is selected.
		robotInfo_ = (RobotInfo)vaultBaseMgmt_.getSelectedObject();

		setLayout( new BorderLayout() );
		JPanel lowerButtonPanel = createButtonPanel();
		lowerButtonPanel.setBorder(BorderFactory.createEmptyBorder( 0, 10, 10, 10 ));
		add(lowerButtonPanel, BorderLayout.SOUTH);
		setDefaultButton(getButton("OK"));

		JPanel mainPanel = new JPanel();
		mainPanel.setLayout(new StackLayout(SwingConstants.VERTICAL));
		mainPanel.setBorder(BorderFactory.createEmptyBorder( 10, 10, 10, 10 ));
		vaultName_          = addField(mainPanel, LBc_VAULT_NAME);
		vendor_             = addField(mainPanel, LBc_VAULT_VENDOR);
		robotVolumeGroup_   = addField(mainPanel, LBc_ROBOT_VOLUME_GROUP);
		offsiteVolumeGroup_ = addField(mainPanel, LBc_OFFSITE_VOLUME_GROUP);
		vaultSeed_          = addField(mainPanel, LBc_VAULT_SEED);
		add(mainPanel, BorderLayout.CENTER);

		// Change and delete require a selected vault, which addButton checks before it opens the
		// dialog.
		if (!mode_.equals("new"))
		{
			VaultInfo vaultInfo = vaultBaseMgmt_.getSelectedVault();
			selectedVaultName_ = vaultInfo.getVaultName();
			vaultName_.setText(selectedVaultName_);
			vendor_.setText(vaultInfo.getVendor());
			robotVolumeGroup_.setText(vaultInfo.getRobotVolumeGroup());
			offsiteVolumeGroup_.setText(vaultInfo.getOffsiteVolumeGroup());
			vaultSeed_.setText(vaultInfo.getVaultSeed());
		}
		pack();
	}

	/**
	 * A label and its field, read-only in delete mode.
	 */
	private CommonTextField addField(JPanel panel, String label)
	{
		CommonTextField field = new CommonTextField(80);
		field.setMargin(new Insets(2, 3, 2, 3));
		// In delete mode the fields are read-only, so on OK the name field still equals
		// selectedVaultName_.
		field.setEditable(!mode_.equals("delete"));
		panel.add(new CommonLabel(label), "Top Left");
		panel.add(field, "Top Wide");
		return field;
	}

	/**
	 * A new name, or a changed one, must be unique among the vaults of all robots; a refused
	 * name keeps the dialog open.
	 */
	public void okButton_clicked()
	{
		String vaultName = vaultName_.getText();
		if (mode_.equals("delete"))
		{
			// The name comes from the read-only field, so it is the selected vault's name.
			robotInfo_.deleteVault(vaultName);
		}
		else if (!vaultName.equals(selectedVaultName_) && !robotInfo_.isVaultUnique(vaultName))
		{
			// For example, renaming vault A to B in change mode checks B against every robot's
			// vaults; if B exists, the error dialog is shown and the form stays open. Keeping A
			// skips the check, because A would match itself. In new mode selectedVaultName_ is
			// null, so the check always runs.
			return;
		}
		else if (mode_.equals("new"))
		{
			robotInfo_.createNewVault(vaultName, vendor_.getText(), robotVolumeGroup_.getText(),
									  offsiteVolumeGroup_.getText(), vaultSeed_.getText());
		}
		else
		{
			// The original name locates the vault, which is edited in place under the new values.
			robotInfo_.changeVaultInfo(selectedVaultName_, vaultName, vendor_.getText(),
									   robotVolumeGroup_.getText(), offsiteVolumeGroup_.getText(),
									   vaultSeed_.getText());
		}
		setVisible(false);
		// The rebuild reads the robot's vault vector, which createNewVault, deleteVault and
		// changeVaultInfo have already updated.
		vaultBaseMgmt_.initializeVaultView();
	}

	/**
	 * Opens the vault help topic of the NetBackup administration help, over this dialog's window.
	 */
	public void helpButton_clicked() {
		Util.showHelpTopic(AboutDialog.NETBACKUP_ADMIN, "HVIDD_VAULT", true,
				Util.getWindow(this));
	}
}
