/*
 * A Runnable that stops a HandlerThread; with kind 0 it also waits up to one second for the thread
 * to end.
 */
package rtsp.client;

import android.os.HandlerThread;

public final class HandlerThreadQuitter implements Runnable {

    public final int kind;
    public final HandlerThread thread;

    public HandlerThreadQuitter(HandlerThread thread, int kind) {
        this.kind = kind;
        this.thread = thread;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                HandlerThread handlerThread = this.thread;
                handlerThread.quit();
                try {
                    // join can throw the checked InterruptedException; it is rethrown unwrapped,
                    // so run keeps the Runnable signature.
                    handlerThread.join(1000L);
                } catch (Throwable th) {
                    throw sneakyThrow(th);
                }
                return;
            default:
                this.thread.quit();
                return;
        }
    }

    // Rethrows any throwable, including checked ones, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
