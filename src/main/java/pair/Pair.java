package pair;

/**
 * A value with a number, e.g. a session id with its timeout in ms.
 */
public final class Pair {
    public final Object value;
    public final long number;

    public Pair(Object value, long number) {
        this.value = value;
        this.number = number;
    }
}
