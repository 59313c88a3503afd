/*
 * A Runnable that gives its stored TransformationInfo to its Consumer each time it runs, on
 * whichever thread runs it.
 */
package core;

/**
 * Hands transformation info to a listener.
 */
public final class InfoDispatch implements Runnable {
    public final java.util.function.Consumer listener;
    public final TransformationInfo info;

    public InfoDispatch(java.util.function.Consumer listener, TransformationInfo info, int type) {
        this.listener = listener;
        this.info = info;
    }

    @Override
    public void run() {
        listener.accept(info);
    }
}
