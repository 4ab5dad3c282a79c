/*
 * An Executor backed by one daemon thread named CameraExecutor. Submitted tasks therefore run one
 * at a time in submission order, and the thread never keeps the JVM alive.
 */
package app.executors;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs each task in turn on the executor's own thread.
 */
public final class CameraExecutor implements Executor {
    /**
     * If a task throws and its worker thread dies, the single-thread executor starts a replacement
     * thread for later tasks.
     */
    private final ExecutorService thread = Executors.newSingleThreadExecutor(task -> {
        Thread worker = new Thread(task, "CameraExecutor");
        worker.setDaemon(true);
        return worker;
    });

    @Override
    public void execute(Runnable task) {
        this.thread.execute(task);
    }
}
