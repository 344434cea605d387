package vrts.nbu;

/**
 * Texts shared by the applications of vrts.nbu.
 */
public interface LocalizedConstants {

    String ST_Version = "Version";

    // About box titles, one for each application of AboutDialog
    String ST_About_Backup_Archive_Restore = "About Backup, Archive and Restore";
    String ST_About_Backup_Policy_Management = "About Backup Policy Management";
    String ST_About_Device_Monitor = "About Device Monitor";
    String ST_About_Activity_Monitor = "About Activity Monitor";
    String ST_About_Reports = "About Reports";
    String ST_About_Media_and_Device_Management = "About Media and Device Management";
    String ST_About_Storage_Unit_Management = "About Storage Unit Management";

    String LBc_User = "User:";
    String CH_Type = "Type";
}
