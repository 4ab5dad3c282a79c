/*
 * Accumulates text by appending; PathParser.toPath reads the whole builder at once.
 */
package app.io;

public final class TextBuffer {
    public final StringBuilder text = new StringBuilder();

    public void writeText(String value) {
        this.text.append(value);
    }
}
