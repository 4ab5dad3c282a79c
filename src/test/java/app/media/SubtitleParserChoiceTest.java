/*
 * Checks how MediaCodecHub picks a subtitle parser, a cue type and subtitle support from a
 * TrackFormat's MIME type. WebVTT, DVB, PGS and TTML each get their own parser, and tx3g and SSA
 * map to cue types 2 and 1. Unknown and null MIME types are not subtitles. For those, createParser
 * and getCueType throw an IllegalArgumentException that names the type.
 */
package app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import app.camera.VariantHandler;
import app.dvb.DvbParser;
import app.format.TrackFormat;
import app.ttml.TtmlParser;
import app.webvtt.WebvttParser;

import org.junit.Test;

import java.util.Collections;
import java.util.List;

public class SubtitleParserChoiceTest {
    private final MediaCodecHub hub = new MediaCodecHub(0);

    @Test
    public void choosesParserAndCueTypeByMimeType() {
        List<byte[]> init = Collections.singletonList(new byte[] {1});
        assertEquals(12, ((WebvttParser) hub.createParser(new TrackFormat("text/vtt", null))).variant);
        // assertSame shows that the DVB parser receives the very list given to the TrackFormat.
        assertSame(init, ((DvbParser) hub.createParser(new TrackFormat("application/dvbsubs", init))).initializationData);
        assertEquals(9, ((VariantHandler) hub.createParser(new TrackFormat("application/pgs", null))).variant);
        assertTrue(hub.createParser(new TrackFormat("application/ttml+xml", null)) instanceof TtmlParser);
        assertEquals(2, hub.getCueType(new TrackFormat("application/x-quicktime-tx3g", init)));
        assertEquals(1, hub.getCueType(new TrackFormat("text/x-ssa", init)));
        assertTrue(hub.isSubtitleMime(new TrackFormat("application/x-subrip", null)));
    }

    @Test
    public void rejectsUnsupportedAndNullTypes() {
        assertFalse(hub.isSubtitleMime(new TrackFormat(null, null)));
        assertFalse(hub.isSubtitleMime(new TrackFormat("video/avc", null)));
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> hub.createParser(new TrackFormat("video/avc", null)));
        assertEquals("Unsupported MIME type: video/avc", e.getMessage());
        e = assertThrows(IllegalArgumentException.class, () -> hub.getCueType(new TrackFormat(null, null)));
        // A null MIME type appears as the word null in the message, as string concatenation prints
        // it.
        assertEquals("Unsupported MIME type: null", e.getMessage());
    }
}
