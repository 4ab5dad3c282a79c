package app.io;

import java.io.File;

/**
 * A parsed path: its normalized text and whether it was parsed pinned.
 */
public final class FilePath {
    public static final String SEPARATOR = File.separator;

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
