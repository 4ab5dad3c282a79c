/*
 * A single-method listener that receives each CaptureResultData it is handed.
 */
package app.listeners;

import app.capture.CaptureResultData;

public interface CaptureListener {
    void onCaptureData(CaptureResultData data);
}
