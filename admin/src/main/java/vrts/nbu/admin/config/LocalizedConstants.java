/*
 * Holds the fixed texts and the image location of the host properties dialog, and HPD implements
 * the interface to use them by their bare names. The BT_ texts label its buttons. A JButton's
 * action command defaults to its text, so these are also the strings that HPD's actionPerformed
 * compares, and a label and its command change together. The FMT_ texts carry {0} and {1} slots
 * that Util.format fills.
 */
package vrts.nbu.admin.config;

import java.net.URL;

import vrts.common.utilities.Util;

/**
 * Texts and images of the host properties dialog and its categories.
 */
public interface LocalizedConstants {

    /**
     * Resolved once, when the interface is first initialized, since every field of an interface is
     * static and final.
     */
    URL URL_GF_OTM = Util.getURL("vrts/nbu/admin/config/images/otm.gif");

    // the dialog
    String FMT_Host_Properties = "Host Properties - {0}";
    String BT_OK = "OK";
    String BT_Apply = "Apply";
    String BT_Cancel = "Cancel";
    String BT_Defaults = "Defaults";
    /**
     * Filled with the host name and the IOException's message when apply cannot write that host's
     * file. For host "a" failing with "disk full" it reads "The properties of host a could not be
     * saved: disk full".
     */
    String FMT_Cannot_Save = "The properties of host {0} could not be saved: {1}";
    String LB_DIFFERENT = "The selected hosts have different values.";

    // category names and titles
    String SS_OTM = "Open Transaction Manager";
    String SS_OpenFileBackup = "Open File Backup";
    String SS_VSP = "Volume Snapshot Provider";
    String SS_OTM_Conf = "Open Transaction Manager Settings";
    String SS_Cache = "Cache";
    String SS_Snapshot = "Snapshot";
    String SS_Err_Control = "Error Control";

    // buttons
    String BT_Enable_OTM = "Enable Open Transaction Manager";
    String BT_Enable_OpenFileBackup = "Enable open file backup";
    String BT_Enable_VSP = "Enable Volume Snapshot Provider";
    String BT_ThreeDots = "...";
    String BT_Ind_Snapshot = "Individual drive snapshot";
    String BT_Global_Snapshot = "Global drive snapshot";
    String BT_Abort_Err = "Abort backup on error";
    String BT_Dis_OTM = "Disable Open Transaction Manager and continue";
    String BT_Ret_OTM = "Retry Open Transaction Manager and continue";
    String BT_Dis_VSP = "Disable snapshot and continue";
    String BT_Ret_VSP = "Retry snapshot and continue";

    // labels
    String LB_Log_Level = "Logging level:";
    String LB_File = "Cache file:";
    String LB_Ini_Size = "Initial size:";
    String LB_Max_Size = "Maximum size:";
    String LB_Cache_Files = "Cached files:";
    String LB_Cache_File_Volume_List = "Cache file volume list:";
    String LB_VSP_Volume_Exclude_List = "Volume exclude list:";
    String LB_Ini_Cache_Size = "Initial cache size:";
    String LB_Max_Cache_Size = "Maximum cache size:";
    String LB_File_Wait = "Busy file wait:";
    String LB_File_Timeout = "Busy file timeout:";
    String LB_Sync_Timeout = "Snapshot sync timeout:";
    String LB_Sec = "seconds";
    String LB_MB = "MB";
    String LB_Infinite = "Infinite";
    String LB_Off = "Off";
}
