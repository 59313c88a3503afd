package binding;

import rtsp.client.CameraContext;

/**
 * The binding at one index of a CameraContext.
 */
public final class IndexedProvider implements inject.ValueSource {
    public final CameraContext context;
    public final int index;
    public final int kind;

    public IndexedProvider(CameraContext context, int index, int kind) {
        this.context = context;
        this.index = index;
        this.kind = kind;
    }
}
