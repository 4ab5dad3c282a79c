/*
 * When an ImageWriter reports a released image, wraps the code 24, the stored callback and that
 * writer in a DispatchTask and hands it to the stored executor, so the callback work runs through
 * the executor.
 */
package app.image;

import app.camera.DispatchTask;
import app.executors.CameraExecutor;
import app.imaging.ImageWriterCallback;

import android.media.ImageWriter;

public final class ImageReleaseListener implements ImageWriter.OnImageReleasedListener {
    public final CameraExecutor executor;
    public final ImageWriterCallback imageCallback;

    public ImageReleaseListener(CameraExecutor executor, ImageWriterCallback imageCallback) {
        this.executor = executor;
        this.imageCallback = imageCallback;
    }

    @Override
    public final void onImageReleased(ImageWriter imageWriter) {
        this.executor.execute(new DispatchTask(24, this.imageCallback, imageWriter));
    }
}
