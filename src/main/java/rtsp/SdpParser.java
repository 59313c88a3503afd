/*
 * Checks that every line of an SDP text has the form "x=..." and returns the lines unchanged.
 */
package rtsp;

import com.google.common.collect.ImmutableList;
import media.ParseFailure;

/**
 * Parses a session description into its "type=value" lines.
 */
public final class SdpParser {

    public static ImmutableList parse(String text) throws ParseFailure {
        // Splitting accepts both LF and CRLF. Trailing empty lines are dropped, but an empty text
        // still yields one empty line, which then fails.
        String[] lines = text.split("\r?\n");
        for (String line : lines) {
            if (!line.matches("[a-z]=.*")) {
                throw ParseFailure.create("Malformed SDP line: " + line, null);
            }
        }
        return ImmutableList.copyOf(lines);
    }
}
