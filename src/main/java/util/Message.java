package util;

import java.util.List;

/**
 * A message; send hands an event to each listener.
 */
public final class Message {
    public static void send(List listeners, Object event) {
        for (Object listener : listeners) {
            ((java.util.function.Consumer) listener).accept(event);
        }
    }
}
