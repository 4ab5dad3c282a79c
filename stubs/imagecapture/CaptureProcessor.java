// Stand-in for the camera library's capture pipeline: the current request, and the images and
// errors it receives.
package imagecapture;

import capture.CaptureError;

import java.util.ArrayList;
import java.util.List;

public final class CaptureProcessor {
    public Object currentRequest;
    public final List<Object> images = new ArrayList<>();
    public final List<CaptureError> errors = new ArrayList<>();

    public void onImageAcquired(Object image) {
        this.images.add(image);
    }

    public void onCaptureError(CaptureError error) {
        this.errors.add(error);
    }
}
