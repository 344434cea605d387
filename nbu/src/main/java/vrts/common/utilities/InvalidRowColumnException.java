package vrts.common.utilities;

/**
 * Thrown when a row or column index lies outside a SwingTable.
 */
public class InvalidRowColumnException extends Exception {

    public InvalidRowColumnException(String message) {
        super(message);
    }
}
