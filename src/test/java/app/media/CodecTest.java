/*
 * Checks that MediaCodecHub.openCodec returns a DirectCodecAdapter whose codec is already
 * configured and started. It also checks that an exception thrown while configuring reaches the
 * caller as the very same object. A further test checks that a LayoutMeasurer built from a
 * MediaCodecInfo and a MIME type holds that type's CodecCapabilities. For a type the codec lacks,
 * it must instead throw a CodecQueryException that names the type and has the platform's
 * IllegalArgumentException as cause. Robolectric's ShadowMediaCodec and ShadowMediaCodecList
 * provide the codecs.
 */
package app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import app.adapter.DirectCodecAdapter;
import app.codec.CodecConfig;
import app.codec.CodecInfo;
import app.decoder.CodecQueryException;
import app.layout.LayoutMeasurer;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.view.Surface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;

import java.nio.ByteBuffer;

@RunWith(RobolectricTestRunner.class)
public class CodecTest {
    /**
     * An AAC format at 44100 Hz with 2 channels. Every config here uses it, and the fake codec
     * list advertises it as its capability.
     */
    private static final MediaFormat FORMAT = MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 2);

    private static CodecConfig config(String name) {
        return new CodecConfig(new CodecInfo(name), FORMAT, null, null);
    }

    @Test
    public void opensConfiguredAndStartedCodec() throws Exception {
        MediaCodec codec = ((DirectCodecAdapter) new MediaCodecHub(0).openCodec(config("c2.test.decoder"))).codec;
        // Only a started codec hands out input buffers.
        assertTrue(codec.dequeueInputBuffer(0) >= 0);
    }

    @Test
    public void failingConfigureRethrowsTheSameException() {
        IllegalStateException failure = new IllegalStateException("configure failed");
        // Registers a decoder whose onConfigured throws, so the failure comes out of the configure
        // step inside openCodec.
        ShadowMediaCodec.addDecoder("c2.broken.decoder", new ShadowMediaCodec.CodecConfig(64, 64, new ShadowMediaCodec.CodecConfig.Codec() {
            @Override
            public void process(ByteBuffer in, ByteBuffer out) {
            }

            @Override
            public void onConfigured(MediaFormat format, Surface surface, MediaCrypto crypto, int flags) {
                throw failure;
            }
        }));
        // assertSame, not just the type, proves that openCodec lets the original exception through
        // without wrapping or replacing it.
        assertSame(failure, assertThrows(IllegalStateException.class, () -> new MediaCodecHub(0).openCodec(config("c2.broken.decoder"))));
    }

    @Test
    public void readsCapabilitiesOrNamesTheMissingType() {
        // Adds one codec whose only capability is the AAC format, which makes it the first entry
        // of the full codec list.
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("c2.test.aac")
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(FORMAT).build()).build());
        MediaCodecInfo info = new MediaCodecList(MediaCodecList.ALL_CODECS).getCodecInfos()[0];
        assertTrue(new LayoutMeasurer(info, "audio/mp4a-latm") {}.target instanceof MediaCodecInfo.CodecCapabilities);
        // The codec does not support video/avc, so the platform's capability lookup throws and the
        // constructor wraps that exception.
        CodecQueryException e = assertThrows(CodecQueryException.class, () -> new LayoutMeasurer(info, "video/avc") {});
        assertEquals("Unable to get CodecCapabilities for mime: video/avc", e.getMessage());
        assertTrue(e.getCause() instanceof IllegalArgumentException);
    }
}
