/*
 * Checks the shutdown future made by running a PigeonCallbackDispatcher built with 0 against a
 * CameraRuntime, and the deferred results of dispatchers built with 25, 3 and 5. FutureFactory
 * runs each dispatcher at once with a fresh Completer, so every assertion after create() sees the
 * state the dispatcher has already left. Shutdown must trigger the runtime's hook and empty the
 * camera registry. Overlapping shutdown calls must share one deinit future, which resolves only
 * after every registered camera's release completes.
 */
package app.camera;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cameracore.CameraHandle;
import concurrent.Completer;
import support.FutureFactory;
import surfaceoutput.SettableResult;
import surfaceoutput.SurfaceOutputEntry;

import com.google.common.util.concurrent.ListenableFuture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ShutdownTest {
    /**
     * JUnit makes a new test instance for each method, so every test gets its own runtime and
     * registry state never carries over.
     */
    private final CameraRuntime runtime = new CameraRuntime();

    private ListenableFuture<Object> shutdown() {
        return FutureFactory.create(new PigeonCallbackDispatcher(0, runtime));
    }

    @Test
    public void shutdownWaitsForEveryCameraRelease() throws Exception {
        CameraHandle front = new CameraHandle();
        CameraHandle back = new CameraHandle();
        runtime.registry.cameras.put("0", front);
        runtime.registry.cameras.put("1", back);
        ListenableFuture<Object> first = shutdown();
        assertTrue(runtime.shutdownHook.triggered);
        assertTrue(runtime.registry.cameras.isEmpty());
        // Captured before the second call so the next assertion can prove that the second shutdown
        // reuses the deinit future already in flight.
        ListenableFuture<Object> pending = runtime.registry.deinitFuture;
        ListenableFuture<Object> second = shutdown();
        assertSame(pending, runtime.registry.deinitFuture);
        // With only one of the two cameras released, both the shared future and the first caller's
        // future must still be pending.
        front.released.set(null);
        assertFalse(pending.isDone() || first.isDone());
        back.released.set(null);
        // The timeout turns a hang into a test failure instead of a blocked run.
        first.get(5, TimeUnit.SECONDS);
        second.get(5, TimeUnit.SECONDS);
        // After completion the test expects both deinit fields to be back to null.
        assertNull(runtime.registry.deinitFuture);
        assertNull(runtime.registry.deinitCompleter);
    }

    @Test
    public void shutdownWithoutCamerasCompletesAtOnce() throws Exception {
        // With no cameras registered, the future completes with null without any release to wait
        // for.
        assertNull(shutdown().get(5, TimeUnit.SECONDS));
    }

    @Test
    public void deferredResultsResolveThroughTheirCompleters() throws Exception {
        SettableResult settable = new SettableResult();
        // Setting settable.completer resolves this future, so the dispatcher built with 25 must
        // store the factory's completer in the SettableResult.
        ListenableFuture<Object> settableFuture = FutureFactory.create(new PigeonCallbackDispatcher(25, settable));
        settable.completer.set("value");
        assertSame("value", settableFuture.get());

        SurfaceOutputEntry output = new SurfaceOutputEntry();
        // The same hand-off as above, through the surface output's closeCompleter.
        ListenableFuture<Object> closeFuture = FutureFactory.create(new PigeonCallbackDispatcher(3, output));
        output.closeCompleter.set(null);
        assertTrue(closeFuture.isDone());

        MessageReply source = reply -> { };
        Completer completer = new Completer();
        // Called directly rather than through FutureFactory so the returned tag can be checked:
        // the source's toString followed by " [fetch@".
        assertTrue(((String) new PigeonCallbackDispatcher(5, source).execute(completer)).startsWith(source + " [fetch@"));
        assertFalse(completer.future.isDone());
        // Runs the tasks queued on the main looper; the previous assertion shows the completion
        // was posted there rather than done inline.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(source, completer.future.get());
    }
}
