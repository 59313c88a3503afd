package rtsp;

/**
 * The server refused the requested transport.
 */
public final class TransportException extends RtspSessionException {

    public TransportException(String message) {
        super(message);
    }
}
