/*
 * Keeps an RTSP session alive. Each run builds an OPTIONS request with the client's current
 * session id and uri, sends it, and then schedules itself again on the main looper.
 */
package rtsp;

import android.os.Handler;
import android.os.Looper;

import com.google.common.collect.ImmutableMap;
import shared.Tuple;

/**
 * Keeps the session alive: each run sends OPTIONS and posts itself again after delayMs.
 */
public final class KeepAliveTask implements Runnable {
    public final RtspClient client;
    public final long delayMs;
    /**
     * Because the handler is tied to the main looper, every repeated run happens on the main
     * thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean started;

    public KeepAliveTask(RtspClient client, long delayMs) {
        this.client = client;
        this.delayMs = delayMs;
    }

    @Override
    public void run() {
        Tuple sender = client.messageSender;
        // Method 4 is OPTIONS, the fourth name in RtspMessageUtil's list, which counts from 1.
        sender.send(sender.buildRequest(4, client.sessionId, ImmutableMap.of(), client.uri));
        // Posting itself again makes the task repeat every delayMs until it is removed from
        // handler.
        handler.postDelayed(this, delayMs);
    }
}
