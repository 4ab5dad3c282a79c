/*
 * The immutable result of path parsing: asString returns the text unchanged, and the pinned flag
 * is whatever the caller passed.
 */
package app.io;

/**
 * A parsed path: its normalized text and whether it was parsed pinned.
 */
public final class FilePath {
    public final String text;
    public final boolean isPinned;

    public FilePath(String text, boolean isPinned) {
        this.text = text;
        this.isPinned = isPinned;
    }

    public String asString() {
        return this.text;
    }
}
