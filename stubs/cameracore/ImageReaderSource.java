// Stand-in for the camera's image reader, handed in by the camera.
package cameracore;

public interface ImageReaderSource {
    Object acquireLatestImage();
}
