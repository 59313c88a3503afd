package shared;

import android.net.Uri;

import com.google.common.collect.ImmutableMap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import inject.ValueSource;
import records.ValueRecord;
import rtsp.RtspClient;
import rtsp.RtspHeaders;
import rtsp.RtspMessageUtil;
import rtsp.RtspRequest;

/**
 * A number with two values. As an RTSP client's message sender, number is the next CSeq, extra the
 * client and value the last request sent.
 */
public final class Tuple implements ValueSource {
    public int number;
    public Object value;
    public final Object extra;

    public Tuple(int number, int size, Object value, Object extra) {
        this(number, value, extra);
    }

    public Tuple(int number, Object value, Object extra) {
        this.number = number;
        this.value = value;
        this.extra = extra;
    }

    /** A request with the next CSeq, User-Agent, Session, the given headers and credentials. */
    public RtspRequest buildRequest(int method, String sessionId, ImmutableMap headers, Uri uri) {
        RtspClient client = (RtspClient) extra;
        ValueRecord record = new ValueRecord(client.agent, sessionId, number++);
        List lines = new ArrayList();
        for (Object name : headers.keySet()) {
            lines.add(name + ": " + headers.get(name));
        }
        if (client.userInfo != null && client.authInfo != null) {
            lines.add("Authorization: " + client.authInfo.header(client.userInfo, method, uri));
        }
        record.putLines(lines);
        return new RtspRequest(uri, method, new RtspHeaders(record));
    }

    /** Files the request as pending under its CSeq, remembers it and writes it to the channel. */
    public void send(RtspRequest request) {
        RtspClient client = (RtspClient) extra;
        client.pendingRequests.put(Integer.parseInt(request.headers.get("CSeq")), request);
        value = request;
        List lines = new ArrayList();
        lines.add(RtspMessageUtil.methodName(request.method) + " " + request.uri + " RTSP/1.0");
        for (Object name : request.headers.values.keySet()) {
            for (Object headerValue : request.headers.values.get(name)) {
                lines.add(name + ": " + headerValue);
            }
        }
        lines.add("");
        lines.add("");
        client.channel.send(lines);
    }

    /** Sends the last request again with a new CSeq and the current credentials. */
    public void resendLast() {
        RtspRequest last = (RtspRequest) value;
        ImmutableMap.Builder headers = ImmutableMap.builder();
        for (Object name : last.headers.values.keySet()) {
            if (!Arrays.asList("CSeq", "User-Agent", "Session", "Authorization").contains(name)) {
                headers.put(name, last.headers.get((String) name));
            }
        }
        send(buildRequest(last.method, last.headers.get("Session"), headers.build(), last.uri));
    }
}
