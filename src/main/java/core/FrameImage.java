package core;

/**
 * A frame image handed out by an app.camera2.ImageReaderProxy.
 */
public interface FrameImage {
}
