package analytics;

/**
 * Receives the events of an EventCollector.
 */
public interface EventListener {
    void onEvent(EventTime eventTime, int eventId, EventAction action);
}
