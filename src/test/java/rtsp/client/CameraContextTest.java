/*
 * Builds a CameraContext from a registry record holding a ContextModule plus a thread config, and
 * checks what the graph exposes: itself as root, a cached data store whose provider has index 7,
 * and the module's context. An RtspModule built on such a graph holds providers 3, 7 and 8, each
 * in a cached source whose factory tuple carries that number.
 */
package rtsp.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import binding.IndexedProvider;
import deps.ContextModule;
import deps.ExecutorModule;
import inject.CachedSource;
import records.ValueRecord;
import settings.CameraThreadConfig;
import shared.Tuple;

@RunWith(RobolectricTestRunner.class)
public class CameraContextTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private CameraContext graph(ContextModule module) {
        // The record's value is where the context comes from, so getContext throws
        // NullPointerException when the module holds null.
        ValueRecord registry = new ValueRecord(0);
        registry.value = module;
        return new CameraContext(registry, new CameraThreadConfig(new ExecutorModule(null), 0));
    }

    @Test
    public void graphHandsOutTheRegistryContext() {
        CameraContext graph = graph(new ContextModule(context));
        assertSame(graph, graph.root);
        assertEquals(7, ((IndexedProvider) ((CachedSource) graph.dataStore).factory).index);
        assertSame(context, graph.getContext());

        assertThrows(NullPointerException.class, () -> graph(new ContextModule(null)).getContext());
    }

    @Test
    public void moduleDelegatesHoldTheirProviders() {
        RtspModule module = new RtspModule(graph(new ContextModule(context)), null);
        assertEquals(3, ((Tuple) ((CachedSource) module.delegatedProvider3.delegate).factory).number);
        assertEquals(7, ((Tuple) ((CachedSource) module.delegatedProvider7.delegate).factory).number);
        assertEquals(8, ((Tuple) ((CachedSource) module.delegatedProvider8.delegate).factory).number);
    }
}
