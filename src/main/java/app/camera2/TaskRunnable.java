/*
 * A single Runnable that performs one of many small deferred actions, chosen by the integer type
 * given at construction. The payload and extra fields carry the two operands each action needs,
 * cast to the types that action expects, so a mismatched pair fails with a ClassCastException when
 * run. Actions touch camera state, surface processing, playback info and metrics. Some actions
 * chain: type 15 posts a type 16 task onto a handler, and type 28 runs another TaskRunnable as its
 * final callback.
 */
package app.camera2;

import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCaptureSession;
import android.media.AudioDeviceInfo;
import android.media.AudioRouting;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;
import android.net.Uri;
import android.view.Surface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import support.Threads;

public final class TaskRunnable implements Runnable {
    @Override
    public final void run() {
        // Every case returns or throws on its own, so no case falls through into the next.
        switch (TaskRunnable.this.type) {
            case 0: {
                final var listener = ((ListenerWrapper) TaskRunnable.this.payload).listener;
                final var keysToRemove = (Set<core.CameraKey>) TaskRunnable.this.extra;
                // This action must run on the main thread, and the whole removal holds
                // listener.lock.
                Threads.checkMainThread();
                synchronized (listener.lock) {
                    for (final var keyToRemove : keysToRemove) {
                        // Keys are matched by id rather than by full key equality, so every entry
                        // whose key shares the id of a key in the set is removed, even when
                        // several entries share that id.
                        final var keyIterator = listener.entries.keySet().iterator();
                        final var keysWithSameUUId = new ArrayList<core.CameraKey>();
                        while (keyIterator.hasNext()) {
                            final var key = (core.CameraKey) keyIterator.next();
                            if (key.id.equals(keyToRemove.id)) {
                                keysWithSameUUId.add(key);
                            }
                        }
                        // Removal happens after the scan, so the map is not modified while its key
                        // iterator is still in use.
                        for (final var key : keysWithSameUUId) {
                            listener.entries.remove(key);
                        }
                    }
                }
            }
            return;
            // Detaches the observer in extra from the camera's state LiveData.
            case 1: {
                ((CameraHandle) TaskRunnable.this.payload).getDetails().getStateData().removeObserver((androidx.lifecycle.Observer) TaskRunnable.this.extra);
                return;
            }
            // Registers the observer in extra on the camera's state LiveData with an always-active
            // wrapper. It does this by editing the LiveData's linked observer map directly rather
            // than calling observeForever.
            case 2: {
                final var cameraDetails = (CameraDetails) TaskRunnable.this.payload;
                LifecycleOwnerObserverWrapper lifecycleOwnerObserverWrapper = (LifecycleOwnerObserverWrapper) TaskRunnable.this.extra;
                final androidx.lifecycle.LiveData liveData = cameraDetails.getStateData();
                // Observers may only be added on the main thread; this asserts that under the
                // observeForever name.
                androidx.lifecycle.LiveData.assertMainThread("observeForever");
                final androidx.lifecycle.ObserverWrapper wrapper = new androidx.lifecycle.AlwaysActiveObserver(liveData, lifecycleOwnerObserverWrapper);
                final collection.LinkedMap observers = liveData.mObservers;
                // A prior registration of the same observer is kept as it is, and the new wrapper
                // is then never stored.
                final collection.LinkedEntry existing = observers.getEntry(lifecycleOwnerObserverWrapper);
                androidx.lifecycle.ObserverWrapper existingWrapper = null;
                if (existing != null) {
                    existingWrapper = (androidx.lifecycle.ObserverWrapper) existing.value;
                } else {
                    // Append a new entry at the tail of the linked map
                    final collection.LinkedEntry added = new collection.LinkedEntry(lifecycleOwnerObserverWrapper, wrapper);
                    // size is raised before linking; when the map has no tail it is empty, so the
                    // entry becomes both head and tail.
                    observers.size++;
                    final collection.LinkedEntry last = observers.tail;
                    if (last == null) {
                        observers.head = added;
                        observers.tail = added;
                    } else {
                        last.next = added;
                        added.previous = last;
                        observers.tail = added;
                    }
                }
                // An observer already bound to a lifecycle cannot also be always active, so this
                // fails instead of changing its registration.
                if (existingWrapper instanceof androidx.lifecycle.LifecycleBoundObserver) {
                    errors.Failures.fail("Cannot add the same observer with different lifecycles");
                    return;
                }
                // Only a first registration calls activeStateChanged(true). Adding an observer
                // already present with the same wrapper kind does nothing.
                if (existingWrapper == null) {
                    wrapper.activeStateChanged(true);
                    return;
                }
                return;
            }
            case 3: {
                final CameraReleaseTracker tracker = (CameraReleaseTracker) TaskRunnable.this.payload;
                CameraHandle camera = (CameraHandle) TaskRunnable.this.extra;
                // Under tracker.lock, once the set is empty after this removal, the completer is
                // completed with null and both the completer and future references are cleared.
                synchronized (tracker.lock) {
                    tracker.cameras.remove(camera);
                    if (tracker.cameras.isEmpty()) {
                        tracker.completer.set(null);
                        tracker.completer = null;
                        tracker.future = null;
                    }
                }
                return;
            }
            case 4: {
                ManagedSurface surface = (ManagedSurface) TaskRunnable.this.payload;
                String cancelStackTrace = (String) TaskRunnable.this.extra;
                try {
                    // Blocks this thread until the surface's termination future finishes; a normal
                    // finish lowers the active count and logs it with the total count.
                    surface.terminationFuture.get();
                    surface.logCounts(ManagedSurface.activeCount.decrementAndGet(), ManagedSurface.totalCount.get(), "Surface terminated");
                    return;
                } catch (Exception exception) {
                    support.Logger.error("DeferrableSurface", "Unexpected surface termination for " + surface + "\nStack Trace:\n" + cancelStackTrace);
                    synchronized (surface.lock) {
                        final var errorMsg =
                                String.format(
                                        "DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.",
                                        surface,
                                        surface.closed,
                                        surface.useCount);
                        throw new IllegalArgumentException(
                                errorMsg, exception);
                    }
                }
            }
            case 5: {
                final var command = (effects.TransformTask) TaskRunnable.this.payload;
                final var transformDone = (CountDownLatch) TaskRunnable.this.extra;
                try {
                    // countDown sits in finally, so a thread waiting on the latch is released even
                    // if the transform throws.
                    command.run();
                    return;
                } finally {
                    transformDone.countDown();
                }
            }
            // Applies a playback info update only once every outstanding operation has been
            // acknowledged. pendingAcks drops by the message's count; for example, 2 pending minus
            // 1 acknowledged leaves 1, so nothing is applied until a later message brings it to 0.
            // A discontinuity flag and reason are stored before that check, so they carry over
            // until the update is applied.
            case 6: {
                final var player = (playback.PlayerImpl) TaskRunnable.this.payload;
                final var message = (playback.InfoUpdate) TaskRunnable.this.extra;
                player.pendingAcks -= message.operationAcks;
                if (message.hasDiscontinuity) {
                    player.pendingReason = message.discontinuityReason;
                    player.hasPendingDiscontinuity = true;
                }
                if (player.pendingAcks == 0) {
                    final var timeline = message.info.timeline;
                    // Going from a non-empty to an empty timeline resets the masking index to -1
                    // and the masking position to 0.
                    if (!player.playbackInfo.timeline.isEmpty() && timeline.isEmpty()) {
                        player.maskingIndex = -1;
                        player.maskingPositionMs = 0L;
                    }
                    if (!timeline.isEmpty()) {
                        // A non-empty timeline must be a PlaylistTimeline with one child timeline
                        // per holder, in holder order; checkState rejects a count mismatch before
                        // any holder is updated.
                        List<common.Timeline> timelines = Arrays.asList(((playback.PlaylistTimeline) timeline).timelines);
                        support.Checks.checkState(timelines.size() == player.holders.size());
                        for (int i = 0; i < timelines.size(); i++) {
                            player.holders.get(i).timeline = timelines.get(i);
                        }
                    }
                    // This is Long.MIN_VALUE + 1; it and the two values below are passed unchanged
                    // when no position discontinuity is reported.
                    long discontinuityPositionUs = -9223372036854775807L;
                    int discontinuityWindowIndex = -1;
                    boolean positionDiscontinuity = false;
                    if (player.hasPendingDiscontinuity) {
                        positionDiscontinuity = true;
                        // A pending discontinuity still counts as no position change when both
                        // timelines are empty, or when the period is unchanged and the requested
                        // position equals the current one.
                        if ((message.info.timeline.isEmpty() && player.playbackInfo.timeline.isEmpty())
                                || (message.info.periodId.equals(player.playbackInfo.periodId)
                                && message.info.requestedPositionUs
                                == player.playbackInfo.positionUs)) {
                            positionDiscontinuity = false;
                        }
                        if (positionDiscontinuity) {
                            discontinuityWindowIndex = player.getCurrentIndex();
                            // Empty timelines and ad periods use the requested position as is.
                            // Content periods add the period's offsetUs, for example 2,000,000 +
                            // 500,000 = 2,500,000, all in microseconds.
                            if (timeline.isEmpty() || message.info.periodId.isAd()) {
                                discontinuityPositionUs = message.info.requestedPositionUs;
                            } else {
                                final var mediaPeriodId = message.info.periodId;
                                final long contentPositionUs = message.info.requestedPositionUs;
                                final var period = player.period;
                                timeline.getPeriod(mediaPeriodId.uid, period);
                                discontinuityPositionUs = contentPositionUs + period.offsetUs;
                            }
                        }
                    }
                    // The pending flag is cleared whether or not a position discontinuity was
                    // reported, so each stored discontinuity is used by exactly one applied
                    // update.
                    player.hasPendingDiscontinuity = false;
                    player.updateInfo(
                            (playback.PlaybackInfo) message.info,
                            1,
                            positionDiscontinuity,
                            player.pendingReason,
                            discontinuityPositionUs,
                            discontinuityWindowIndex);
                }
                return;
            }
            // Types 7 to 11 each pass one android.media.metrics event from extra to the matching
            // static report method of MetricsListener, with the listener as payload.
            case 7: {
                analytics.MetricsListener.reportTrackChange((analytics.MetricsListener) TaskRunnable.this.payload, (TrackChangeEvent) TaskRunnable.this.extra);
                return;
            }
            case 8: {
                analytics.MetricsListener.reportNetworkEvent((analytics.MetricsListener) TaskRunnable.this.payload, (NetworkEvent) TaskRunnable.this.extra);
                return;
            }
            case 9: {
                analytics.MetricsListener.reportError((analytics.MetricsListener) TaskRunnable.this.payload, (PlaybackErrorEvent) TaskRunnable.this.extra);
                return;
            }
            case 10: {
                analytics.MetricsListener.reportMetrics((analytics.MetricsListener) TaskRunnable.this.payload, (PlaybackMetrics) TaskRunnable.this.extra);
                return;
            }
            case 11: {
                analytics.MetricsListener.reportState((analytics.MetricsListener) TaskRunnable.this.payload, (PlaybackStateEvent) TaskRunnable.this.extra);
                return;
            }
            // Delivers the result event in extra to the Consumer in payload on the thread running
            // this task.
            case 12: {
                ((java.util.function.Consumer) TaskRunnable.this.payload).accept((core.ResultEvent) TaskRunnable.this.extra);
                return;
            }
            case 13: {
                final var sinkListener = (renderer.SinkListener) TaskRunnable.this.payload;
                final var event = (playback.AudioEvent) TaskRunnable.this.extra;
                final playback.ComponentListener callback = sinkListener.callback;
                // Hands the audio event to util.Message.send together with the player's audio
                // listeners.
                util.Message.send(callback.player.audioListeners, event);
                return;
            }
            case 14: {
                final renderer.SinkListener sinkListener = (renderer.SinkListener) TaskRunnable.this.payload;
                // The empty block only acquires and releases the counter's monitor. By the Java
                // memory model, this waits for any current holder and makes its writes under that
                // monitor visible before the event is sent.
                synchronized ((playback.StatCounter) TaskRunnable.this.extra) {}
                final playback.ComponentListener callback = sinkListener.callback;
                final analytics.EventCollector collector = callback.player.collector;
                collector.sendEvent(collector.createEventTime(collector.periodQueue.readingPeriod), 1013, new analytics.EventAction(1));
                return;
            }
            case 15: {
                final var watcher = (media.RoutingWatcher) TaskRunnable.this.payload;
                final var routing = (AudioRouting) TaskRunnable.this.extra;
                // A null routed device posts nothing; otherwise the device goes to a type 16 task
                // on the watcher's handler.
                AudioDeviceInfo device = routing.getRoutedDevice();
                if (device != null) {
                    watcher.handler.post(new TaskRunnable(16, watcher, device));
                    return;
                }
                return;
            }
            case 16: {
                final var watcher = (media.RoutingWatcher) TaskRunnable.this.payload;
                final var routedDevice = (AudioDeviceInfo) TaskRunnable.this.extra;
                // Capabilities are recomputed only when a listener is set, the sink has a
                // receiver, and the routed device differs from the stored one, so repeated reports
                // of the same device do nothing.
                if (watcher.listener != null) {
                    final var sink = (audio.AudioSink) watcher.owner.target;
                    final var receiver = sink.receiver;
                    if (receiver != null) {
                        if (!routedDevice.equals(receiver.routedDevice)) {
                            receiver.routedDevice = routedDevice;
                            final var config =
                                    audio.Capabilities.fromRoute(
                                            receiver.context,
                                            receiver.attributes,
                                            routedDevice);
                            receiver.onCapabilitiesChanged(config);
                        }
                    }
                }
                return;
            }
            case 17: {
                final var chunkSource = (stream.ChunkSource) TaskRunnable.this.payload;
                final var track = (stream.Playlist) TaskRunnable.this.extra;
                // Reloads, with argument true, the bundle that the tracker's owner keeps under
                // this playlist's URI.
                holder.Reference trackerReference = chunkSource.handler;
                Uri playlistUri = track.uri;
                ((playlist.PlaylistBundle) ((stream.PlaylistTracker) trackerReference.target).owner.bundles.get(playlistUri)).load(true);
                return;
            }
            case 18: {
                shared.CaptureCallbackWrapper callbackWrapper = (shared.CaptureCallbackWrapper) TaskRunnable.this.payload;
                CameraCaptureSession session = (CameraCaptureSession) TaskRunnable.this.extra;
                // Tells the wrapped capture callback that the sequence was aborted, passing -1 as
                // the sequence id.
                callbackWrapper.callback.onCaptureSequenceAborted(session, -1);
                return;
            }
            case 19: {
                ((pipeline.Processor) TaskRunnable.this.payload).process((pipeline.Request) TaskRunnable.this.extra);
                return;
            }
            case 20: {
                Surface surface = (Surface) TaskRunnable.this.payload;
                SurfaceTexture texture = (SurfaceTexture) TaskRunnable.this.extra;
                // Releases the Surface first, then the SurfaceTexture it was built on.
                surface.release();
                texture.release();
                return;
            }
            case 21: {
                concurrent.GuardedExecutor guardedExecutor = (concurrent.GuardedExecutor) TaskRunnable.this.payload;
                final Runnable runnable = (Runnable) TaskRunnable.this.extra;
                // The running marker is set only while the task runs and is removed in finally, so
                // it is cleared even if the task throws.
                guardedExecutor.running.set(Boolean.TRUE);
                try {
                    runnable.run();
                    return;
                } finally {
                    guardedExecutor.running.remove();
                }
            }
            case 22: {
                final var processor = (processing.SurfaceProcessor) TaskRunnable.this.payload;
                final var output = (processing.SurfaceOutput) TaskRunnable.this.extra;
                // Gets the output's surface with a close listener built from order 1, the
                // processor and the output, registers it with the renderer and records it against
                // the output. Type 27 does the same for a DualProcessor with order 2.
                int order = 1;
                final var surface =
                        output.getSurface(
                                processor.executor,
                                new listeners.OutputCloseListener(order, processor, output));
                processor.renderer.registerOutput(surface);
                processor.outputs.put(output, surface);
            }
            return;
            case 23: {
                final var processor = ((processing.SurfaceProcessor) TaskRunnable.this.payload);
                var surfaceRequest = (core.SurfaceRequest) TaskRunnable.this.extra;
                // The input is counted before the checks that follow, which require an initialized
                // renderer and the GL thread.
                processor.pendingFrames++;
                final var renderer = processor.renderer;
                gl.GlState.requireInitialized(renderer.initialized, true);
                gl.GlState.requireGlThread(renderer.glThread);
                // A new SurfaceTexture on the renderer's texture, sized to the request's
                // resolution, backs the Surface handed to the requester.
                var surfaceTexture = new SurfaceTexture(renderer.textureId);
                surfaceTexture.setDefaultBufferSize(surfaceRequest.resolution.getWidth(),
                        surfaceRequest.resolution.getHeight());
                Surface surface = new Surface(surfaceTexture);
                final var infoListener = new media.CallbackDispatcher(7, processor,
                        surfaceRequest);
                core.TransformationInfo pendingInfo;
                // Installs the info listener and executor and reads any pending transformation in
                // one locked step on the request.
                synchronized (surfaceRequest.lock) {
                    surfaceRequest.infoListener = infoListener;
                    surfaceRequest.infoExecutor = processor.executor;
                    pendingInfo = surfaceRequest.pendingInfo;
                }
                // Deliver an already known transformation right away
                if (pendingInfo != null) {
                    processor.executor.execute(
                            new core.InfoDispatch(infoListener, pendingInfo,
                                    0));
                }
                surfaceRequest.provideSurface(surface, processor.executor,
                        new processing.SurfaceCleanup(processor, surfaceRequest,
                                surfaceTexture, surface));
                // Frame-available callbacks are routed to the processor on its handler, and this
                // is set only after the surface has been provided.
                surfaceTexture.setOnFrameAvailableListener(
                        processor, processor.handler);
                return;
            }
            case 24: {
                // The consumer is read from the AtomicReference when the task runs, not when it
                // was created, so whatever value it holds at that moment receives the OutputEvent.
                final var output = (processing.SurfaceOutput) TaskRunnable.this.payload;
                ((java.util.function.Consumer) ((AtomicReference) TaskRunnable.this.extra).get()).accept(new core.OutputEvent(output));
                return;
            }
            case 25: {
                final var bundle = (playlist.PlaylistBundle) TaskRunnable.this.payload;
                final var uri = (Uri) TaskRunnable.this.extra;
                // loadPending is cleared before loadNow runs.
                bundle.loadPending = false;
                bundle.loadNow(uri);
                return;
            }
            case 26: {
                final var processor = ((effects.DualProcessor) TaskRunnable.this.payload);
                final var surfaceRequest = (core.SurfaceRequest) TaskRunnable.this.extra;
                processor.pendingFrames++;
                final var renderer = processor.renderer;
                final boolean isPrimary = surfaceRequest.isPrimary;
                var resolution = surfaceRequest.resolution;
                gl.GlState.requireInitialized(
                        renderer.initialized, true);
                gl.GlState.requireGlThread(renderer.glThread);
                // isPrimary selects the renderer's primary or secondary texture for the new
                // SurfaceTexture.
                final var textureId = isPrimary ? renderer.primaryTextureId : renderer.secondaryTextureId;
                final var surfaceTexture = new SurfaceTexture(textureId);
                surfaceTexture.setDefaultBufferSize(resolution.getWidth(),
                        resolution.getHeight());
                final var surface = new Surface(surfaceTexture);
                surfaceRequest.provideSurface(surface, processor.executor,
                        new effects.TextureCleanup(processor, surfaceTexture, surface));
                // Only the secondary texture gets a frame-available listener; the primary one is
                // just stored on the processor.
                if (isPrimary) {
                    processor.primaryTexture = surfaceTexture;
                } else {
                    processor.secondaryTexture = surfaceTexture;
                    surfaceTexture.setOnFrameAvailableListener(processor, processor.handler);
                }
            }
            return;
            case 27: {
                final var processor = (effects.DualProcessor) TaskRunnable.this.payload;
                final var output = (processing.SurfaceOutput) TaskRunnable.this.extra;
                int order = 2;
                final var surface =
                        output.getSurface(
                                processor.executor,
                                new listeners.OutputCloseListener(order, processor, output));
                processor.renderer.registerOutput(surface);
                processor.outputs.put(output, surface);
            }
            return;
            case 28: {
                final var releaseBarrier = (release.ReleaseBarrier) TaskRunnable.this.payload;
                final var finalCallback = (TaskRunnable) TaskRunnable.this.extra;
                final var disposables = releaseBarrier.disposables;
                // Disposes the barrier's disposables first. Then, while holding guard.lock, it
                // opens the guard and runs the final callback, so both finish before another
                // thread synchronizing on that lock can proceed.
                disposables.dispose();
                final var guard = releaseBarrier.guard;
                synchronized (guard.lock) {
                    guard.open();
                    finalCallback.run();
                }
                return;
            }
            default:
                final var session = (release.Session) TaskRunnable.this.payload;
                final var message = (util.Message) TaskRunnable.this.extra;
                // Any type not matched above lands here; the session's result is set to what build
                // returns for the message, the session state and 0.
                session.result.set(session.build(message, session.state, 0));
                return;
        }
    }

    /**
     * Selects the action in run: values 0 to 28 have their own cases, and all other values use the
     * default.
     */
    public final int type;
    /**
     * Operands for the selected action, typed as Object and cast in each case.
     */
    public final Object payload, extra;

    public TaskRunnable(int type, final Object payload, final Object extra) {
        this.type = type;
        this.payload = payload;
        this.extra = extra;
    }
}
