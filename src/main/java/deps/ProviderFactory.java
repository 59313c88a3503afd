package deps;

import binding.IndexedProvider;
import rtsp.client.CameraContext;

/**
 * Makes the provider of one binding index of a CameraContext.
 */
public final class ProviderFactory {

    public static IndexedProvider create(CameraContext context, int index) {
        return new IndexedProvider(context, index, 9);
    }
}
