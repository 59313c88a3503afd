package rtsp;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import auth.AuthInfo;
import auth.UserInfo;
import checks.Assertions;
import media.ParseFailure;
import pair.Pair;

/**
 * RTSP message syntax: line patterns, method numbers and header value parsing.
 */
public final class RtspMessageUtil {
    /** Group 1 is the status code. */
    public static final Pattern STATUS_LINE = Pattern.compile("RTSP/1\\.0 (\\d+) (.+)");
    /** Group 1 is the method, group 2 the uri. */
    public static final Pattern REQUEST_LINE = Pattern.compile("([A-Z_]+) (\\S+) RTSP/1\\.0");
    public static final String LINE_SEPARATOR = "\r\n";

    /** Method names in number order, from 1. */
    private static final List<String> METHODS = Arrays.asList("ANNOUNCE", "DESCRIBE", "GET_PARAMETER", "OPTIONS",
            "PAUSE", "PLAY", "PLAY_NOTIFY", "RECORD", "REDIRECT", "SETUP", "SET_PARAMETER", "TEARDOWN");

    public static String methodName(int method) {
        return METHODS.get(method - 1);
    }

    public static int parseMethod(String name) {
        int index = METHODS.indexOf(name);
        Assertions.checkArgument(index >= 0);
        return index + 1;
    }

    /** The method numbers of a comma separated list; null gives an empty list. */
    public static List parseMethodList(String list) {
        List methods = new ArrayList();
        if (list != null) {
            for (String name : list.split(",")) {
                methods.add(parseMethod(name.trim()));
            }
        }
        return methods;
    }

    /** The session id as value and the timeout in ms as number, 60 s when absent. */
    public static Pair parseSession(String header) throws ParseFailure {
        Matcher matcher = Pattern.compile("([^;]+)(?:;\\s?timeout=(\\d+))?").matcher(header);
        if (!matcher.matches()) {
            throw ParseFailure.create("Invalid Session header: " + header, null);
        }
        long timeoutMs = matcher.group(2) == null ? 60000 : Long.parseLong(matcher.group(2)) * 1000;
        return new Pair(matcher.group(1), timeoutMs);
    }

    /** The user name and password of the uri, or null when it has none. */
    public static UserInfo parseUserInfo(Uri uri) {
        String info = uri.getUserInfo();
        if (info == null || !info.contains(":")) {
            return null;
        }
        String[] parts = info.split(":", 2);
        return new UserInfo(parts[0], parts[1]);
    }

    /** Scheme (1 Basic, 2 Digest), realm and nonce of a WWW-Authenticate header. */
    public static AuthInfo parseAuthHeader(String header) throws ParseFailure {
        Matcher matcher = Pattern.compile("(Basic|Digest) realm=\"([^\"]*)\"(?:, ?nonce=\"([^\"]*)\")?.*").matcher(header);
        if (!matcher.matches()) {
            throw ParseFailure.create("Invalid WWW-Authenticate header: " + header, null);
        }
        return new AuthInfo(matcher.group(1).equals("Basic") ? 1 : 2, matcher.group(2), matcher.group(3));
    }
}
