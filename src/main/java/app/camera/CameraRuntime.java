/*
 * Groups three parts that one camera runtime owns: a shutdown flag, a camera registry and a
 * single-thread executor. Each is created fresh per instance, so two runtimes never share them.
 */
package app.camera;

import app.executors.CameraExecutor;

import cameracore.CameraRegistry;

/**
 * The camera runtime that PigeonCallbackDispatcher selector 0 shuts down.
 */
public final class CameraRuntime {
    public final ShutdownHook shutdownHook = new ShutdownHook();
    public final CameraRegistry registry = new CameraRegistry();
    public final CameraExecutor executor = new CameraExecutor();

    public static final class ShutdownHook {
        /**
         * Volatile, so a trigger on one thread is seen by readers on any other thread without a
         * lock.
         */
        public volatile boolean triggered;

        public void trigger() {
            this.triggered = true;
        }
    }
}
