/*
 * Holds one camera-thread configuration and a registry record, and builds a fixed set of value
 * sources, each given this context and an integer index. Because every source receives the context
 * itself, it can reach the config, the registry and its sibling sources through the public final
 * fields. Two of the sources, dataStore and metadata, are wrapped in a CachedSource whose instance
 * starts as the UNINITIALIZED marker, while timer is kept as a bare IndexedProvider. getContext
 * pulls the Android Context out of the ContextModule stored in the registry.
 */
package rtsp.client;

import android.content.Context;

import settings.CameraThreadConfig;

import deps.ProviderFactory;
import deps.ContextModule;

import com.google.common.base.Preconditions;

public final class CameraContext {

    /**
     * Always refers to this same object; it is assigned first in the constructor.
     */
    public final CameraContext root;

    /**
     * Its value must be a ContextModule, or the cast in getContext fails with ClassCastException.
     */
    public final records.ValueRecord registry;

    public final CameraThreadConfig config;
    public final inject.ValueSource rtpPort;
    public final inject.ValueSource rtcpPort;
    public final inject.ValueSource socketPool;
    public final inject.ValueSource dataStore;
    public final inject.ValueSource clockSource;
    public final inject.ValueSource mainHandler;
    public final inject.ValueSource retryTimer;
    public final inject.ValueSource sessionMap;
    public final inject.ValueSource streamUrl;
    public final inject.ValueSource bufferSize;
    public final inject.ValueSource timeoutMs;
    public final inject.ValueSource lifecycle;
    public final inject.ValueSource errorSink;
    public final inject.ValueSource metadata;
    public final inject.ValueSource authenticator;
    public final inject.ValueSource listener;
    public final inject.ValueSource publisher;
    public final inject.ValueSource channelState;
    public final binding.IndexedProvider timer;
    public final inject.ValueSource transportSlot;
    public final inject.ValueSource sequence;
    public final inject.ValueSource cacheEntry;
    public final inject.ValueSource switchingProvider22;
    public final inject.ValueSource switchingProvider23;

    /**
     * Each source is handed this context before the constructor finishes, so resolving a source
     * from inside the constructor could read fields that are still null; keep such calls out of
     * here.
     */
    public CameraContext(records.ValueRecord registry, CameraThreadConfig config) {
        this.root = this;
        this.registry = registry;
        this.config = config;
        // The index passed with each source does not follow field order: rtpPort gets 1 and
        // rtcpPort 0. Across the constructor the indices 0 to 23 each appear exactly once, one per
        // source field, so a new source needs an unused index.
        this.rtpPort = ProviderFactory.create(this, 1);
        this.rtcpPort = ProviderFactory.create(this, 0);
        this.socketPool = ProviderFactory.create(this, 5);
        binding.IndexedProvider dataStoreProvider = new binding.IndexedProvider(this, 7, 9);
        // One marker object is shared by both caches, so they can be compared against the same
        // UNINITIALIZED value.
        Object uninitialized = inject.CachedSource.UNINITIALIZED;
        inject.CachedSource dataStoreCache = new inject.CachedSource();
        dataStoreCache.instance = uninitialized;
        dataStoreCache.factory = dataStoreProvider;
        this.dataStore = dataStoreCache;
        this.clockSource = ProviderFactory.create(this, 8);
        this.mainHandler = ProviderFactory.create(this, 9);
        this.retryTimer = ProviderFactory.create(this, 10);
        this.sessionMap = ProviderFactory.create(this, 6);
        this.streamUrl = ProviderFactory.create(this, 12);
        this.bufferSize = ProviderFactory.create(this, 13);
        this.timeoutMs = ProviderFactory.create(this, 11);
        this.lifecycle = ProviderFactory.create(this, 17);
        this.errorSink = ProviderFactory.create(this, 16);
        binding.IndexedProvider metadataProvider = new binding.IndexedProvider(this, 18, 9);
        inject.CachedSource metadataCache = new inject.CachedSource();
        metadataCache.instance = uninitialized;
        metadataCache.factory = metadataProvider;
        this.metadata = metadataCache;
        this.authenticator = ProviderFactory.create(this, 19);
        this.listener = ProviderFactory.create(this, 15);
        this.publisher = ProviderFactory.create(this, 20);
        this.channelState = ProviderFactory.create(this, 14);
        // Unlike dataStore and metadata, timer gets no CachedSource wrapper, which is why its
        // field type is IndexedProvider.
        this.timer = new binding.IndexedProvider(this, 4, 9);
        this.transportSlot = ProviderFactory.create(this, 3);
        this.sequence = ProviderFactory.create(this, 2);
        this.cacheEntry = ProviderFactory.create(this, 21);
        this.switchingProvider22 = ProviderFactory.create(this, 22);
        this.switchingProvider23 = ProviderFactory.create(this, 23);
    }

    /**
     * Throws NullPointerException through checkNotNull if the ContextModule holds a null context,
     * so callers never receive null.
     */
    public final Context getContext() {
        Context context = ((ContextModule) this.registry.value).context;
        Preconditions.checkNotNull(context);
        return context;
    }

}
