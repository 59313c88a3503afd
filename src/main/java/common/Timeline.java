package common;

import java.util.HashMap;
import java.util.Map;

/**
 * Periods of media: each period uid with its offset in microseconds.
 */
public class Timeline {
    public final Map<Object, Long> offsets = new HashMap<>();

    public boolean isEmpty() {
        return offsets.isEmpty();
    }

    /** Fills period with the offset of the period uid. */
    public void getPeriod(Object uid, Period period) {
        period.offsetUs = offsets.get(uid);
    }
}
