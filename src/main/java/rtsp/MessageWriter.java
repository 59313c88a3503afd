package rtsp;

import java.io.OutputStream;

import listener.ErrorListener;

/**
 * Writes RTSP messages to an output stream and tells the error listener when a write fails.
 */
public final class MessageWriter {
    public final OutputStream output;
    public final ErrorListener errorListener;

    public MessageWriter(OutputStream output, ErrorListener errorListener) {
        this.output = output;
        this.errorListener = errorListener;
    }
}
