package rtsp;

import java.util.List;
import java.util.Map;

import collect.CompactMap;
import collect.SeqList;
import collect.SeqMultimap;
import records.ValueRecord;

/**
 * The headers of an RTSP message, keyed by normalized name.
 */
public final class RtspHeaders {
    public final SeqMultimap values;

    public RtspHeaders(ValueRecord record) {
        Object[] keysAndValues = new Object[2 * record.entries.size()];
        int index = 0;
        for (Map.Entry<String, List<String>> entry : record.entries.entrySet()) {
            keysAndValues[index++] = entry.getKey();
            keysAndValues[index++] = SeqList.copyOf(entry.getValue());
        }
        this.values = new SeqMultimap(CompactMap.fromEntries(record.entries.size(), keysAndValues, null));
    }

    /** The first value of the header, or null. */
    public String get(String name) {
        SeqList list = values.get(normalizeName(name));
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
