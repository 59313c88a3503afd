/*
 * Drives TaskRunnable, whose integer type picks one action on its two arguments, through each type
 * with real collaborators or small stubs. The run helper builds one task and runs it synchronously
 * on the test thread; proxy returns a dynamic interface proxy that logs every invoked method name
 * into got and returns one fixed answer. Work a task posts to the main looper runs only when the
 * shadow looper is idled, so tests can check state before and after it.
 */
package app.camera2;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.*;

import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCaptureSession;
import android.media.*;
import android.media.metrics.*;
import android.net.Uri;
import android.os.Handler;
import android.util.Size;
import android.view.Surface;
import com.google.common.util.concurrent.SettableFuture;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.AudioDeviceInfoBuilder;
import audio.*;
import core.*;
import effects.*;
import media.*;
import playback.*;
import processing.*;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnableTest {
    /**
     * Shared log of values and method names; JUnit makes a new instance per test method, so it
     * starts empty in each test.
     */
    private final List<Object> got = new ArrayList<>();

    private static void run(int type, Object payload, Object extra) {
        new TaskRunnable(type, payload, extra).run();
    }

    /**
     * Every call on the proxy, equals, hashCode and toString included, is logged and returns
     * answer, so answer must suit each called method's return type.
     */
    private <T> T proxy(Class<T> type, Object answer) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (p, m, a) -> {
            got.add(m.getName());
            return answer;
        }));
    }

    @Test
    public void type0RemovesKeysById() {
        var registry = new observer.RegistryListener();
        var id = UUID.randomUUID();
        var kept = new CameraKey(UUID.randomUUID());
        // Map.of rejects duplicate keys, so the two keys made from the same id are not equal to
        // each other; removing both means the task compares ids rather than key equality.
        registry.entries.putAll(Map.of(new CameraKey(id), 1, new CameraKey(id), 2, kept, 3));
        var task = new TaskRunnable(0, new ListenerWrapper(registry, Runnable::run), Set.of(new CameraKey(id)));
        // Run from a fresh thread, the task throws IllegalStateException, which FutureTask.get
        // wraps in ExecutionException, and all three entries stay.
        var off = new FutureTask<>(task, null);
        new Thread(off).start();
        assertTrue(assertThrows(ExecutionException.class, off::get).getCause() instanceof IllegalStateException);
        assertEquals(3, registry.entries.size());
        task.run();
        assertEquals(Set.of(kept), registry.entries.keySet());
    }

    @Test
    public void types1And2ObserveState() {
        var live = new androidx.lifecycle.LiveData("open");
        var details = new CameraDetails(0, live);
        var observer = new LifecycleOwnerObserverWrapper(got::add);
        // Observing twice with the same wrapper delivers the current value only once.
        run(2, details, observer);
        run(2, details, observer);
        assertEquals(List.of("open"), got);
        run(1, new CameraHandle(details), observer);
        assertNull(live.mObservers.getEntry(observer));
        // Once the observer is registered again as lifecycle-bound, a further type-2 observe
        // throws IllegalArgumentException.
        live.mObservers.head = new collection.LinkedEntry(observer, new androidx.lifecycle.LifecycleBoundObserver(live, observer));
        assertThrows(IllegalArgumentException.class, () -> run(2, details, observer));
    }

    @Test
    public void type3CompletesOnLastCamera() {
        var tracker = new CameraReleaseTracker();
        var first = new CameraHandle(null);
        var last = new CameraHandle(null);
        tracker.cameras.addAll(List.of(first, last));
        var future = tracker.completer = SettableFuture.create();
        tracker.future = future;
        // After only first is released the future stays pending; once both handles are released it
        // completes and both references are cleared.
        run(3, tracker, first);
        assertFalse(future.isDone() || tracker.future == null);
        run(3, tracker, last);
        assertTrue(future.isDone() && tracker.completer == null && tracker.future == null);
    }

    @Test
    public void type4CountsOrReportsTermination() {
        var ok = new ManagedSurface();
        var bad = new ManagedSurface();
        // The counters are static and shared across tests, so baselines are read instead of
        // assuming zero.
        int active = ManagedSurface.activeCount.get();
        int total = ManagedSurface.totalCount.get();
        ok.terminationFuture.set(null);
        // A successful termination lowers activeCount by one and leaves totalCount unchanged.
        run(4, ok, "trace");
        assertEquals(List.of(active - 1, total), List.of(ManagedSurface.activeCount.get(), ManagedSurface.totalCount.get()));
        bad.useCount = 2;
        bad.terminationFuture.setException(new RuntimeException());
        // A failed termination raises IllegalArgumentException whose message includes the closed
        // flag and the use count, here 2.
        assertTrue(assertThrows(IllegalArgumentException.class, () -> run(4, bad, ""))
                .getMessage().contains("[closed: false, use_count: 2]"));
    }

    @Test
    public void type5CountsDownOnThrow() {
        var latch = new CountDownLatch(1);
        TransformTask failing = () -> {
            throw new IllegalStateException();
        };
        assertThrows(IllegalStateException.class, () -> run(5, failing, latch));
        // The latch reaches zero even though the task's exception propagates out of run.
        assertEquals(0, latch.getCount());
    }

    @Test
    public void type6AppliesAckedUpdate() {
        var player = new PlayerImpl();
        player.holders.addAll(List.of(new SourceHolder(), new SourceHolder()));
        var first = new common.Timeline();
        var second = new common.Timeline();
        second.offsets.put("b", 500_000L);
        var playlist = new PlaylistTimeline(first, second);
        var id = new PeriodId("b", false);
        player.playbackInfo = new PlaybackInfo(playlist, id, 0, 0);
        // Two acknowledgements are pending; the first update acknowledges one, so it is held back
        // and playbackInfo is not replaced.
        player.pendingAcks = 2;
        var seek = new PlaybackInfo(playlist, id, 2_000_000, 2_000_000);
        run(6, player, new InfoUpdate(1, true, 3, seek));
        assertNotSame(seek, player.playbackInfo);
        // This update acknowledges the last one, so seek is applied and both timelines reach the
        // two holders.
        run(6, player, new InfoUpdate(1, false, 0, seek));
        assertSame(seek, player.playbackInfo);
        assertEquals(List.of(first, second), List.of(player.holders.get(0).timeline, player.holders.get(1).timeline));
        // Position 2_000_000 plus period b's offset 500_000 gives 2_500_000, and reason 3 comes
        // from the held first update although this one carries no discontinuity.
        assertEquals(List.of(2_500_000L, 1, 3), List.of(player.discontinuityPositionMs, player.discontinuityIndex, player.discontinuityReason));
        // Reset first, so the value checked next can only come from the following update.
        player.discontinuityPositionMs = 0;
        run(6, player, new InfoUpdate(0, true, 4, new PlaybackInfo(playlist, new PeriodId("b", false), 0, 2_000_000)));
        assertEquals(0, player.discontinuityPositionMs);
        // An update with an empty timeline and no period id sets maskingIndex back to -1.
        player.maskingIndex = 4;
        run(6, player, new InfoUpdate(0, false, 0, new PlaybackInfo(new common.Timeline(), null, 0, 0)));
        assertEquals(-1, player.maskingIndex);
    }

    @Test
    public void types7To11ReportToSession() {
        // The metrics service is a logging proxy, so each report that reaches it appears by method
        // name in got.
        var manager = new MediaMetricsManager(proxy(IMediaMetricsManager.class, null), 0);
        var listener = new analytics.MetricsListener(manager.createPlaybackSession());
        run(7, listener, new TrackChangeEvent.Builder(TrackChangeEvent.TRACK_TYPE_AUDIO).build());
        run(8, listener, new NetworkEvent.Builder().build());
        run(9, listener, new PlaybackErrorEvent.Builder().setException(new Exception()).build());
        run(10, listener, new PlaybackMetrics.Builder().build());
        run(11, listener, new PlaybackStateEvent.Builder().build());
        // Types 7 to 11 map in order to track change, network, playback error, playback metrics
        // and playback state reports.
        assertEquals(List.of("reportTrackChangeEvent", "reportNetworkEvent", "reportPlaybackErrorEvent",
                "reportPlaybackMetrics", "reportPlaybackStateEvent"), got);
    }

    @Test
    public void types12And24HandEventsOn() {
        var result = new ResultEvent();
        var output = new SurfaceOutput(null);
        // Type 12 hands the result straight to the Consumer; type 24 wraps the output in an
        // OutputEvent for the Consumer held in the AtomicReference, and the lambda unwraps it.
        run(12, (java.util.function.Consumer) got::add, result);
        run(24, output, new AtomicReference<java.util.function.Consumer>(e -> got.add(((OutputEvent) e).output)));
        assertEquals(List.of(result, output), got);
    }

    @Test
    public void type13SendsToAudioListeners() {
        var player = new PlayerImpl();
        // Two audio listeners both log into got, so one event shows up twice.
        player.audioListeners.addAll(List.of(got::add, got::add));
        var event = new AudioEvent();
        run(13, new renderer.SinkListener(new ComponentListener(player)), event);
        assertEquals(List.of(event, event), got);
    }

    @Test
    public void type14SendsReadingPeriodEvent() {
        var player = new PlayerImpl();
        var period = player.collector.periodQueue.readingPeriod = new PeriodId("p", false);
        player.collector.listeners.add((time, id, action) -> got.addAll(List.of(time.periodId, id)));
        // The listener gets an event time whose period id is the reading period, plus the id 1013.
        run(14, new renderer.SinkListener(new ComponentListener(player)), new StatCounter());
        assertEquals(List.of(period, 1013), got);
    }

    @Test
    public void types15And16RouteDevice() {
        var device = AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_BUILTIN_SPEAKER).build();
        // The port's masks are set by reflection to one stereo output mask and no index masks, so
        // the derived channel counts are just {2}.
        setField(getField(device, "mPort"), "mChannelMasks", new int[] {AudioFormat.CHANNEL_OUT_STEREO});
        setField(getField(device, "mPort"), "mChannelIndexMasks", new int[0]);
        var sink = new AudioSink();
        var receiver = sink.receiver = new CapabilitiesReceiver(RuntimeEnvironment.getApplication(), null);
        var watcher = new RoutingWatcher(new Handler(getMainLooper()), new RouteListener() {}, new binding.Holder(sink));
        // A proxy answering null reports no routed device, so nothing is posted and the looper
        // stays idle.
        run(15, watcher, proxy(AudioRouting.class, null));
        assertTrue(shadowOf(getMainLooper()).isIdle());
        run(15, watcher, proxy(AudioRouting.class, device));
        // Capabilities for a routed device are computed in work posted to the main looper, so they
        // stay null until it is idled.
        assertNull(receiver.capabilities);
        shadowOf(getMainLooper()).idle();
        assertSame(device, receiver.routedDevice);
        assertArrayEquals(new int[] {2}, receiver.capabilities.channelCounts);
        receiver.capabilities = null;
        run(16, watcher, device);
        assertNull(receiver.capabilities);
    }

    @Test
    public void types17And25LoadPlaylistOnce() throws Exception {
        var file = Files.writeString(Files.createTempFile("list", ".m3u8"), "#EXTM3U").toFile();
        file.deleteOnExit();
        var uri = Uri.fromFile(file);
        var bundle = new playlist.PlaylistBundle(uri, new Handler(getMainLooper()));
        var store = new stream.PlaylistStore();
        store.bundles.put(uri, bundle);
        var source = new stream.ChunkSource(new holder.Reference(new stream.PlaylistTracker(store)));
        // The same URI is requested twice, yet one load is pending: running a single main-looper
        // task leaves the looper idle, clears loadPending and stores the file text.
        run(17, source, new stream.Playlist(uri));
        run(17, source, new stream.Playlist(uri));
        assertTrue(bundle.loadPending);
        shadowOf(getMainLooper()).runOneTask();
        assertTrue(shadowOf(getMainLooper()).isIdle() && !bundle.loadPending);
        assertEquals("#EXTM3U", bundle.text);
    }

    @Test
    public void type18AbortsSequence() {
        run(18, new shared.CaptureCallbackWrapper(new CameraCaptureSession.CaptureCallback() {
            @Override
            public void onCaptureSequenceAborted(CameraCaptureSession session, int sequenceId) {
                got.add(sequenceId);
            }
        }), null);
        // Type 18 reports an aborted sequence with id -1 to the wrapped callback.
        assertEquals(List.of(-1), got);
    }

    @Test
    public void type19ProcessesRequest() {
        var request = new pipeline.Request();
        run(19, (pipeline.Processor) got::add, request);
        assertEquals(List.of(request), got);
    }

    @Test
    public void type20ReleasesSurfaceAndTexture() {
        var texture = new SurfaceTexture(1) {
            @Override
            public void release() {
                got.add(this);
            }
        };
        var surface = new Surface(texture);
        // Type 20 releases both: the surface becomes invalid and the overridden release logs the
        // texture once.
        run(20, surface, texture);
        assertFalse(surface.isValid());
        assertEquals(List.of(texture), got);
    }

    @Test
    public void type21FlagsThreadWhileRunning() {
        var executor = new concurrent.GuardedExecutor();
        Runnable task = () -> {
            got.add(executor.running.get());
            throw new IllegalStateException();
        };
        assertThrows(IllegalStateException.class, () -> run(21, executor, task));
        // running is set while the task runs and cleared to null even when it throws.
        assertEquals(List.of(true), got);
        assertNull(executor.running.get());
    }

    @Test
    public void types22And27RegisterOutputs() {
        var renderer = new gl.GlRenderer();
        var single = new SurfaceProcessor(null, null, renderer);
        var dual = new DualProcessor(null, null, renderer);
        var a = new SurfaceOutput(new Surface(new SurfaceTexture(1)));
        var b = new SurfaceOutput(new Surface(new SurfaceTexture(2)));
        run(22, single, a);
        run(27, dual, b);
        // Each output's surface is added to the renderer in call order, and each processor maps
        // its output to that same surface.
        assertEquals(List.of(a.surface, b.surface), renderer.outputs);
        assertEquals(renderer.outputs, List.of(single.outputs.get(a), dual.outputs.get(b)));
        // Firing an output's close listener removes it from its processor's map.
        a.closeListener.accept(null);
        b.closeListener.accept(null);
        assertTrue(single.outputs.isEmpty() && dual.outputs.isEmpty());
    }

    @Test
    public void types23And26ProvideSurfaces() {
        var renderer = new gl.GlRenderer();
        // Types 23 and 26 require the renderer's glThread to be the calling thread and throw
        // IllegalStateException once it is another thread.
        renderer.initialized = true;
        renderer.glThread = Thread.currentThread();
        var tasks = new ArrayList<Runnable>();
        // tasks::add queues without running, so the first queued task, which carries the request's
        // pending transformation info, can be inspected.
        var single = new SurfaceProcessor(tasks::add, new Handler(getMainLooper()), renderer);
        var dual = new DualProcessor(null, single.handler, renderer);
        var request = new SurfaceRequest(new Size(640, 480), false);
        var info = request.pendingInfo = new TransformationInfo();
        run(23, single, request);
        assertTrue(request.surface.isValid());
        assertSame(info, ((InfoDispatch) tasks.get(0)).info);
        assertNotNull(getField(((SurfaceCleanup) request.releaseListener).texture, "mOnFrameAvailableHandler"));
        var primary = new SurfaceRequest(new Size(640, 480), true);
        run(26, dual, primary);
        run(26, dual, request);
        // After a primary and a secondary request, only the secondary texture has a
        // frame-available handler.
        assertNull(getField(dual.primaryTexture, "mOnFrameAvailableHandler"));
        assertNotNull(getField(dual.secondaryTexture, "mOnFrameAvailableHandler"));
        renderer.glThread = new Thread();
        assertThrows(IllegalStateException.class, () -> run(23, single, request));
        assertThrows(IllegalStateException.class, () -> run(26, dual, primary));
    }

    @Test
    public void type28DisposesBeforeOpening() {
        var barrier = new release.ReleaseBarrier();
        barrier.disposables.actions.add(() -> got.add(barrier.guard.opened));
        TransformTask last = () -> got.add(barrier.guard.opened);
        run(28, barrier, new TaskRunnable(5, last, new CountDownLatch(1)));
        // The barrier runs its disposables while the guard is still closed, then opens it before
        // the wrapped type-5 task runs, giving false then true.
        assertEquals(List.of(false, true), got);
    }

    @Test
    public void otherTypesBuildSessionResult() {
        var session = new release.Session();
        session.state = "state";
        var message = new util.Message();
        // A type with no specific case stores a tuple of 0, the extra argument and the session's
        // state as the session result.
        run(99, session, message);
        var result = (shared.Tuple) session.result.get();
        assertEquals(List.of(0, message, "state"), List.of(result.number, result.value, result.extra));
    }
}
