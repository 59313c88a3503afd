/*
 * Runs one action chosen by type. Type 6 calls shutdown on the target ExecutorService, which lets
 * queued tasks finish but accepts no new ones.
 */
package tasks;

import java.util.concurrent.ExecutorService;

/**
 * Type 6 shuts the executor it holds down.
 */
public final class SwitchRunnable implements Runnable {
    public final int type;
    public final Object target;

    public SwitchRunnable(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        // Any other type does nothing.
        switch (this.type) {
            case 6:
                ((ExecutorService) this.target).shutdown();
                return;
        }
    }
}
