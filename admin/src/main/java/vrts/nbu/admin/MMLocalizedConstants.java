package vrts.nbu.admin;

/**
 * Texts of the media manager (media and device management) classes.
 */
public interface MMLocalizedConstants {

    String LB_Unknown = "Unknown";

    // the administration console
    String LB_Help = "Help";
    String LB_Host_Properties = "Host Properties";
    String BT_Properties = "Properties...";

    String CH_Device_Host = "Device Host";
    String LBc_Drive = "Drive:";

    // Labels of the path that names a drive on its device host
    String LBc_No_rewind_device = "No rewind device:";
    String LB_Device_name_ex = "Device name (for example, Tape0):";
}
