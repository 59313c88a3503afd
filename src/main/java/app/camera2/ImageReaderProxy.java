/*
 * Contract for an image reader: frames are acquired as core.FrameImage, size and format are
 * queried, and a listener runs on a given Executor.
 */
package app.camera2;

import android.view.Surface;

import java.util.concurrent.Executor;

public interface ImageReaderProxy {

    core.FrameImage acquireLatestImage();

    core.FrameImage acquireNextImage();

    void clearListener();

    void close();

    int getHeight();

    int getImageFormat();

    int getMaxImages();

    Surface getSurface();

    int getWidth();

    void setListener(ImageReaderListener listener, Executor executor);
}
