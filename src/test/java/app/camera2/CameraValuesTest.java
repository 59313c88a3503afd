/*
 * Exercises small camera2 value types and helpers under Robolectric: AudioProfile equality,
 * hashing and string form, ListenerWrapper identity, lens-facing filtering, and the
 * CameraPresenceMonitor retry loop. Package-visible fields are set by hand to reach a given state.
 * Work posted on a main-looper Handler runs only when the shadow looper's clock is advanced, so
 * each scheduleRefresh is followed by idleFor.
 */
package app.camera2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import observer.RegistryListener;
import threading.TaskExecutor;

@RunWith(RobolectricTestRunner.class)
public class CameraValuesTest {

    @Test
    public void audioProfileComparesAllFieldsAndRefusesNullMediaType() {
        AudioProfile profile = new AudioProfile(1, 64000, 48000, 2, 2, "audio/mp4a-latm");
        AudioProfile same = new AudioProfile(1, 64000, 48000, 2, 2, "audio/mp4a-latm");
        assertEquals(profile, same);
        assertEquals(profile.hashCode(), same.hashCode());
        // Only the sample rate differs, 44100 against 48000, and that alone breaks equality.
        assertNotEquals(profile, new AudioProfile(1, 64000, 44100, 2, 2, "audio/mp4a-latm"));
        // The expected text fixes the field order, which differs from the constructor's argument
        // order.
        assertEquals("AudioProfileProxy{codec=1, mediaType=audio/mp4a-latm, bitrate=64000, sampleRate=48000, channels=2, profile=2}", profile.toString());
        assertThrows(NullPointerException.class, () -> new AudioProfile(1, 64000, 48000, 2, 2, null));
    }

    @Test
    public void listenerOnAnotherExecutorIsAnotherEntry() {
        RegistryListener listener = new RegistryListener();
        // Two distinct method-reference objects that behave alike, so wrappers pairing the same
        // listener with each are not equal.
        TaskExecutor first = Runnable::run;
        TaskExecutor second = Runnable::run;
        assertEquals(new ListenerWrapper(listener, first), new ListenerWrapper(listener, first));
        assertNotEquals(new ListenerWrapper(listener, first), new ListenerWrapper(listener, second));
    }

    @Test
    public void lensFacingFilterKeepsMatchingCamerasAndRefusesNull() {
        CameraDetails back = new CameraDetails(1, null);
        CameraDetails front = new CameraDetails(0, null);
        CameraDetails otherBack = new CameraDetails(1, null);
        // Both facing-1 cameras are kept in input order and the facing-0 one dropped; a null
        // element raises IllegalArgumentException instead of being skipped.
        assertEquals(Arrays.asList(back, otherBack), new LensFacingFilter(1).filter(Arrays.asList(back, front, otherBack)));
        assertThrows(IllegalArgumentException.class, () -> new LensFacingFilter(1).filter(Arrays.asList(back, null)));
    }

    @Test
    public void refreshRetriesOnTheExecutorUntilAttemptsOrTheListRunOut() {
        List<Runnable> executed = new ArrayList<>();
        int[] refreshes = {0};
        // The executor logs each command and runs it inline, so executed counts the attempts
        // handed to it.
        CameraPresenceMonitor monitor = new CameraPresenceMonitor(command -> {
            executed.add(command);
            command.run();
        }, new Handler(Looper.getMainLooper()), () -> refreshes[0]++);
        List<String> cameras = Arrays.asList("0", "1");
        monitor.cameras = cameras;

        // With the monitor's own list equal to the one passed, both attempts run, so refreshes and
        // executed each reach 2.
        monitor.scheduleRefresh(2, cameras);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(2, refreshes[0]);
        assertEquals(2, executed.size());

        // Here the lists differ, and later active is false; neither case adds a refresh, so the
        // count stays 2.
        monitor.cameras = Arrays.asList("0");
        monitor.scheduleRefresh(2, cameras);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        monitor.cameras = cameras;
        monitor.active.set(false);
        monitor.scheduleRefresh(2, cameras);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(2, refreshes[0]);
    }
}
