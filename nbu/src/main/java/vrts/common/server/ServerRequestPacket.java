package vrts.common.server;

/**
 * The answer to a request sent to the server: its exit status and, when it failed, the
 * server's message (which may be blank).
 */
public class ServerRequestPacket {

    public int    statusCode = 0;
    public String errorMessage = null;

    public ServerRequestPacket(int statusCode, String errorMessage) {
        this.statusCode = statusCode;
        this.errorMessage = errorMessage;
    }
}
