package vrts.nbu.admin;

/**
 * Thrown when the device data of the master server can't be loaded.
 */
public class EmptyCacheException extends RuntimeException {

    public EmptyCacheException(String message) {
        super(message);
    }
}
