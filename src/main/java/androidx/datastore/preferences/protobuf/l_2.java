package androidx.datastore.preferences.protobuf;

/**
 * A failure of the RTSP session, handed to the error listener.
 */
public class l_2 extends Exception {

    public l_2(String message) {
        super(message);
    }

    public l_2(Throwable cause) {
        super(cause);
    }
}
