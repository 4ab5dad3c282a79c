/*
 * An immutable holder of a codec name, stored without checks.
 */
package app.codec;

/**
 * Names the codec that CodecConfig asks for.
 */
public final class CodecInfo {
    public final String name;

    public CodecInfo(String name) {
        this.name = name;
    }
}
