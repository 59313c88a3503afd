package rtsp;

import java.util.List;
import java.util.Map;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableListMultimap;

import records.ValueRecord;

/**
 * The headers of an RTSP message, keyed by normalized name.
 */
public final class RtspHeaders {
    public final ImmutableListMultimap values;

    public RtspHeaders(ValueRecord record) {
        ImmutableListMultimap.Builder<String, String> builder = ImmutableListMultimap.builder();
        for (Map.Entry<String, List<String>> entry : record.entries.entrySet()) {
            builder.putAll(entry.getKey(), entry.getValue());
        }
        this.values = builder.build();
    }

    /** The first value of the header, or null. */
    public String get(String name) {
        ImmutableList list = values.get(normalizeName(name));
        return list.isEmpty() ? null : (String) list.get(0);
    }

    /** The canonical spelling of a known header name, else the name unchanged. */
    public static String normalizeName(String name) {
        for (String known : new String[] {"Accept", "Authorization", "CSeq", "Location", "Public", "Range",
                "RTP-Info", "Session", "Transport", "User-Agent", "WWW-Authenticate"}) {
            if (known.equalsIgnoreCase(name)) {
                return known;
            }
        }
        return name;
    }
}
