package app.camera2;

/**
 * Listener set on an ImageReaderProxy.
 */
public interface ImageReaderListener {
}
