package app.codec;

/**
 * A started codec, as CodecAdapterFactory.openCodec hands it back.
 */
public interface CodecAdapter {
}
