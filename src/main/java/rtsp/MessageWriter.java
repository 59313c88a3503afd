package rtsp;

import java.io.OutputStream;

/**
 * Writes RTSP messages to an output stream and tells its client's error listener when a write fails.
 */
public final class MessageWriter {
    public final OutputStream output;
    public final RtspClient client;

    public MessageWriter(OutputStream output, RtspClient client) {
        this.output = output;
        this.client = client;
    }
}
