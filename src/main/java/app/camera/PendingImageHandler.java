/*
 * Collects images pulled from an ImageReaderSource into a list guarded by lock. Nothing here
 * changes pendingCount, so its value depends entirely on callers.
 */
package app.camera;

import cameracore.ImageReaderSource;

import java.util.ArrayList;
import java.util.List;

/**
 * Takes each available image from its reader; pendingCount counts the images announced to it.
 */
public final class PendingImageHandler {
    public final Object lock = new Object();
    public int pendingCount;
    public final List<Object> images = new ArrayList<>();

    public void processImage(ImageReaderSource reader) {
        // The image is acquired outside the lock, so a slow reader never holds up other users of
        // lock; a null image is appended as is.
        Object image = reader.acquireLatestImage();
        synchronized (this.lock) {
            this.images.add(image);
        }
    }
}
