/*
 * Reads the start of an npt Range header as whole milliseconds.
 */
package rtsp;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import media.ParseFailure;

/**
 * The start of a Range header "npt=start-end", in ms.
 */
public final class SessionTiming {
    /**
     * Start 0, for use when no Range is given.
     */
    public static final SessionTiming DEFAULT = new SessionTiming(0);

    public final long startMs;

    public SessionTiming(long startMs) {
        this.startMs = startMs;
    }

    public static SessionTiming parse(String range) throws ParseFailure {
        // The end may be empty and is matched but never used. Symbolic values such as "now" do not
        // match and fail.
        Matcher matcher = Pattern.compile("npt=([\\d.]+)-([\\d.]*)").matcher(range);
        if (!matcher.matches()) {
            throw ParseFailure.create("Invalid Range header: " + range, null);
        }
        // Seconds are turned into milliseconds and truncated: "npt=1.5-" gives 1500 and
        // "npt=0.0005-" gives 0.
        return new SessionTiming((long) (Double.parseDouble(matcher.group(1)) * 1000));
    }
}
