/*
 * dispose runs the collected actions in list order and does not clear the list, so a second call
 * runs them all again.
 */
package release;

import java.util.ArrayList;
import java.util.List;

/**
 * Actions that dispose of resources.
 */
public final class Disposables {
    public final List<Runnable> actions = new ArrayList<>();

    public void dispose() {
        for (Runnable action : actions) {
            action.run();
        }
    }
}
