// Stand-in for the camera library's image reader listener.
package cameracore;

public interface ImageAvailableListener {
    void onImageAvailable(ImageReaderSource reader);
}
