package app.camera2;

/**
 * A camera's lens facing and its live state.
 */
public final class CameraDetails {
    private final int lensFacing;
    private final androidx.lifecycle.z_2 stateData;

    public CameraDetails(int lensFacing, androidx.lifecycle.z_2 stateData) {
        this.lensFacing = lensFacing;
        this.stateData = stateData;
    }

    public int getLensFacing() {
        return lensFacing;
    }

    public androidx.lifecycle.z_2 getStateData() {
        return stateData;
    }
}
