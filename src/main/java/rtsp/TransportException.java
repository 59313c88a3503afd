package rtsp;

import androidx.datastore.preferences.protobuf.l_2;

/**
 * The server refused the requested transport.
 */
public final class TransportException extends l_2 {

    public TransportException(String message) {
        super(message);
    }
}
