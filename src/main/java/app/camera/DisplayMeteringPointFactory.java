/*
 * Stores the display, the camera info handle and the float width and height exactly as given, with
 * no range or null checks; InstanceMessageTest builds one through selector 14 and reads display
 * and height back.
 */
package app.camera;

import android.view.Display;

import cameracore.CameraInfoHandle;

/**
 * Makes metering points for a camera from coordinates on a display of the given size.
 */
public final class DisplayMeteringPointFactory {
    public final Display display;
    public final CameraInfoHandle cameraInfo;
    public final float width;
    public final float height;

    public DisplayMeteringPointFactory(Display display, CameraInfoHandle cameraInfo, float width, float height) {
        this.display = display;
        this.cameraInfo = cameraInfo;
        this.width = width;
        this.height = height;
    }
}
