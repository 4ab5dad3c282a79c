/*
 * Hands a VariantHandler to the callback at the start of a task and again at its finish.
 */
package app.events;

import app.camera.VariantHandler;

public interface TaskCallback {
    void onStarted(VariantHandler handler);

    void onFinished(VariantHandler handler);
}
