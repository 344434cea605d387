package vrts.nbu.client.JBP;

/**
 * Constants of the client windows.
 */
public interface ClientConstants {

    // exit status of a folder listing that failed
    int STATUS_LIST_FAILED = 1;
}
