/*
 * Turns the lines of a message into one UTF-8 byte block, joined with CRLF, and hands it with the
 * lines to an RtspResponseTask on the executor.
 */
package rtsp;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.Executor;

import com.google.common.base.Joiner;

import rtsp.client.RtspResponseTask;

/**
 * Sends message lines, joined with CRLF, through the writer on the executor.
 */
public final class MessageChannel {
    public final MessageWriter writer;
    public final Executor executor;

    public MessageChannel(MessageWriter writer, Executor executor) {
        this.writer = writer;
        this.executor = executor;
    }

    public void send(List lines) {
        // Tuple.send ends its lines with two empty strings. For [h, "", ""] the join gives h +
        // "\r\n\r\n", the blank line that ends an RTSP message.
        byte[] bytes = Joiner.on(RtspMessageUtil.LINE_SEPARATOR).join(lines).getBytes(StandardCharsets.UTF_8);
        // RtspClient passes Runnable::run, so there the task runs on the sending thread.
        executor.execute(new RtspResponseTask(writer, bytes, lines));
    }
}
