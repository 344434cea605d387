/*
 * Builds an about dialog for one of eight application identifiers. The constructor hands the
 * superclass an info text and a title, both chosen by the identifier. It then widens the dialog,
 * sets an image loaded from a classpath-relative path, and resizes the dialog. The info text takes
 * one of three layouts. The BACKUP_ARCHIVE_RESTORE identifier gets the client label and no
 * expiration date. Every other identifier gets one of two edition labels, picked by MOM.isDC(),
 * plus an optional expiration line. Unknown identifiers log a debug message and fall back to a
 * single-space name and title and to the first image.
 */
package vrts.nbu;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.net.URL;
import java.util.Date;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.Debug;
import vrts.common.utilities.Util;

public class AboutDialog extends AttentionDialog implements LocalizedConstants {

    // application identifiers
    public static final int BACKUP_ARCHIVE_RESTORE = 0;
    public static final int BACKUP_POLICY_MANAGEMENT = 1;
    public static final int DEVICE_MONITOR = 2;
    public static final int ACTIVITY_MONITOR = 3;
    public static final int REPORTS = 4;
    public static final int MEDIA_MANAGEMENT = 5;
    public static final int STORAGE_UNIT_MANAGEMENT = 6;
    /**
     * Each switch below covers exactly the values 0 to 7; any other value reaches its default
     * branch.
     */
    public static final int NETBACKUP_ADMIN = 7;

    // Strings
    public static final String ST_Copyright = "Copyright 1993-2002";
    public static final String ST_VERITAS_Software_Corporation = "Acme Data Systems";
    public static final String ST_All_Rights_Reserved = "All Rights Reserved";
    public static final String ST_NetBackup = "NetBackup";

    public static final String ST_Backup_Policy_Management = "Backup Policy Management";
    public static final String ST_Device_Monitor = "Device Monitor";
    public static final String ST_Activity_Monitor = "Activity Monitor";
    public static final String ST_Reports = "Reports";
    public static final String ST_Media_and_Device_Management = "Media and Device Management";
    public static final String ST_Storage_Unit_Management = "Storage Unit Management";
    public static final String ST_Backup_Archive_Restore = "Backup, Archive and Restore";

    // image gifs
    public static final String GF_About_Backup_Archive_Restore =
	    "vrts/common/utilities/images/bar.gif";
    public static final String GF_About_Backup_Policy_Management =
	    "vrts/common/utilities/images/bpmgmt.gif";
    public static final String GF_About_Device_Monitor = "vrts/common/utilities/images/dmtr.gif";
    public static final String GF_About_Activity_Monitor = "vrts/common/utilities/images/amtr.gif";
    public static final String GF_About_Reports = "vrts/common/utilities/images/reports.gif";
    public static final String GF_About_Media_and_Device_Management =
	    "vrts/common/utilities/images/mediamgmt.gif";
    public static final String GF_About_Storage_Unit_Management =
	    "vrts/common/utilities/images/sumgmt.gif";
    public static final String GF_About_NetBackup_Administration =
	    "vrts/common/utilities/images/admin.gif";

    public static final String ST_NetBackup_BusinesServer = "NetBackup BusinesServer";
    public static final String ST_NetBackup_GDM = "Global Data Manager";
    public static final String ST_NetBackup_Administration = "NetBackup Administration Console";
    public static final String ST_About_NetBackup_Administration = 
	    "About NetBackup Administration Console";
    
    public static final String ST_HSM_FSA = "File System Analyzer";
    public static final String ST_NetBackup_DataCenter = "NetBackup DataCenter";
    public static final String ST_Backup_Exec = "Backup Exec";
    public static final String ST_NetBackup_Client = "NetBackup Client";
    
    public AboutDialog(Frame parent, int app) {
	// No image is passed here; it is set after construction.
	super(parent, getAppInfo(app), (Image) null, getTitle(app));

        Dimension dim = getSize();
	// Adds 110 pixels to the width the superclass chose and keeps the height.
	setSize(dim.width + 100 + 10, dim.height);
        
        setImage(getImage(app));
        // Runs after setImage, so the resize sees the dialog with its image set.
        AttentionDialog.resizeDialog(this);
    }

    private static String getExpirationDate() {
	String exp_date = null;

	try {
	    // The value is treated as seconds since the epoch and scaled to milliseconds below.
	    long expirationDate = MOM.getSoftwareExpiration();
	    // Integer.MAX_VALUE means no expiration is set
	    if (expirationDate != Integer.MAX_VALUE) {
		// The product is computed in long arithmetic. For example, 1000000000 becomes
		// 1000000000000 ms, which Date.toString prints in the default time zone.
		exp_date = (new Date(expirationDate * 1000)).toString();
	    }
	} catch (Exception e) {
	    // Any exception, including one from the call above, is only logged. It leaves exp_date
	    // null, so the dialog simply shows no expiration line.
	    debugPrint("Processing of expiration date failed: " + e);
	}

	if (exp_date == null) {
            return "";
        }

        return ("Expiration date: " + exp_date + "\n\n");
    }

    private static String getAppInfo(int app) {
	String appStr = getAppName(app);

	// BACKUP_ARCHIVE_RESTORE is labelled as the client and never shows an expiration date.
	if (app == BACKUP_ARCHIVE_RESTORE) {
	    return (appStr + '\n' + ST_NetBackup_Client + '\n' +
		    vrts.nbu.LocalizedConstants.ST_Version + ' ' +
		    "4.5MP6" + ' ' +
		    vrts.LocalizedConstants.ST_Word_On + ' ' + MOM.getMOMServer() +
		    "\n\n" +
		    ST_Copyright + '\n' + ST_VERITAS_Software_Corporation + '\n' +
		    ST_All_Rights_Reserved);
	} else {
	    // The two branches differ only in the edition label on the second line.
	    if (MOM.isDC()) {
		return (appStr + '\n' + ST_NetBackup_DataCenter + '\n' +
			vrts.nbu.LocalizedConstants.ST_Version + ' ' +
			"4.5MP6" + ' ' +
			vrts.LocalizedConstants.ST_Word_On + ' ' +
			MOM.getMOMServer() + "\n\n" +
			getExpirationDate() +
			ST_Copyright + '\n' + ST_VERITAS_Software_Corporation + '\n' +
			ST_All_Rights_Reserved);

	    } else {
		return (appStr + '\n' + ST_NetBackup_BusinesServer + '\n' +
			vrts.nbu.LocalizedConstants.ST_Version + ' ' +
			"4.5MP6" + ' ' +
			vrts.LocalizedConstants.ST_Word_On + ' ' +
			    MOM.getMOMServer() +
			"\n\n" + getExpirationDate() +
			ST_Copyright + '\n' + ST_VERITAS_Software_Corporation + '\n' +
			ST_All_Rights_Reserved);
	    }


	}
    }

    private static String getAppName(int app) {
	switch (app) {
	case BACKUP_ARCHIVE_RESTORE:
	    return ST_Backup_Archive_Restore;
	case BACKUP_POLICY_MANAGEMENT:
	    return ST_Backup_Policy_Management;
	case DEVICE_MONITOR:
	    return ST_Device_Monitor;
	case ACTIVITY_MONITOR:
	    return ST_Activity_Monitor;
	case REPORTS:
	    return ST_Reports;
	case MEDIA_MANAGEMENT:
	    return ST_Media_and_Device_Management;
	case STORAGE_UNIT_MANAGEMENT:
	    return ST_Storage_Unit_Management;
	case NETBACKUP_ADMIN:
	    return ST_NetBackup_Administration;
	default:
	    debugPrint("getAppName(app=" + app + ") ERROR - unknown application");
	    // A single space, not an empty string, is returned after logging.
	    return " ";
	}
    }

    /**
     * Title constants other than ST_About_NetBackup_Administration come from the implemented
     * LocalizedConstants interface; an unknown identifier gets a single-space title.
     */
    private static String getTitle(int app) {
	switch (app) {
	case BACKUP_ARCHIVE_RESTORE:
	    return ST_About_Backup_Archive_Restore;
	case BACKUP_POLICY_MANAGEMENT:
	    return ST_About_Backup_Policy_Management;
	case DEVICE_MONITOR:
	    return ST_About_Device_Monitor;
	case ACTIVITY_MONITOR:
	    return ST_About_Activity_Monitor;
	case REPORTS:
	    return ST_About_Reports;
	case MEDIA_MANAGEMENT:
	    return ST_About_Media_and_Device_Management;
	case STORAGE_UNIT_MANAGEMENT:
	    return ST_About_Storage_Unit_Management;
	case NETBACKUP_ADMIN:
	    return ST_About_NetBackup_Administration;
	default:
	    debugPrint("getTitle(app=" + app + ") ERROR - unknown application");
	    return " ";
	}
    }

    /**
     * Every branch returns a non-null path. An unknown identifier gets the BACKUP_ARCHIVE_RESTORE
     * image, although the log text says getImage.
     */
    private static String getImagePath(int app) {
	switch (app) {
	case BACKUP_ARCHIVE_RESTORE:
	    return GF_About_Backup_Archive_Restore;
	case BACKUP_POLICY_MANAGEMENT:
	    return GF_About_Backup_Policy_Management;
	case DEVICE_MONITOR:
	    return GF_About_Device_Monitor;
	case ACTIVITY_MONITOR:
	    return GF_About_Activity_Monitor;
	case REPORTS:
	    return GF_About_Reports;
	case MEDIA_MANAGEMENT:
	    return GF_About_Media_and_Device_Management;
	case STORAGE_UNIT_MANAGEMENT:
	    return GF_About_Storage_Unit_Management;
	case NETBACKUP_ADMIN:
	    return GF_About_NetBackup_Administration;
	default:
	    debugPrint("getImage(app=" + app + ") ERROR - unknown application");
	    return GF_About_Backup_Archive_Restore;
	}
    }

    private static Image getImage(int app) {
	Image image = null;
        String path = getImagePath(app);
        if (path != null) {
            debugPrint("Getting image path=" + path);
            // Util.getURL resolves the relative path; the resulting URL is logged before loading.
            URL r = Util.getURL(path);
            debugPrint("Getting image url=" + r);
            // Toolkit.getImage returns at once and loads the image data on demand, so a bad URL
            // shows no error here.
            image = Toolkit.getDefaultToolkit().getImage(r);
        }
	return image;
    }

    private static void debugPrint(String message) {
	// All messages share the same debug level, 512, and the "AboutDialog-> " prefix.
	Debug.println(512, "AboutDialog-> " + message, true);
    }
}
