package app.camera2;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import java.util.HashSet;
import java.util.Set;

/**
 * Cameras still to be released; completer finishes future when the last one is gone.
 */
public final class CameraReleaseTracker {
    public final Object lock = new Object();
    public final Set<CameraHandle> cameras = new HashSet<>();
    public SettableFuture<Void> completer;
    public ListenableFuture<Void> future;
}
