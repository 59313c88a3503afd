/*
 * Splits an RTP-Info header on commas and matches each track against url, seq and rtptime in that
 * fixed order. Relative urls are resolved against base.
 */
package rtsp;

import android.net.Uri;

import com.google.common.collect.ImmutableList;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import media.ParseFailure;
import shared.Tuple;

/**
 * Parses an RTP-Info header into one Tuple(seq, uri, rtptime) per track.
 */
public final class RtpInfoParser {

    public static ImmutableList parse(Uri base, String header) throws ParseFailure {
        ImmutableList.Builder timings = ImmutableList.builder();
        // For example, "url=trackID=1;seq=5;rtptime=100" yields Tuple(5, base with trackID=1
        // appended, 100).
        for (String track : header.split(",")) {
            Matcher matcher = Pattern.compile("url=([^;]+);seq=(\\d+);rtptime=(\\d+)").matcher(track.trim());
            if (!matcher.matches()) {
                // One malformed track fails the whole header.
                throw ParseFailure.create("Invalid RTP-Info header: " + header, null);
            }
            Uri uri = Uri.parse(matcher.group(1));
            // A url with no scheme, such as trackID=1, counts as relative.
            if (uri.isRelative()) {
                uri = Uri.withAppendedPath(base, matcher.group(1));
            }
            // A seq above Integer.MAX_VALUE makes parseInt throw NumberFormatException.
            timings.add(new Tuple(Integer.parseInt(matcher.group(2)), uri, Long.parseLong(matcher.group(3))));
        }
        return timings.build();
    }
}
