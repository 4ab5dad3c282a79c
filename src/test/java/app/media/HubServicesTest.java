/*
 * Checks several separate services carried by MediaCodecHub. They are: the values it reports as a
 * capture result when nothing was captured, a one-time clock read into the static ClockState, and
 * initialize() with and without variant 9. The rest cover building a Mac from a given or a default
 * provider, ProfileInstaller log entries, and reading a timestamp from the first line of a stream.
 * The tests share only the statics ClockState and FirelogRegistry, which they reset or compare
 * against a baseline.
 */
package app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import app.capture.CaptureFormat;
import app.capture.CaptureKind;
import app.capture.CapturePriority;
import app.capture.CaptureResultData;
import app.clock.ClockState;
import app.container.FragmentRegistry;
import app.platform.PlatformComponent;
import app.platform.PlatformInfo;
import app.stream.DataSourceStream;
import app.telemetry.FirelogRegistry;

import android.net.Uri;
import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Mac;

@RunWith(RobolectricTestRunner.class)
public class HubServicesTest {
    private final MediaCodecHub hub = new MediaCodecHub(0);

    @Test
    public void describesAnEmptyCapture() {
        List<CaptureResultData> received = new ArrayList<>();
        // addListener must call the listener at once with the hub itself, so received already
        // holds one item.
        hub.addListener(received::add);
        assertSame(hub, received.get(0));
        assertEquals(CaptureKind.UNKNOWN, hub.getKind());
        assertEquals(CaptureFormat.UNKNOWN, hub.getFormat());
        assertEquals(CapturePriority.DEFAULT, hub.getPriority());
        // The timestamp falls back to -1, while offset and start time throw NoSuchElementException
        // instead of returning a fallback value.
        assertEquals(-1L, hub.getTimestamp());
        assertNull(hub.getCaptureResult());
        assertFalse(hub.isSupported(null));
        assertFalse(hub.next());
        assertThrows(java.util.NoSuchElementException.class, hub::getOffset);
        assertThrows(java.util.NoSuchElementException.class, hub::getStartTime);
    }

    @Test
    public void refreshClockReadsTheTimeOnce() throws IOException {
        // Reset first because ClockState is static and another test may already have set it.
        ClockState.initialized = false;
        hub.refreshClock();
        assertTrue(ClockState.initialized);
        assertTrue(ClockState.time > 0);
        // Overwriting time and refreshing again shows the time is read only while initialized is
        // false; the second call leaves 5 in place.
        ClockState.time = 5;
        hub.refreshClock();
        assertEquals(5, ClockState.time);
    }

    @Test
    public void initializeRegistersTelemetryUnlessVariantNine() {
        // The lookup passed is null, so variant 9 must produce its PlatformComponent without
        // calling it.
        assertTrue(new MediaCodecHub(9).initialize(null) instanceof PlatformComponent);
        List<Class<?>> asked = new ArrayList<>();
        // Baseline count, because FirelogRegistry.registered is static and may already hold
        // entries from other tests.
        int registered = FirelogRegistry.registered.size();
        // The no-argument constructor gives variant 0. Its initialize asks the lookup for
        // PlatformInfo first and registers exactly one telemetry entry.
        Object made = new MediaCodecHub().initialize(type -> {
            asked.add(type);
            return new PlatformInfo();
        });
        assertEquals(0, ((MediaCodecHub) made).variant);
        assertEquals(PlatformInfo.class, asked.get(0));
        assertEquals(registered + 1, FirelogRegistry.registered.size());
        // A null FragmentRegistry is refused with a NullPointerException whose message names
        // fragmentManager.
        assertTrue(assertThrows(NullPointerException.class, () -> new MediaCodecHub((FragmentRegistry) null)).getMessage().contains("fragmentManager"));
    }

    @Test
    public void makesMacFromProviderOrDefault() throws Exception {
        // A null provider gives a Mac from the default lookup. Passing that Mac's provider back
        // must give a Mac from the same provider.
        Mac mac = hub.getInstance("HmacSHA256", null);
        assertSame(mac.getProvider(), hub.getInstance("HmacSHA256", mac.getProvider()).getProvider());
        // An unknown algorithm name lets NoSuchAlgorithmException reach the caller.
        assertThrows(NoSuchAlgorithmException.class, () -> hub.getInstance("NoSuchMac", null));
    }

    @Test
    public void logsInstallResults() {
        IOException failure = new IOException("disk");
        // The test pins code 7 to an error entry, RESULT_IO_EXCEPTION, that carries the exception.
        // Code 1 gives a debug entry, RESULT_INSTALL_SUCCESS.
        hub.logResult(7, failure);
        hub.logResult(1, null);
        hub.logCompressedProfile();
        // ShadowLog keeps entries per tag in the order they were logged, so the indexes follow the
        // three calls above.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ProfileInstaller");
        assertEquals(Log.ERROR, logs.get(0).type);
        assertEquals("RESULT_IO_EXCEPTION", logs.get(0).msg);
        assertSame(failure, logs.get(0).throwable);
        assertEquals(Log.DEBUG, logs.get(1).type);
        assertEquals("RESULT_INSTALL_SUCCESS", logs.get(1).msg);
        assertEquals("DIAGNOSTIC_PROFILE_IS_COMPRESSED", logs.get(2).msg);
    }

    private Object readLine(String text) throws IOException {
        // Feeds the text to readFromUri as UTF-8 bytes in a DataSourceStream; the uri is Uri.EMPTY
        // in every case.
        return hub.readFromUri(Uri.EMPTY, new DataSourceStream(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8))));
    }

    @Test
    public void readsTheFirstLineAsEpochMillis() throws IOException {
        // Only the first line counts, and text after the newline is ignored. A time without an
        // offset is read as UTC, so one second past the epoch gives 1000 ms. The same instant
        // written one hour ahead with +01:00 also gives 1000. Empty input gives null.
        assertEquals(1704164645000L, readLine("2024-01-02T03:04:05Z\nignored"));
        assertEquals(1000L, readLine("1970-01-01T00:00:01"));
        assertEquals(1000L, readLine("1970-01-01T01:00:01+01:00"));
        assertNull(readLine(""));
    }
}
