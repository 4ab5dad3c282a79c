// Stand-in for the camera library's capture error for one request.
package capture;

import app.camera.CaptureFailure;

public final class CaptureError {
    public final int requestId;
    public final CaptureFailure failure;

    public CaptureError(int requestId, CaptureFailure failure) {
        this.requestId = requestId;
        this.failure = failure;
    }
}
