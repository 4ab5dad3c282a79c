/*
 * Wraps a MediaCodec in the CodecAdapter type and exposes it unchanged through the public codec
 * field; the constructor stores it without checks.
 */
package app.adapter;

import app.codec.CodecAdapter;

import android.media.MediaCodec;

/**
 * Adapts a codec that is already configured and started.
 */
public final class DirectCodecAdapter implements CodecAdapter {
    public final MediaCodec codec;

    public DirectCodecAdapter(MediaCodec codec) {
        this.codec = codec;
    }
}
