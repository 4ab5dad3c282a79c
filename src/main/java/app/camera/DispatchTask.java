/*
 * One Runnable class whose selector decides at run time what happens to target and argument. It
 * either finishes a registry's release bookkeeping, completes a Completer with null or with
 * target, or reports a released image. All three fields are fixed at construction, so a task can
 * be queued and run later on any executor.
 */
package app.camera;

import app.imaging.ImageWriterCallback;

import android.media.ImageWriter;

import cameracore.CameraRegistry;
import concurrent.Completer;

/**
 * Shared Runnable: [selector] picks which behaviour runs against target and argument.
 */
public final class DispatchTask implements Runnable {
    public final int selector;
    public final Object target;
    public final Object argument;

    public DispatchTask(int selector, Object target, Object argument) {
        this.selector = selector;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        switch (this.selector) {
            case 14:
                // One camera has been released; the last one completes the registry's deinit.
                CameraRegistry registry = (CameraRegistry) this.target;
                // Removal and the emptiness check share registry.lock, so among concurrent release
                // tasks exactly one sees the set become empty. With two cameras releasing, the
                // first task leaves one entry and the second empties the set and finishes the
                // deinit.
                synchronized (registry.lock) {
                    registry.releasingCameras.remove(this.argument);
                    if (registry.releasingCameras.isEmpty()) {
                        // The completer is set before its field is nulled; in the reverse order
                        // there would be nothing left to complete.
                        registry.deinitCompleter.set(null);
                        registry.deinitFuture = null;
                        registry.deinitCompleter = null;
                    }
                }
                break;
            case 1:
                ((Completer) this.argument).set(null);
                break;
            case 17:
                ((Completer) this.argument).set(this.target);
                break;
            // Any selector other than 14, 1 and 17 lands here, so target must be an
            // ImageWriterCallback and argument an ImageWriter, or the cast throws
            // ClassCastException.
            default:
                ((ImageWriterCallback) this.target).onImageReleased((ImageWriter) this.argument);
                break;
        }
    }
}
