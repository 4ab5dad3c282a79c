/*
 * Delivers capture data to a listener synchronously on the caller's thread. Nothing is stored, so
 * each add gives exactly one callback.
 */
package app.camera;

import app.capture.CaptureResultData;
import app.listeners.CaptureListener;

public final class CaptureResultSupport {
    /**
     * The data is complete when it is added, so the listener receives it at once.
     */
    public static void addListener(CaptureResultData data, CaptureListener listener) {
        listener.onCaptureData(data);
    }
}
