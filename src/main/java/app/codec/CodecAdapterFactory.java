/*
 * Builds a CodecAdapter from a CodecConfig; failures while opening the codec surface as
 * IOException.
 */
package app.codec;

import java.io.IOException;

public interface CodecAdapterFactory {
    CodecAdapter openCodec(CodecConfig config) throws IOException;
}
