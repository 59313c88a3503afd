package common;

import android.net.Uri;

import java.util.List;

import com.google.common.collect.ImmutableMap;
import rtsp.RtspClient;
import rtsp.RtspHeaders;
import shared.Tuple;

/**
 * A described response, and as a callback the handler of answered requests for its owner, an
 * RtspClient.
 */
public final class Container {
    public final RtspHeaders headers;
    public final Object description;
    public Object owner;

    public Container(RtspHeaders headers, Object description, int flags, boolean last) {
        this.headers = headers;
        this.description = description;
    }

    /** Sends SETUP, interleaved over TCP, for the track the description's last a=control names. */
    public void onDescribeResponse(Container response) {
        RtspClient client = (RtspClient) owner;
        Uri track = client.uri;
        for (Object line : (List) response.description) {
            String text = (String) line;
            if (text.startsWith("a=control:") && !text.equals("a=control:*")) {
                Uri control = Uri.parse(text.substring(10));
                track = control.isAbsolute() ? control : Uri.withAppendedPath(client.uri, text.substring(10));
            }
        }
        Tuple sender = client.messageSender;
        sender.send(sender.buildRequest(10, client.sessionId, ImmutableMap.of("Transport", "RTP/AVP/TCP;unicast;interleaved=0-1"), track));
    }

    /** PAUSE answered: back to state 1. */
    public void onEmptyResponse() {
        ((RtspClient) owner).state = 1;
    }
}
