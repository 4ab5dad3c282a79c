// Stand-in for a camera device's information.
package cameracore;

public class CameraInfoHandle {
}
