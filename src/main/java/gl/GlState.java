/*
 * Guards for GL calls. requireInitialized throws, naming both values, when the initialized flag
 * differs from the expected one. requireGlThread throws unless it is called on the given thread.
 */
package gl;

/**
 * Checks of the GL renderer's state.
 */
public final class GlState {
    public static void requireInitialized(boolean actual, boolean expected) {
        if (actual != expected) {
            throw new IllegalStateException("GL initialized: " + actual + ", expected " + expected);
        }
    }

    public static void requireGlThread(Thread thread) {
        if (Thread.currentThread() != thread) {
            throw new IllegalStateException("Not on the GL thread");
        }
    }
}
