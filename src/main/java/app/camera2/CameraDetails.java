/*
 * An immutable pair of a camera's lens facing and the LiveData that carries its state. Both are
 * set once in the constructor and returned unchanged by the getters.
 */
package app.camera2;

/**
 * A camera's lens facing and its live state.
 */
public final class CameraDetails {
    private final int lensFacing;
    private final androidx.lifecycle.LiveData stateData;

    public CameraDetails(int lensFacing, androidx.lifecycle.LiveData stateData) {
        this.lensFacing = lensFacing;
        this.stateData = stateData;
    }

    public int getLensFacing() {
        return lensFacing;
    }

    public androidx.lifecycle.LiveData getStateData() {
        return stateData;
    }
}
