// Stand-in for a camera device: release() gives the future that the device completes once it
// has let go.
package cameracore;

import concurrent.Completer;

import com.google.common.util.concurrent.ListenableFuture;

public class CameraHandle {
    public final Completer released = new Completer();

    public ListenableFuture<Object> release() {
        return this.released.future;
    }
}
