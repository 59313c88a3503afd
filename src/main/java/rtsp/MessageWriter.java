package rtsp;

import java.io.OutputStream;

/**
 * Writes RTSP messages to an output stream.
 */
public final class MessageWriter {
    public final OutputStream output;

    public MessageWriter(OutputStream output) {
        this.output = output;
    }
}
