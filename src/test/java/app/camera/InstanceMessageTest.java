/*
 * Robolectric tests of instance-creation messages, where the first message element is the
 * identifier. A successful selector must add one object to the registrar's InstanceManager under
 * that identifier and reply [null]. A failure must reply with an error triple and add nothing.
 */
package app.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.hardware.camera2.CaptureRequest;
import android.hardware.display.DisplayManager;
import android.util.Range;
import android.util.Size;
import android.view.Display;

import cameracore.CameraInfoHandle;
import cameraplugin.ApiRegistrar;
import cameraplugin.HostAction;
import cameraplugin.HostListener;
import cameraplugin.ProxyApiHost;
import cameraplugin.RecordEventListener;
import cameraplugin.RecordingApiHost;
import cameraplugin.SizeResolutionFilter;
import resolution.AspectRatioRule;
import resolution.ResolutionRule;
import resolution.ResolutionSelection;
import video.PendingCapture;
import video.Recording;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class InstanceMessageTest {
    /**
     * Wraps the varargs into the message list and collects replies through a list adder. It
     * requires exactly one reply before casting that reply to a list, so a missing or doubled
     * reply fails here.
     */
    private static List<?> send(int selector, Object host, Object... message) {
        List<Object> replies = new ArrayList<>();
        new PigeonCallbackDispatcher(selector, host).handleMessage(Arrays.asList(message), replies::add);
        assertEquals(1, replies.size());
        return (List<?>) replies.get(0);
    }

    @Test
    public void eachSelectorAddsItsInstance() {
        Context app = RuntimeEnvironment.getApplication();
        // The registrar gets a context for the default display; the factory from selector 14 is
        // later checked to hold a non-null display.
        ApiRegistrar registrar = new ApiRegistrar(app.createDisplayContext(app.getSystemService(DisplayManager.class).getDisplay(Display.DEFAULT_DISPLAY)));
        ProxyApiHost proxy = new ProxyApiHost(registrar);
        RecordingApiHost recording = new RecordingApiHost(registrar);
        // [null] is the success reply for every selector below except 16.
        List<Object> ok = Collections.singletonList(null);
        assertEquals(ok, send(9, proxy, 1L));
        assertEquals(ok, send(10, proxy, 2L, 10L, 30L));
        assertEquals(ok, send(11, proxy, 3L, 640L, 480L));
        assertEquals(ok, send(12, proxy, 4L));
        // The map from a CaptureRequest key to its value is stored under id 5 and read back by
        // that key.
        assertEquals(ok, send(13, recording, 5L, Collections.singletonMap(CaptureRequest.CONTROL_AE_LOCK, true)));
        // 0.5 and 0.25 travel as doubles in the message, and the stored factory's height reads
        // back as 0.25f.
        assertEquals(ok, send(14, proxy, 6L, new CameraInfoHandle(), 0.5, 0.25));
        assertEquals(ok, send(15, proxy, 7L));
        assertEquals(ok, send(17, proxy, 8L, new Size(1, 2)));
        SizeResolutionFilter filter = new SizeResolutionFilter(new Size(3, 4));
        ResolutionRule rule = new ResolutionRule();
        // The null is the fourth message element; the stored selection gets
        // AspectRatioRule.DEFAULT plus the given rule and filter, compared by identity.
        assertEquals(ok, send(18, recording, 9L, filter, rule, null));
        assertEquals(ok, send(19, recording, 10L));
        RecordEventListener listener = new RecordEventListener(recording);
        // Selector 16 replies with the Recording it created instead of null, and that Recording's
        // listener is the one sent.
        assertSame(listener, ((Recording) send(16, recording, new PendingCapture(), listener).get(0)).listener);

        cameraplugin.InstanceManager instances = registrar.instanceManager;
        // Range and Size values are compared by value, while hosts, keys, rules and filters are
        // compared by identity.
        assertSame(proxy, ((HostListener) instances.getInstance(1)).host);
        assertEquals(new Range<>(10, 30), instances.getInstance(2));
        assertEquals(new Size(640, 480), instances.getInstance(3));
        assertSame(CaptureRequest.CONTROL_AE_LOCK, instances.getInstance(4));
        assertEquals(true, ((Map<?, ?>) instances.getInstance(5)).get(CaptureRequest.CONTROL_AE_LOCK));
        DisplayMeteringPointFactory factory = (DisplayMeteringPointFactory) instances.getInstance(6);
        assertNotNull(factory.display);
        assertEquals(0.25f, factory.height, 0f);
        assertEquals(0, ((HostAction) instances.getInstance(7)).kind);
        assertEquals(new Size(1, 2), ((SizeResolutionFilter) instances.getInstance(8)).size);
        ResolutionSelection selection = (ResolutionSelection) instances.getInstance(9);
        assertSame(AspectRatioRule.DEFAULT, selection.aspectRatioRule);
        assertSame(rule, selection.resolutionRule);
        assertSame(filter, selection.filter);
        assertSame(recording, ((RecordEventListener) instances.getInstance(10)).host);
    }

    @Test
    public void failuresReplyWithTheWrappedErrorAndAddNothing() {
        ApiRegistrar registrar = new ApiRegistrar(RuntimeEnvironment.getApplication());
        ProxyApiHost proxy = new ProxyApiHost(registrar);
        // A lower bound of 30 above an upper bound of 10 makes the Range constructor throw
        // IllegalArgumentException; the reply is a three-element list that starts with that
        // class's simple name.
        List<?> reply = send(10, proxy, 1L, 30L, 10L);
        assertEquals("IllegalArgumentException", reply.get(0));
        assertEquals(3, reply.size());
        // On a plain application context rather than a display context, selector 14 also replies
        // with a three-element error.
        assertEquals(3, send(14, proxy, 2L, new CameraInfoHandle(), 0.5, 0.5).size());
        // Neither failed call left an instance under its identifier.
        assertNull(registrar.instanceManager.getInstance(1));
        assertNull(registrar.instanceManager.getInstance(2));
    }
}
