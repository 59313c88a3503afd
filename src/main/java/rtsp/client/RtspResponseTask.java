/*
 * A Runnable whose kind picks one of four jobs, with two untyped payload fields whose types depend
 * on that kind. The largest job takes an RTSP message split into lines and tells a response from a
 * server request by its first line. A response is matched to the client's pending request by CSeq
 * and then handled by its status code and the method of that request: it may update the client's
 * state, session and URI, send a new request, start keep-alive or report an error. A request from
 * the server is answered with a built 405 response, and the sender's counter is raised past the
 * server's CSeq. The remaining jobs cancel two work handles, write bytes to a session output, or
 * read a use case's config.
 */
package rtsp.client;

import android.net.Uri;
import android.util.SparseArray;

import shared.Tuple;

import work.WorkHandle;
import work.WorkHandles;

import usecase.UseCase;
import usecase.UseCaseConfig;

import media.ParseFailure;

import com.google.common.base.Joiner;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableListMultimap;
import com.google.common.collect.ImmutableMap;

import mediautil.MediaUtil;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import auth.UserInfo;

import kotlin.jvm.internal.Ref.ObjectRef;

import checks.Assertions;

import common.Container;

import errors.Errors;

import listener.ErrorListener;

import pair.Pair;

import records.ValueRecord;

import selection.Selection;

import rtsp.KeepAliveTask;
import rtsp.MessageWriter;
import rtsp.RtpInfoParser;
import rtsp.RtspClient;
import rtsp.RtspHeaders;
import rtsp.RtspMessageUtil;
import rtsp.RtspRequest;
import rtsp.RtspSessionException;
import rtsp.SdpParser;
import rtsp.SessionTiming;
import rtsp.TransportException;

public final class RtspResponseTask implements Runnable {

    public final int kind;
    /**
     * Payload types by kind: 0 takes two ObjectRef holding WorkHandle values, 1 a Container
     * callback and an ImmutableList of message lines, 2 a MessageWriter and a byte array, and any
     * other kind a Selection, which may be null, plus a UseCase.
     */
    public final Object first;
    public final Object second;

    public RtspResponseTask(int kind, Object obj, Object obj2) {
        this.kind = kind;
        this.first = obj;
        this.second = obj2;
    }

    /**
     * Always builds a kind 2 task that writes the given bytes through the writer.
     */
    public RtspResponseTask(MessageWriter writer, byte[] bytes, List list) {
        this.kind = 2;
        this.first = writer;
        this.second = bytes;
    }

    // Kind 0 cancels two jobs, 1 handles an incoming RTSP message, 2 writes bytes, any other kind reads a use case's config.
    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ObjectRef firstRef = (ObjectRef) this.first;
                ObjectRef secondRef = (ObjectRef) this.second;
                WorkHandle firstHandle = (WorkHandle) firstRef.element;
                // The first handle is cancelled before the second; a wrong element type fails its
                // cast with ClassCastException before either cancel call for that handle runs.
                WorkHandles.cancel(firstHandle);
                WorkHandle secondHandle = (WorkHandle) secondRef.element;
                WorkHandles.cancel(secondHandle);
                return;
            case 1:
                Container callback = (Container) this.first;
                ImmutableList lines = (ImmutableList) this.second;
                RtspClient client = (RtspClient) callback.owner;
                // Calling getClass on a null value throws NullPointerException, so this line and
                // the later getClass calls act as null checks.
                client.getClass();
                Tuple sender = client.messageSender;
                SparseArray pending = client.pendingRequests;

                Pattern statusLine = RtspMessageUtil.STATUS_LINE;
                // A first line matching the status-line pattern marks a response; anything else is
                // treated as a request and must match REQUEST_LINE, or the check below fails.
                if (statusLine.matcher((CharSequence) lines.get(0)).matches()) {
                    // A fresh matcher is needed because group can only be read after matches has
                    // run on the same matcher.
                    Matcher matcher = statusLine.matcher((CharSequence) lines.get(0));
                    Assertions.checkArgument(matcher.matches());
                    String group = matcher.group(1);
                    group.getClass();
                    // A non-numeric group throws NumberFormatException here, outside the try
                    // block, so it escapes run.
                    int statusCode = Integer.parseInt(group);
                    int indexOf = lines.indexOf("");
                    Assertions.checkArgument(indexOf > 0);
                    List headerLines = lines.subList(1, indexOf);
                    ValueRecord headerRecord = new ValueRecord(15);
                    headerRecord.putLines(headerLines);
                    RtspHeaders headers = new RtspHeaders(headerRecord);
                    // If the empty line is the last line, the body is the empty string.
                    String body = Joiner.on(RtspMessageUtil.LINE_SEPARATOR).join(lines.subList(indexOf + 1, lines.size()));
                    String cseqValue = headers.get("CSeq");
                    cseqValue.getClass();
                    // A missing CSeq header throws NullPointerException and a non-numeric one
                    // NumberFormatException, both before the try block, so neither is turned into
                    // a session error.
                    int cseq = Integer.parseInt(cseqValue);
                    ErrorListener errorListener = client.errorListener;
                    // A response with no pending request for its CSeq is dropped. The entry is
                    // removed before any handling, so a second response with the same CSeq is
                    // dropped too.
                    RtspRequest request = (RtspRequest) pending.get(cseq);
                    if (request != null) {
                        pending.remove(cseq);
                        int method = request.method;
                        try {
                            switch (statusCode) {
                                case 200:
                                    // For a 200 the method of the original request decides the
                                    // action; method codes 1, 3, 7, 8, 9, 11 and 12 need none.
                                    switch (method) {
                                        case 1:
                                        case 3:
                                        case 7:
                                        case 8:
                                        case 9:
                                        case 11:
                                        case 12:
                                            return;
                                        case 2:
                                            // The body is parsed as SDP; a ParseFailure there is
                                            // caught below and reported as a session error.
                                            callback.onDescribeResponse(new Container(headers, SdpParser.parse(body), 17, false));
                                            return;
                                        case 4:
                                            // An existing keep-alive task ends handling here.
                                            // Otherwise the method-2 request is sent when the
                                            // Public list is empty or contains 2, so an empty list
                                            // is read as allowing it.
                                            String publicHeader = headers.get("Public");
                                            ImmutableList supportedMethods = ImmutableList.copyOf(RtspMessageUtil.parseMethodList(publicHeader));
                                            if (client.keepAlive != null) {
                                                return;
                                            }
                                            if (supportedMethods.isEmpty() || supportedMethods.contains(2)) {
                                                sender.getClass();
                                                sender.send(sender.buildRequest(2, client.sessionId, ImmutableMap.of("Accept", "application/sdp"), client.uri));
                                                return;
                                            }
                                            errorListener.onError("DESCRIBE not supported.", null);
                                            return;
                                        case 5:
                                            callback.onEmptyResponse();
                                            return;
                                        case 6:
                                            String rangeHeader = headers.get("Range");
                                            // Without a Range header the timing falls back to
                                            // SessionTiming.DEFAULT.
                                            SessionTiming timing = rangeHeader == null ? SessionTiming.DEFAULT : SessionTiming.parse(rangeHeader);
                                            ImmutableList trackTimings = ImmutableList.of();
                                            try {
                                                String rtpInfo = headers.get("RTP-Info");
                                                if (rtpInfo != null) {
                                                    trackTimings = RtpInfoParser.parse(client.uri, rtpInfo);
                                                }
                                            } catch (ParseFailure ignored) {
                                                // A malformed RTP-Info header falls back to the empty list.
                                            }
                                            ImmutableList trackList = ImmutableList.copyOf(trackTimings);
                                            // Playback may only be reached from state 1 or 2; the
                                            // client then moves to state 2.
                                            Assertions.checkState(client.state == 1 || client.state == 2);
                                            client.state = 2;
                                            if (client.keepAlive == null) {
                                                // The keep-alive delay is half the session timeout,
                                                // so a timeoutMs of 60000 posts the first run after
                                                // 30000 ms. The task is made only once, and the
                                                // started flag keeps it from being posted twice.
                                                long keepAliveDelay = client.timeoutMs / 2L;
                                                KeepAliveTask keepAliveTask = new KeepAliveTask(client, keepAliveDelay);
                                                client.keepAlive = keepAliveTask;
                                                if (!keepAliveTask.started) {
                                                    keepAliveTask.started = true;
                                                    keepAliveTask.handler.postDelayed(keepAliveTask, keepAliveDelay);
                                                }
                                            }
                                            client.pendingPosition = -9223372036854775807L;
                                            client.playbackListener.onPlaybackStarted(MediaUtil.msToUs(timing.startMs), trackList);
                                            return;
                                        case 10:
                                            String sessionHeader = headers.get("Session");
                                            String transportHeader = headers.get("Transport");
                                            // A missing Session or Transport header throws a
                                            // ParseFailure, which the catch below reports as a
                                            // session error.
                                            if (sessionHeader == null || transportHeader == null) {
                                                throw ParseFailure.create("Missing mandatory session or transport header", null);
                                            }
                                            Pair session = RtspMessageUtil.parseSession(sessionHeader);
                                            // The session id and timeout are stored before
                                            // onSessionSetUp so that it sees them; this timeout
                                            // later sets the keep-alive delay.
                                            Assertions.checkState(client.state != -1);
                                            client.state = 1;
                                            client.sessionId = (String) session.value;
                                            client.timeoutMs = session.number;
                                            client.onSessionSetUp();
                                            return;
                                        default:
                                            // A 200 for any other method code throws
                                            // IllegalStateException, which neither catch below
                                            // handles, so it escapes run.
                                            throw new IllegalStateException();
                                    }
                                case 301:
                                case 302:
                                    // Redirects are followed for any request method. State drops
                                    // back to 0 unless it is -1, and the method-2 request is sent
                                    // again to the new URI.
                                    if (client.state != -1) {
                                        client.state = 0;
                                    }
                                    String location = headers.get("Location");
                                    if (location == null) {
                                        errorListener.onError("Redirection without new location.", null);
                                        return;
                                    }
                                    Uri redirectUri = Uri.parse(location);
                                    client.uri = redirectUri;
                                    UserInfo userInfo = RtspMessageUtil.parseUserInfo(redirectUri);
                                    // Credentials are replaced only when the new URI carries user
                                    // info; otherwise the old ones are kept.
                                    if (userInfo != null) {
                                        client.userInfo = userInfo;
                                    }
                                    sender.getClass();
                                    sender.send(sender.buildRequest(2, client.sessionId, ImmutableMap.of("Accept", "application/sdp"), client.uri));
                                    return;
                                case 401:
                                    // Without credentials, or once a retry has been made, a 401 is
                                    // reported as an error, so each 401 triggers at most one
                                    // resend until authRetried is cleared.
                                    if (client.userInfo == null || client.authRetried) {
                                        RtspClient.dispatchError(client, new RtspSessionException(RtspMessageUtil.methodName(method) + " " + statusCode));
                                        return;
                                    }
                                    ImmutableList authHeaders = headers.values.get(RtspHeaders.normalizeName("WWW-Authenticate"));
                                    if (authHeaders.isEmpty()) {
                                        throw ParseFailure.create("Missing WWW-Authenticate header in a 401 response.", null);
                                    }
                                    // Headers are parsed in order and the loop stops at the first
                                    // with scheme 2. With three headers where only the second has
                                    // scheme 2, authInfo holds the second; if none has it,
                                    // authInfo holds the third.
                                    for (int headerIndex = 0; headerIndex < authHeaders.size(); headerIndex++) {
                                        client.authInfo = RtspMessageUtil.parseAuthHeader((String) authHeaders.get(headerIndex));
                                        if (client.authInfo.scheme == 2) {
                                            break;
                                        }
                                    }
                                    sender.resendLast();
                                    client.authRetried = true;
                                    return;
                                case 461:
                                    String failureMessage = RtspMessageUtil.methodName(method) + " " + statusCode;
                                    String requestTransport = request.headers.get("Transport");
                                    // A request without a Transport header throws
                                    // NullPointerException here, which the catches below do not
                                    // handle.
                                    requestTransport.getClass();
                                    // Only a 461 for method 10 whose request Transport lacks "TCP"
                                    // becomes a TransportException. Every other 461 becomes an
                                    // RtspSessionException.
                                    RtspClient.dispatchError(client, (method == 10 && !requestTransport.contains("TCP")) ? new TransportException(failureMessage) : new RtspSessionException(failureMessage));
                                    return;
                                default:
                                    // Any other status is reported with the method name and code,
                                    // for example methodName(method) + " 404".
                                    RtspClient.dispatchError(client, new RtspSessionException(RtspMessageUtil.methodName(method) + " " + statusCode));
                                    return;
                            }
                        } catch (ParseFailure parseFailure) {
                            // Parse failures and illegal arguments, including
                            // NumberFormatException, raised while handling a status become
                            // RtspSessionException and go to dispatchError instead of escaping
                            // run.
                            RtspClient.dispatchError(client, new RtspSessionException(parseFailure));
                        } catch (IllegalArgumentException illegalArgument) {
                            RtspClient.dispatchError(client, new RtspSessionException(illegalArgument));
                        }
                    }
                    return;
                }
                // Requests from the server are answered with 405.
                Matcher requestMatcher = RtspMessageUtil.REQUEST_LINE.matcher((CharSequence) lines.get(0));
                Assertions.checkArgument(requestMatcher.matches());
                String methodGroup = requestMatcher.group(1);
                methodGroup.getClass();
                // The method name and URI are parsed only so that a malformed request line throws
                // here, before any reply is sent.
                RtspMessageUtil.parseMethod(methodGroup);
                String uriGroup = requestMatcher.group(2);
                uriGroup.getClass();
                Uri.parse(uriGroup);
                int requestIndexOf = lines.indexOf("");
                Assertions.checkArgument(requestIndexOf > 0);
                List requestHeaderLines = lines.subList(1, requestIndexOf);
                ValueRecord requestRecord = new ValueRecord(15);
                requestRecord.putLines(requestHeaderLines);
                RtspHeaders requestHeaders = new RtspHeaders(requestRecord);
                Joiner.on(RtspMessageUtil.LINE_SEPARATOR).join(lines.subList(requestIndexOf + 1, lines.size()));
                String requestCseqValue = requestHeaders.get("CSeq");
                requestCseqValue.getClass();
                int requestCseq = Integer.parseInt(requestCseqValue);
                RtspClient owner = (RtspClient) sender.extra;
                // The reply's headers are built from the client's agent and session id together
                // with the server's CSeq.
                ValueRecord responseRecord = new ValueRecord(owner.agent, owner.sessionId, requestCseq);
                // The code is fixed at 405 with an empty body, so the switch below picks "Method
                // Not Allowed".
                Tuple response = new Tuple(405, new RtspHeaders(responseRecord), "");
                RtspHeaders responseHeaders = (RtspHeaders) response.value;
                int responseCode = response.number;
                // A reply must carry CSeq, or this check fails.
                Assertions.checkArgument(responseHeaders.get("CSeq") != null);
                ImmutableList.Builder builder = ImmutableList.builderWithExpectedSize(4);
                String statusText;
                switch (responseCode) {
                    case 200:
                        statusText = "OK";
                        break;
                    case 301:
                        statusText = "Move Permanently";
                        break;
                    case 302:
                        statusText = "Move Temporarily";
                        break;
                    case 400:
                        statusText = "Bad Request";
                        break;
                    case 401:
                        statusText = "Unauthorized";
                        break;
                    case 404:
                        statusText = "Not Found";
                        break;
                    case 405:
                        statusText = "Method Not Allowed";
                        break;
                    case 454:
                        statusText = "Session Not Found";
                        break;
                    case 455:
                        statusText = "Method Not Valid In This State";
                        break;
                    case 456:
                        statusText = "Header Field Not Valid";
                        break;
                    case 457:
                        statusText = "Invalid Range";
                        break;
                    case 461:
                        statusText = "Unsupported Transport";
                        break;
                    case 500:
                        statusText = "Internal Server Error";
                        break;
                    case 505:
                        statusText = "RTSP Version Not Supported";
                        break;
                    default:
                        Errors.raise();
                        statusText = null;
                        break;
                }
                ImmutableList responseLines;
                if (statusText == null) {
                    responseLines = null;
                } else {
                    // Lines are the status line, one "Name: value" line per header value in the
                    // multimap's key order, an empty line, then the body. Locale.US keeps the
                    // formatting independent of the device locale.
                    builder.add("RTSP/1.0 " + responseCode + " " + statusText);
                    ImmutableListMultimap headerValues = responseHeaders.values;
                    Iterator headerNames = headerValues.keySet().iterator();
                    while (headerNames.hasNext()) {
                        String headerName = (String) headerNames.next();
                        ImmutableList valuesForName = headerValues.get(headerName);
                        for (int valueIndex = 0; valueIndex < valuesForName.size(); valueIndex++) {
                            builder.add(String.format(Locale.US, "%s: %s", headerName, valuesForName.get(valueIndex)));
                        }
                    }
                    builder.add("");
                    builder.add((String) response.extra);
                    responseLines = builder.build();
                }
                owner.channel.send(responseLines);
                // The counter only grows: at 4 with a server CSeq of 9 it becomes 10, while at 12
                // it stays 12.
                sender.number = Math.max(sender.number, requestCseq + 1);
                return;
            case 2:
                MessageWriter writer = (MessageWriter) this.first;
                byte[] bytes = (byte[]) this.second;
                // A null writer throws NullPointerException here, outside the try, so it escapes
                // run rather than reaching the error listener.
                writer.getClass();
                try {
                    writer.output.write(bytes);
                    return;
                } catch (Exception e) {
                    // Write failures go to the session's error listener.
                    RtspClient.dispatchError(writer.client, new RtspSessionException(e));
                    return;
                }
            default:
                Selection currentSelection = (Selection) this.first;
                UseCase useCase = (UseCase) this.second;
                HashSet selectedItems = new HashSet();
                // A null selection leaves the set empty instead of throwing.
                if (currentSelection != null) {
                    selectedItems.addAll(currentSelection.items);
                }
                ((UseCaseConfig) useCase.currentConfig).getClass();
                return;
        }
    }

}
