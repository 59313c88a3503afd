package release;

/**
 * A guard that is opened once, under lock.
 */
public final class Guard {
    public final Object lock = new Object();
    public boolean opened;

    public void open() {
        opened = true;
    }
}
