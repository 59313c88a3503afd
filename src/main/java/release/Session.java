package release;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A session whose result is built from a message, its state and a code.
 */
public final class Session {
    public final AtomicReference<Object> result = new AtomicReference<>();
    public Object state;

    public shared.Tuple build(util.Message message, Object state, int code) {
        return new shared.Tuple(code, message, state);
    }
}
