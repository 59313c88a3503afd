package media;

import android.os.Handler;

/**
 * Watches audio routing; routed devices are handled on handler for the sink held by owner.
 */
public final class RoutingWatcher {
    public final Handler handler;
    public final audio.RouteListener listener;
    public final binding.Holder owner;

    public RoutingWatcher(Handler handler, audio.RouteListener listener, binding.Holder owner) {
        this.handler = handler;
        this.listener = listener;
        this.owner = owner;
    }
}
