package rtsp;

import java.util.Arrays;

import collect.SeqList;
import media.ParseFailure;

/**
 * Parses a session description into its "type=value" lines.
 */
public final class SdpParser {

    public static SeqList parse(String text) throws ParseFailure {
        String[] lines = text.split("\r?\n");
        for (String line : lines) {
            if (!line.matches("[a-z]=.*")) {
                throw ParseFailure.create("Malformed SDP line: " + line, null);
            }
        }
        return SeqList.copyOf(Arrays.asList(lines));
    }
}
