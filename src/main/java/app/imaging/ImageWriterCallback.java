/*
 * A single-method interface, so a lambda can stand in for it, as CallbackTest does through
 * ImageReleaseListener.
 */
package app.imaging;

import android.media.ImageWriter;

/**
 * Told when an ImageWriter has released an image; the camera pipeline hands it in.
 */
public interface ImageWriterCallback {
    void onImageReleased(ImageWriter writer);
}
