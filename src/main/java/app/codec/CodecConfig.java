/*
 * An immutable bundle of the four inputs that opening a codec uses: the CodecInfo, the
 * MediaFormat, an output Surface and a MediaCrypto. The constructor stores them without checks, so
 * any of them may arrive null.
 */
package app.codec;

import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.view.Surface;

/**
 * What openCodec needs: which codec to create and how to configure it.
 */
public final class CodecConfig {
    public final CodecInfo codecInfo;
    public final MediaFormat format;
    public final Surface surface;
    public final MediaCrypto crypto;

    public CodecConfig(CodecInfo codecInfo, MediaFormat format, Surface surface, MediaCrypto crypto) {
        this.codecInfo = codecInfo;
        this.format = format;
        this.surface = surface;
        this.crypto = crypto;
    }
}
