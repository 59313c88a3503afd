package rtsp;

/**
 * A failure of the RTSP session, handed to the error listener.
 */
public class RtspSessionException extends Exception {

    public RtspSessionException(String message) {
        super(message);
    }

    public RtspSessionException(Throwable cause) {
        super(cause);
    }
}
