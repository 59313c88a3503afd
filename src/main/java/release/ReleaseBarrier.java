package release;

/**
 * Disposes what it holds, then opens its guard.
 */
public final class ReleaseBarrier {
    public final Disposables disposables = new Disposables();
    public final Guard guard = new Guard();
}
