/*
 * Holds the display texts and one image URL for vault management. VaultBaseMgmt, RobotInfo and
 * VaultDialog implement the interface and use the names unqualified. AdminConsole does not
 * implement it, so it names LB_Vault_Management with the full interface name.
 */
package vrts.nbu.admin.bpvault;

import java.net.URL;

import vrts.common.utilities.Util;

/**
 * Texts and images of vault management.
 */
public interface LocalizedConstants {

    /**
     * This is not a compile-time constant, so it is computed through Util.getURL when the
     * interface is first initialized. The String fields, by contrast, are inlined into the classes
     * that use them, so a changed text needs those classes recompiled.
     */
    URL URL_GF_Vlt_Rbt = Util.getURL("vrts/nbu/admin/bpvault/images/vault_robot.gif");

    String LB_Vault_Management = "Vault Management";
    String LB_Robots = "Robots";
    String BT_New = "New...";
    String BT_Change = "Change...";
    String BT_Delete = "Delete";
    String DG_New_Robot = "New Robot";
    String DG_Change_Robot = "Change Robot";
    String DG_Delete_Robot = "Delete Robot";
    /**
     * VaultBaseMgmt uses this as the title bar of the vault table.
     */
    String LB_Vaults = "Vaults of the selected robot";
    String DG_New_Vault = "New Vault";
    String DG_Change_Vault = "Change Vault";
    String DG_Delete_Vault = "Delete Vault";

    String CH_Robot_Name = "Robot Name";
    String CH_Robot_Type = "Robot Type";
    String CH_Robot_Number = "Robot Number";
    String CH_Robot_Volume_DB_Host = "Volume Database Host";
    String CH_Robot_Control_Host = "Robot Control Host";
    /**
     * VaultBaseMgmt adds these five vault columns in this order, and initializeVaultView fills
     * each row in the same order, so the two must be reordered together.
     */
    String CH_Vault_Name = "Vault Name";
    String CH_Vault_Vendor = "Vendor";
    String CH_Robot_Volume_Group = "Robot Volume Group";
    String CH_Offsite_Volume_Group = "Offsite Volume Group";
    String CH_Vault_Seed = "Vault Seed";

    String LBc_ROBOT_NUMBER = "Robot number:";
    String LBc_ROBOT_NAME = "Robot name:";
    String LBc_ROBOT_TYPE = "Robot type:";
    String LBc_ROBOT_CONTROL = "Robot control host:";
    String LBc_ROBOT_VOLUMEDB = "Volume database host:";
    /**
     * VaultDialog.addField stacks these five labels in this order.
     */
    String LBc_VAULT_NAME = "Vault name:";
    String LBc_VAULT_VENDOR = "Vendor:";
    String LBc_ROBOT_VOLUME_GROUP = "Robot volume group:";
    String LBc_OFFSITE_VOLUME_GROUP = "Offsite volume group:";
    String LBc_VAULT_SEED = "Vault seed:";

    String ST_NO_ROBOTS = "No robots are configured on the master server.";
    String ST_ERROR_NOT_ENOUGH_INFO = "There is not enough information to configure a robot for vaulting.";
    String ST_ROBOT_ALREADY_EXISTS = "A robot with this robot number is already configured for vaulting.";
    String ST_VMCHANGE_INTRUPTED = "The device data could not be read, so the media access ports of the robot were not checked.";
    String ST_NOMAP_WARNING = "The robot has no media access ports; media must be ejected by hand.";
    String ST_WRITE_FAILED = "The vault configuration could not be written: {0}";
    /**
     * RobotInfo.isVaultUnique fills {0} through Util.format with the name of the robot that
     * already holds the vault name.
     */
    String FMT_VAULT_NAME_NOT_UNIQUE = "A vault of this name already exists under robot {0}.";
}
