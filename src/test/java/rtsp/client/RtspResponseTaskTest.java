/*
 * Feeds RTSP responses to a real RtspClient through RtspResponseTask and checks what the client
 * writes next, its state fields and what reaches its two listeners. request sends one request
 * through messageSender, discards its bytes and returns its CSeq; reply builds a status line, CSeq
 * header, extra lines and a closing blank line and runs them as a kind-1 task; sent returns and
 * clears what the client wrote in answer. Method codes match the error texts: 2 DESCRIBE, 4
 * OPTIONS, 6 PLAY, 10 SETUP.
 */
package rtsp.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import common.Container;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import media.ParseFailure;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import kotlin.jvm.internal.Ref.ObjectRef;
import rtsp.KeepAliveTask;
import rtsp.MessageWriter;
import rtsp.RtspClient;
import rtsp.TransportException;
import selection.Selection;
import shared.Tuple;
import usecase.UseCase;
import usecase.UseCaseConfig;
import work.WorkHandle;

@RunWith(RobolectricTestRunner.class)
public class RtspResponseTaskTest {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final List<String> errors = new ArrayList<>();
    private final List<Throwable> failures = new ArrayList<>();
    private final List<Object> started = new ArrayList<>();
    /**
     * Calls newClient during construction, which also sets callback; this relies on the stream and
     * lists being declared earlier and on callback having no initializer to overwrite it.
     */
    private RtspClient client = newClient("rtsp://host/stream");
    private Container callback;

    private RtspClient newClient(String uri) {
        // The listeners write into the test's own lists, so errors and failures keep growing
        // across newClient calls within a test.
        client = new RtspClient(out, Uri.parse(uri), "agent", (message, error) -> {
            errors.add(message);
            failures.add(error);
        }, (startUs, timings) -> started.addAll(Arrays.asList(startUs, timings)));
        callback = new Container(null, null, 0, false);
        callback.owner = client;
        return client;
    }

    /** Sends a request with the given header names and values, returns its CSeq. */
    private int request(int method, String... headers) {
        Tuple sender = client.messageSender;
        // Read first, since sending advances the counter: the first request uses CSeq 0 and the
        // client's follow-up uses 1.
        int cseq = sender.number;
        ImmutableMap.Builder<String, String> map = ImmutableMap.builder();
        // headers alternates names and values, so it needs an even length.
        for (int i = 0; i < headers.length; i += 2) {
            map.put(headers[i], headers[i + 1]);
        }
        sender.send(sender.buildRequest(method, client.sessionId, map.build(), client.uri));
        out.reset();
        return cseq;
    }

    private void respond(String... lines) {
        new RtspResponseTask(1, callback, ImmutableList.copyOf(lines)).run();
    }

    private void reply(String status, int cseq, String... rest) {
        List<String> lines = new ArrayList<>(Arrays.asList("RTSP/1.0 " + status, "CSeq: " + cseq));
        lines.addAll(Arrays.asList(rest));
        // A reply with a body already passes its blank separator line, so only bodiless replies
        // get one appended.
        if (!lines.contains("")) {
            lines.add("");
        }
        respond(lines.toArray(new String[0]));
    }

    private String sent() {
        String text = out.toString();
        out.reset();
        return text;
    }

    @Test
    public void optionsAnsweredSendsDescribe() {
        // DESCRIBE follows when Public lists it or is absent; when Public omits it, nothing is
        // sent and an error is reported.
        reply("200 OK", request(4), "Public: OPTIONS, DESCRIBE, SETUP");
        assertEquals("DESCRIBE rtsp://host/stream RTSP/1.0\r\nCSeq: 1\r\nUser-Agent: agent\r\nAccept: application/sdp\r\n\r\n", sent());
        reply("200 OK", request(4));
        assertTrue(sent().startsWith("DESCRIBE "));
        reply("200 OK", request(4), "Public: OPTIONS, SETUP");
        assertEquals("", sent());
        assertEquals(Arrays.asList("DESCRIBE not supported."), errors);
        // With a keep-alive task set, answering OPTIONS sends nothing even though Public lists
        // DESCRIBE.
        client.keepAlive = new KeepAliveTask(client, 1000);
        reply("200 OK", request(4), "Public: DESCRIBE");
        assertEquals("", sent());
    }

    @Test
    public void describeAnsweredSendsSetup() {
        reply("200 OK", request(2), "", "v=0", "m=video 0 RTP/AVP 96", "a=control:track1");
        // The control value track1 is appended to the base URI for SETUP, which asks for
        // interleaved TCP channels 0-1.
        assertTrue(sent().startsWith("SETUP rtsp://host/stream/track1 RTSP/1.0\r\nCSeq: 1\r\nUser-Agent: agent\r\n"
                + "Transport: RTP/AVP/TCP;unicast;interleaved=0-1\r\n"));
        reply("200 OK", request(2), "", "not a description");
        assertTrue(failures.get(0).getCause() instanceof ParseFailure);
    }

    @Test
    public void setupAnsweredSendsPlay() {
        // Session abc;timeout=60 gives session id abc and a 60 s timeout, 60000 ms; PLAY then
        // carries Session: abc.
        reply("200 OK", request(10), "Transport: RTP/AVP/TCP;interleaved=0-1", "Session: abc;timeout=60");
        assertEquals("abc", client.sessionId);
        assertEquals(60000, client.timeoutMs);
        assertEquals(1, client.state);
        assertEquals("PLAY rtsp://host/stream RTSP/1.0\r\nCSeq: 1\r\nUser-Agent: agent\r\nSession: abc\r\n\r\n", sent());
        reply("200 OK", request(10), "Session: abc");
        // A reply lacking Transport and one lacking Session each report one error.
        reply("200 OK", request(10), "Transport: RTP/AVP/TCP");
        assertEquals(2, errors.size());
    }

    @Test
    public void playAnsweredStartsPlayback() {
        client.state = 1;
        client.timeoutMs = 60000;
        client.pendingPosition = 5;
        // npt=1.5- gives a start of 1.5 s, reported as 1500000 µs, and the RTP-Info entry becomes
        // one timing of seq 7, track URI and rtptime 900.
        reply("200 OK", request(6), "Range: npt=1.5-", "RTP-Info: url=rtsp://host/stream/track1;seq=7;rtptime=900");
        assertEquals(2, client.state);
        // pendingPosition is reset to Long.MIN_VALUE + 1.
        assertEquals(-9223372036854775807L, client.pendingPosition);
        assertEquals(1500000L, started.get(0));
        Tuple timing = (Tuple) ((List) started.get(1)).get(0);
        assertEquals(Arrays.asList(7, Uri.parse("rtsp://host/stream/track1"), 900L), Arrays.asList(timing.number, timing.value, timing.extra));
        // Keep-alive OPTIONS goes out at half the 60000 ms timeout: nothing after 29999 ms, a
        // request at 30000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(29999));
        assertEquals("", sent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(sent().startsWith("OPTIONS rtsp://host/stream RTSP/1.0\r\nCSeq: 1\r\n"));
        reply("200 OK", request(6), "RTP-Info: garbage");
        // A second start adds two more entries; unparseable RTP-Info yields an empty timing list
        // at index 3.
        assertEquals(Arrays.asList(), started.get(3));
        client.state = 0;
        // A PLAY answer while state is 0 throws IllegalStateException.
        assertThrows(IllegalStateException.class, () -> reply("200 OK", request(6)));
    }

    @Test
    public void pauseAnsweredGoesBackToSetUp() {
        client.state = 2;
        reply("200 OK", request(5));
        assertEquals(1, client.state);
    }

    @Test
    public void redirectDescribesNewLocation() {
        reply("301 Moved Permanently", request(2), "Location: rtsp://user:pw@other/x");
        assertTrue(sent().startsWith("DESCRIBE rtsp://user:pw@other/x RTSP/1.0\r\n"));
        reply("302 Found", request(2), "Location: rtsp://third/y");
        assertTrue(sent().startsWith("DESCRIBE rtsp://third/y RTSP/1.0\r\n"));
        // The second location has no user info, so the password from the first redirect stays.
        assertEquals("pw", client.userInfo.password);
        reply("302 Found", request(2));
        assertEquals(Arrays.asList("Redirection without new location."), errors);
    }

    @Test
    public void unauthorizedRetriesOnceWithCredentials() {
        newClient("rtsp://user:pw@host/s");
        reply("401 Unauthorized", request(2), "WWW-Authenticate: Basic realm=\"r\"");
        assertTrue(sent().contains("\r\nAuthorization: Basic dXNlcjpwdw==\r\n"));
        // CSeq 1 is the retried DESCRIBE; a second 401 is not retried but reported as DESCRIBE
        // 401.
        reply("401 Unauthorized", 1);
        assertEquals(Arrays.asList("DESCRIBE 401"), errors);
        newClient("rtsp://user:pw@host/s");
        // Given both Basic and Digest challenges, the retry uses Digest, with the full request URI
        // including its user info.
        reply("401 Unauthorized", request(2), "WWW-Authenticate: Basic realm=\"r\"", "WWW-Authenticate: Digest realm=\"r\", nonce=\"n\"");
        assertTrue(sent().contains("\r\nAuthorization: Digest username=\"user\", realm=\"r\", nonce=\"n\", "
                + "uri=\"rtsp://user:pw@host/s\", response=\"1f1a595811645e4e14366288b978fc4e\"\r\n"));
        newClient("rtsp://user:pw@host/s");
        reply("401 Unauthorized", request(2));
        // No challenge at all yields a ParseFailure cause, at index 1 because failures still holds
        // the first client's entry.
        assertTrue(failures.get(1).getCause() instanceof ParseFailure);
    }

    @Test
    public void errorCodesReachErrorListener() {
        reply("461 Unsupported Transport", request(10, "Transport", "RTP/AVP;unicast;client_port=5000-5001"));
        reply("461 Unsupported Transport", request(10, "Transport", "RTP/AVP/TCP;interleaved=0-1"));
        reply("454 Session Not Found", request(6));
        assertEquals(Arrays.asList("SETUP 461", "SETUP 461", "PLAY 454"), errors);
        // Only the 461 answering a UDP client_port transport yields a TransportException; the TCP
        // one gives a plain error.
        assertTrue(failures.get(0) instanceof TransportException);
        assertFalse(failures.get(1) instanceof TransportException);
    }

    @Test
    public void unknownOrRepeatedCseqIsDropped() {
        // CSeq 9 was never sent, and a second answer to the same CSeq finds nothing pending, so
        // both are dropped.
        reply("500 Internal Server Error", 9);
        int cseq = request(4);
        reply("500 Internal Server Error", cseq);
        reply("500 Internal Server Error", cseq);
        assertEquals(Arrays.asList("OPTIONS 500"), errors);
    }

    @Test
    public void serverRequestIsRefused() {
        client.sessionId = "abc";
        client.messageSender.number = 4;
        respond("OPTIONS rtsp://host/stream RTSP/1.0", "CSeq: 7", "");
        // A request from the server is answered 405 with its own CSeq and the current session.
        assertEquals("RTSP/1.0 405 Method Not Allowed\r\nCSeq: 7\r\nUser-Agent: agent\r\nSession: abc\r\n\r\n", sent());
        // The counter becomes the received CSeq plus one, 7 + 1 = 8.
        assertEquals(8, client.messageSender.number);
    }

    @Test
    public void otherKinds() {
        List<String> cancelled = new ArrayList<>();
        ObjectRef first = new ObjectRef();
        ObjectRef second = new ObjectRef();
        first.element = (WorkHandle) () -> cancelled.add("first");
        second.element = (WorkHandle) () -> cancelled.add("second");
        // Kind 0 cancels the two handles in order, first then second.
        new RtspResponseTask(0, first, second).run();
        assertEquals(Arrays.asList("first", "second"), cancelled);

        new RtspResponseTask(new MessageWriter(out, null), new byte[] {'x'}, null).run();
        assertEquals("x", sent());
        OutputStream failing = new OutputStream() {
            @Override
            public void write(int b) throws IOException {
                throw new IOException();
            }
        };
        // A write failure does not escape run.
        new RtspResponseTask(new MessageWriter(failing, client), new byte[] {'x'}, null).run();

        Selection selection = new Selection();
        selection.items = Arrays.asList("item");
        UseCase useCase = new UseCase();
        useCase.currentConfig = new UseCaseConfig();
        new RtspResponseTask(3, selection, useCase).run();
        useCase.currentConfig = null;
        // Kind 3 needs the use case's current config; without it run throws NullPointerException.
        assertThrows(NullPointerException.class, () -> new RtspResponseTask(3, selection, useCase).run());
    }
}
