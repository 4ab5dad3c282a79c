/*
 * Implements TaskCallback with start and finish hooks that do nothing and that subclasses cannot
 * override.
 */
package app.callbacks;

import app.camera.VariantHandler;
import app.events.TaskCallback;

public class EmptyCallback implements TaskCallback {
    @Override
    public final void onStarted(VariantHandler handler) {
    }

    @Override
    public final void onFinished(VariantHandler handler) {
    }
}
