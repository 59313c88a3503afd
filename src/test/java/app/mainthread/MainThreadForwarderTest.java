/*
 * Checks that MainThreadForwarder hands a result to a ResultSink on the main looper: kind 0
 * delivers a response and kind 1 a failure, and nothing arrives until the shadow looper is idled.
 * The sink keeps whatever it last received in delivered.
 */
package app.mainthread;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import api.ApiResponse;
import delivery.ResultSink;

@RunWith(RobolectricTestRunner.class)
public class MainThreadForwarderTest {
    private Object delivered;

    private final ResultSink sink = new ResultSink() {
        @Override
        public void onResponse(ApiResponse response) {
            delivered = response;
        }

        @Override
        public void onFailure(Exception exception) {
            delivered = exception;
        }
    };

    @Test
    public void responseIsDeliveredOnTheMainLooper() {
        ApiResponse response = new ApiResponse();
        new MainThreadForwarder(sink, 0).invoke(response);
        // Nothing has arrived yet, since the call only posts to the main looper.
        assertNull(delivered);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(response, delivered);
    }

    @Test
    public void failureIsDeliveredAndANonExceptionThrowsBeforePosting() {
        Exception failure = new IllegalStateException();
        new MainThreadForwarder(sink, 1).invoke(failure);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(failure, delivered);

        // A non-Exception argument fails its cast inside invoke before anything is posted, so the
        // looper stays idle.
        assertThrows(ClassCastException.class, () -> new MainThreadForwarder(sink, 1).invoke("not an exception"));
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
    }
}
