/*
 * Holds a camera2 CaptureCallback so it can be passed around as one object.
 */
package shared;

import android.hardware.camera2.CameraCaptureSession;

/**
 * Wraps a capture callback.
 */
public final class CaptureCallbackWrapper {
    public final CameraCaptureSession.CaptureCallback callback;

    public CaptureCallbackWrapper(CameraCaptureSession.CaptureCallback callback) {
        this.callback = callback;
    }
}
