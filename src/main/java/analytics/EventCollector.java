/*
 * Stamps each event with its media period and the current elapsed realtime, then hands it to every
 * registered listener in the order they were added.
 */
package analytics;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends analytics events, stamped with an EventTime, to its listeners.
 */
public final class EventCollector {
    public final PeriodQueue periodQueue = new PeriodQueue();
    public final List<EventListener> listeners = new ArrayList<>();

    public EventTime createEventTime(media.PeriodId periodId) {
        // Elapsed realtime counts from boot, so wall-clock changes do not move the stamps.
        return new EventTime(periodId, SystemClock.elapsedRealtime());
    }

    public void sendEvent(EventTime eventTime, int eventId, EventAction action) {
        for (EventListener listener : listeners) {
            listener.onEvent(eventTime, eventId, action);
        }
    }
}
