/*
 * A read-only view of one capture's metadata, plus addListener. The getters return its kind,
 * timing, format and the platform CaptureResult, and isSupported answers per feature. Timestamp,
 * offset and start time are longs whose unit the interface leaves open.
 */
package app.capture;

import app.listeners.CaptureListener;

import android.hardware.camera2.CaptureResult;

/**
 * Metadata of one capture, as listeners receive it.
 */
public interface CaptureResultData {
    CaptureKind getKind();

    long getOffset();

    void addListener(CaptureListener listener);

    CapturePriority getPriority();

    long getTimestamp();

    CaptureResult getCaptureResult();

    boolean isSupported(CaptureFeature feature);

    CaptureDataType getDataType();

    CaptureSampleType getSampleType();

    CaptureFormat getFormat();

    long getStartTime();
}
