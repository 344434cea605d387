/*
 * Texts of the window's labels, menus, column headers and messages. The texts holding {0} and {1}
 * are patterns whose numbered slots are filled in by position.
 */
package vrts.nbu.client.JBP;

/**
 * Texts of the Backup, Archive and Restore window.
 */
public interface LocalizedConstants {

    String LAB_BACKUP_ARCHIVE_RESTORE = "Backup, Archive and Restore";
    String LAB_DIRSTR = "Directory Structure";
    String LAB_FILES = "Contents of Selected Directory";
    String LAB_NAME_C = "Name";
    String LAB_SIZE_C = "Size";
    String LAB_MOD_C = "Modified";
    String LAB_MSGBOX = "Message";
    String LAB_FILTER = "Filter:";
    String LAB_MARK = "Mark";
    String LAB_UNMARK = "Unmark";
    String LAB_MARK_ALL = "Mark All";
    String LAB_UNMARK_ALL = "Unmark All";
    String LAB_POLICY_TYPE = "Policy Type";
    String LAB_STANDARD = "Standard";
    String LAB_HELP = "Help";
    String LAB_ABOUT = "About Backup, Archive and Restore...";

    String BPLIST_UPDATE_NO_FILES = "No files were found.";
    /**
     * {0} is the client and {1} the server, as the sentence reads.
     */
    String BPLIST_ERR = "Unable to list the files of client {0} from server {1}.";
    /**
     * Puts a message, {0}, above its exit status, {1}, on the next line.
     */
    String ERR_EXIT_STATUS = "{0}\n(exit status {1})";
    String ERR_NBSERVER = "No server is configured.";
    String ERR_SRC_CLNT = "No source client is configured.";
}
