package app.camera2;

/**
 * An opened camera and its details.
 */
public final class CameraHandle {
    private final CameraDetails details;

    public CameraHandle(CameraDetails details) {
        this.details = details;
    }

    public CameraDetails getDetails() {
        return details;
    }
}
