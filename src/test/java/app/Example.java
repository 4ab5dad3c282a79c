/*
 * A Robolectric run that drives a few hub and dispatcher jobs end to end and prints what each
 * returns, with no assertions. It covers subtitle parser choice, path parsing, a runtime shutdown
 * that waits on two camera releases, and one size-instance message.
 */
package app;

import app.camera.CameraRuntime;
import app.camera.PigeonCallbackDispatcher;
import app.format.TrackFormat;
import app.media.MediaCodecHub;

import cameracore.CameraHandle;
import cameraplugin.ApiRegistrar;
import cameraplugin.ProxyApiHost;

import com.google.common.util.concurrent.ListenableFuture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import support.FutureFactory;

/**
 * Plays the hosts' part and prints what a few jobs return.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() throws Exception {
        MediaCodecHub hub = new MediaCodecHub(0);
        Object parser = hub.createParser(new TrackFormat("text/x-ssa", Arrays.asList(new byte[] {1})));
        System.out.println("parser for text/x-ssa: " + parser.getClass().getSimpleName());
        System.out.println("parsed path: " + MediaCodecHub.sourceFromString("/data//media/./a.vtt", false).asString());

        CameraRuntime runtime = new CameraRuntime();
        CameraHandle front = new CameraHandle();
        CameraHandle back = new CameraHandle();
        runtime.registry.cameras.put("0", front);
        runtime.registry.cameras.put("1", back);
        ListenableFuture<Object> shutdown = FutureFactory.create(new PigeonCallbackDispatcher(0, runtime));
        // The two isDone prints bracket the completion of both cameras' released futures.
        System.out.println("shutdown done before the releases: " + shutdown.isDone());
        front.released.set(null);
        back.released.set(null);
        // The timeout makes a shutdown that never finishes fail the run after five seconds instead
        // of hanging it.
        shutdown.get(5, TimeUnit.SECONDS);
        System.out.println("shutdown done after the releases: " + shutdown.isDone());

        ProxyApiHost host = new ProxyApiHost(new ApiRegistrar(RuntimeEnvironment.getApplication()));
        // The message is the instance identifier followed by width and height; InstanceMessageTest
        // checks that selector 11 stores a Size of 640 by 480 under that identifier, which the
        // last print reads back.
        new PigeonCallbackDispatcher(11, host).handleMessage(Arrays.asList(7L, 640L, 480L),
                reply -> System.out.println("size message reply: " + reply));
        System.out.println("instance 7: " + host.registrar.instanceManager.getInstance(7L));
    }
}
