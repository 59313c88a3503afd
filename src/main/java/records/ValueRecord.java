package records;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rtsp.RtspHeaders;

/**
 * A record of named values: RTSP header values by normalized name, plus one free value slot.
 */
public final class ValueRecord {
    public Object value;
    public final Map<String, List<String>> entries;

    public ValueRecord(int capacity) {
        this.entries = new LinkedHashMap<>(capacity);
    }

    /** The headers every RTSP message carries: CSeq, User-Agent and Session when not null. */
    public ValueRecord(String agent, String sessionId, int cseq) {
        this(4);
        putLines(Arrays.asList("CSeq: " + cseq, "User-Agent: " + agent));
        if (sessionId != null) {
            putLines(Arrays.asList("Session: " + sessionId));
        }
    }

    /** Adds each "Name: value" line under its normalized name. */
    public void putLines(List lines) {
        for (Object line : lines) {
            String text = (String) line;
            int colon = text.indexOf(':');
            String name = RtspHeaders.normalizeName(text.substring(0, colon).trim());
            entries.computeIfAbsent(name, key -> new ArrayList<>()).add(text.substring(colon + 1).trim());
        }
    }
}
