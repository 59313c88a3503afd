package rtsp;

import android.net.Uri;
import android.util.SparseArray;

import com.google.common.collect.ImmutableMap;

import java.io.OutputStream;

import auth.AuthInfo;
import auth.UserInfo;
import listener.ErrorListener;
import shared.Tuple;

/**
 * An RTSP client session: its state, pending requests and the channel its messages go out on.
 * State 0 is initial, 1 set up (or paused), 2 playing, -1 closed.
 */
public final class RtspClient {
    /** Builds and sends requests; its number is the next CSeq. */
    public final Tuple messageSender = new Tuple(0, null, this);
    /** Requests awaiting a response, by CSeq. */
    public final SparseArray pendingRequests = new SparseArray();
    public final ErrorListener errorListener;
    public final PlaybackListener playbackListener;
    public final String agent;
    public final MessageChannel channel;
    public KeepAliveTask keepAlive;
    public Uri uri;
    public String sessionId;
    public int state;
    public long timeoutMs;
    public long pendingPosition;
    public UserInfo userInfo;
    public boolean authRetried;
    public AuthInfo authInfo;

    /** Messages are written to output; credentials come from the uri when it has them. */
    public RtspClient(OutputStream output, Uri uri, String agent, ErrorListener errorListener,
            PlaybackListener playbackListener) {
        this.channel = new MessageChannel(new MessageWriter(output, this), Runnable::run);
        this.uri = uri;
        this.userInfo = RtspMessageUtil.parseUserInfo(uri);
        this.agent = agent;
        this.errorListener = errorListener;
        this.playbackListener = playbackListener;
    }

    /** Sends PLAY once SETUP is answered. */
    public void onSessionSetUp() {
        messageSender.send(messageSender.buildRequest(6, sessionId, ImmutableMap.of(), uri));
    }

    public static void dispatchError(RtspClient client, RtspSessionException error) {
        client.errorListener.onError(error.getMessage(), error);
    }
}
