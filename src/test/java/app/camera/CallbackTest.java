/*
 * Robolectric tests of PigeonCallbackDispatcher wrappers for cues, images, key replies and
 * strong-reference replies, plus the thread hop in ImageReleaseListener. Each test builds a
 * dispatcher from a selector and a target, drives one callback method, and checks the target's
 * recorded state, the identity of passed-through values, or the log.
 */
package app.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.executors.CameraExecutor;
import app.image.ImageReleaseListener;

import android.graphics.SurfaceTexture;
import android.media.ImageWriter;
import android.view.Surface;

import cameraplugin.EventTarget;
import cameraplugin.PluginEvent;
import cameraplugin.StrongReferenceRequest;
import capture.CaptureError;
import capture.CaptureRequestInfo;
import imagecapture.CaptureProcessor;
import keyevent.PendingKeyEvent;
import keys.KeyHandledCallback;
import subtitle.CueCollector;
import subtitle.CueEntry;
import subtitle.TimedCues;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CallbackTest {
    @Test
    public void cuesBeforeTheOutputStartAreKeptButNotEmitted() {
        List<CueEntry> emitted = new ArrayList<>();
        CueCollector collector = new CueCollector(1_000_000L, emitted::add);
        PigeonCallbackDispatcher dispatcher = new PigeonCallbackDispatcher(22, collector);
        // 999_999 is one below the collector's start of 1_000_000, so it goes into entries but not
        // into emitted; 1_000_000 itself is emitted, which makes the start inclusive.
        dispatcher.accept(new TimedCues(999_999L, Collections.singletonList("early"), 10L));
        dispatcher.accept(new TimedCues(1_000_000L, Collections.singletonList("on time"), 10L));
        assertEquals(2, collector.entries.size());
        assertEquals(1, emitted.size());
        assertEquals(Collections.singletonList("on time"), emitted.get(0).timed.cues);
        // -9223372036854775807 is one above Long.MIN_VALUE, so time 0 lies past the start and even
        // a cue with a null list is emitted, giving two in total.
        new PigeonCallbackDispatcher(22, new CueCollector(-9223372036854775807L, emitted::add)).accept(new TimedCues(0L, null, 1L));
        assertEquals(2, emitted.size());
        List<TimedCues> sunk = new ArrayList<>();
        TimedCues cues = new TimedCues(5L, null, 1L);
        // Selector 0 with a CueSink hands on the very same TimedCues object, which is checked by
        // identity rather than equality.
        new PigeonCallbackDispatcher(0, (cueoutput.CueSink) sunk::add).accept(cues);
        assertSame(cues, sunk.get(0));
    }

    @Test
    public void imagesReachTheirHandlerOrBecomeCaptureErrors() {
        PendingImageHandler handler = new PendingImageHandler();
        // Selector 1 on a PendingImageHandler both counts the announcement in pendingCount and
        // stores the acquired image.
        new PigeonCallbackDispatcher(1, handler).onImageAvailable(() -> "image");
        assertEquals(1, handler.pendingCount);
        assertEquals(Collections.singletonList("image"), handler.images);

        CaptureProcessor processor = new CaptureProcessor();
        PigeonCallbackDispatcher dispatcher = new PigeonCallbackDispatcher(0, processor);
        // With no current request, a null image produces no error and never reaches images, as the
        // single-element check below shows.
        dispatcher.onImageAvailable(() -> null);
        assertTrue(processor.errors.isEmpty());
        dispatcher.onImageAvailable(() -> "frame");
        assertEquals(Collections.singletonList("frame"), processor.images);
        // From here on, request 7 is current, so failed acquisitions become CaptureErrors; the
        // first one is checked to carry id 7.
        processor.currentRequest = new CaptureRequestInfo(7);
        dispatcher.onImageAvailable(() -> null);
        IllegalStateException full = new IllegalStateException("maxImages");
        // A thrown IllegalStateException becomes the second error's cause, kept by identity, while
        // a null image gives an error with a fixed message and no cause.
        dispatcher.onImageAvailable(() -> {
            throw full;
        });
        CaptureError missing = processor.errors.get(0);
        assertEquals(7, missing.requestId);
        assertEquals("Failed to acquire latest image", missing.failure.getMessage());
        assertNull(missing.failure.getCause());
        assertSame(full, processor.errors.get(1).failure.getCause());
    }

    @Test
    public void imageReleaseRunsOffTheCallingThread() throws Exception {
        Surface surface = new Surface(new SurfaceTexture(0));
        ImageWriter writer = ImageWriter.newInstance(surface, 1);
        CompletableFuture<Thread> ran = new CompletableFuture<>();
        List<ImageWriter> released = new ArrayList<>();
        // The callback records the writer and its thread; because ran completes after the add, the
        // list write is visible to the test thread once ran.get returns.
        new ImageReleaseListener(new CameraExecutor(), w -> {
            released.add(w);
            ran.complete(Thread.currentThread());
        }).onImageReleased(writer);
        // The five-second bound makes a task that never runs fail the test instead of hanging it,
        // and the thread check shows the callback left the caller's thread.
        assertNotSame(Thread.currentThread(), ran.get(5, TimeUnit.SECONDS));
        assertSame(writer, released.get(0));
        writer.close();
        surface.release();
    }

    @Test
    public void keyRepliesCallBackOnceWithHandled() throws Exception {
        List<Boolean> handled = new ArrayList<>();
        // Selector 3 with a PendingKeyEvent turns each JSON reply into exactly one
        // KeyHandledCallback call.
        PigeonCallbackDispatcher dispatcher = new PigeonCallbackDispatcher(3, new PendingKeyEvent((KeyHandledCallback) handled::add));
        dispatcher.onReply(new JSONObject("{\"handled\":true}"));
        dispatcher.onReply(null);
        dispatcher.onReply(new JSONObject("{\"other\":1}"));
        // The result is true only when handled is true; a null reply and a reply without the key
        // both give false, and a failure is logged under KeyEventChannel.
        assertEquals(Arrays.asList(true, false, false), handled);
        assertTrue(ShadowLog.getLogsForTag("KeyEventChannel").get(0).msg.startsWith("Unable to unpack JSON message"));
    }

    @Test
    public void strongReferenceRepliesLogFailuresOnly() {
        // Identifier 5 is the value the failure log line must name.
        PigeonCallbackDispatcher dispatcher = new PigeonCallbackDispatcher(0, new StrongReferenceRequest(5L));
        // A one-element list holding null is the success shape and logs nothing.
        dispatcher.onReply(Collections.singletonList(null));
        assertTrue(ShadowLog.getLogsForTag("PigeonProxyApiRegistrar").isEmpty());
        dispatcher.onReply(Arrays.asList("code", "message", null));
        dispatcher.onReply("not a list");
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("PigeonProxyApiRegistrar");
        // An error triple and a reply that is not a list each log once, so there are two lines in
        // all, and the second names identifier 5.
        assertEquals(2, logs.size());
        assertEquals("Failed to remove Dart strong reference with identifier: 5", logs.get(1).msg);
    }

    @Test
    public void handOnsPassTheirValuesThrough() {
        List<PluginEvent> events = new ArrayList<>();
        PluginEvent event = new PluginEvent();
        // The outer dispatcher forwards to the inner one, which forwards to the EventTarget, and
        // the same event object arrives at the end.
        new PigeonCallbackDispatcher(0, new PigeonCallbackDispatcher(0, (EventTarget) events::add)).forwardEvent(event);
        assertSame(event, events.get(0));
        provider.ProvidedValue value = new provider.ProvidedValue();
        // get, transform and apply each return the held or produced value itself, which is checked
        // by identity.
        assertSame(value, new PigeonCallbackDispatcher(0, value).get());
        pipeline.StageResult result = new pipeline.StageResult();
        assertSame(result, new PigeonCallbackDispatcher(0, new pipeline.StageOwner()).transform(result));
        assertSame(futureutil.CompletedFuture.NULL_RESULT, new PigeonCallbackDispatcher(0, (chain.ChainStep) input -> futureutil.CompletedFuture.NULL_RESULT).apply("in"));
    }
}
