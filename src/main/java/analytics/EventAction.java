package analytics;

/**
 * The kind of action an event asks of a listener.
 */
public final class EventAction {
    public final int type;

    public EventAction(int type) {
        this.type = type;
    }
}
