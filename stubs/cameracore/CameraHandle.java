// Stand-in for a camera device: release() gives the future that the device completes once it
// has let go.
package cameracore;

import concurrent.Completer;

import listenable.ObservableFuture;

public class CameraHandle {
    public final Completer released = new Completer();

    public ObservableFuture release() {
        return this.released.future;
    }
}
