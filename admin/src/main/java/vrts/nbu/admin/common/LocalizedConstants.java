/*
 * Holds the fixed English labels, menu texts, column headers and dialog texts of the device host
 * panel, the drive details and the global device database errors dialog, plus the image path of
 * the device host icon.
 */
package vrts.nbu.admin.common;

/**
 * Texts and image paths of the administration console's common classes.
 */
public interface LocalizedConstants {

    // Device hosts
    String GFs_Device_Host = "vrts/nbu/admin/common/images/devhost.gif";
    /**
     * Names the tree's category node and also titles the dialog shown when the host cache is
     * empty.
     */
    String LB_Device_Hosts = "Device Hosts";
    /**
     * Used both as the menu item's text and as the command that DeviceMgmtPanel.actionPerformed
     * compares against, so changing the text keeps the two matched.
     */
    String MI_Refresh = "Refresh";
    /**
     * Any menu command other than MI_Refresh opens the errors dialog, so this text is never
     * compared directly.
     */
    String MI_Global_Device_Database_Errors = "Global Device Database Errors...";
    /**
     * Header of the first drives-table column, which holds drive property 0.
     */
    String CH_Drive_Name = "Drive Name";

    // Drive details
    String LB_Drive_Properties = "Drive Properties";
    String LB_Robotic_Library = "Robotic Library";
    String LB_TLM_TLH = "TLM / TLH";
    String LB_Drive_Status = "Drive Status";
    String LBc_Drive_Name = "Drive name:";
    String LBc_Device_Host = "Device host:";
    String LBc_Shared = "Shared:";
    String LBc_Drive_Type = "Drive type:";
    String LBc_Drive_Index = "Drive index:";
    String LBc_Volume_Database_Host = "Volume database host:";
    String LBc_Drive_Path = "Drive path:";
    String LBc_No_Rewind_Device = "No rewind device:";
    String LBc_Device_Name = "Device name:";
    String LBc_Drive_Comment = "Drive comment:";
    String LBc_Cleaning_Frequency = "Cleaning frequency (hours):";
    String LBc_World_Wide_ID = "World wide ID:";
    String LBc_Serial_Number = "Serial number:";
    String LBc_Inquiry_String = "Inquiry string:";
    String LBc_Volume_Header_Device_Path = "Volume header device path:";
    String LBc_Robot_Type = "Robot type:";
    String LBc_Robot_Number = "Robot number:";
    String LBc_Robot_Drive_Number = "Robot drive number:";
    String LBc_ACS = "ACS:";
    String LBc_LSM = "LSM:";
    String LBc_Panel = "Panel:";
    String LBc_Vendor_Drive_Name = "Vendor drive name:";
    String LBc_Control = "Control:";
    String LBc_EVSN = "External media ID:";
    String LBc_RVSN = "Recorded media ID:";
    String LBc_Label = "Labeled:";
    String LBc_Request_ID = "Request ID:";
    String LBc_Last_Time_Cleaned = "Last cleaned:";
    String LBc_Writable = "Writable:";
    String LBc_Assigned_Host = "Assigned host:";
    String LBc_Shared_Drive_Hosts = "Hosts sharing the drive:";
    String CH_Control = "Control";

    // Global device database errors
    String DG_GLOBAL_DEVICE_DATABASE_ERROR = "Global Device Database Errors";
    /**
     * {0} is a MessageFormat-style placeholder for the device host's name.
     */
    String FMT_GlobalDatabaseErrorDialog_text =
        "The global device database holds these errors for device host {0}.";
    String CH_Device_Name = "Device Name";
    String CH_Reason = "Reason";
}
