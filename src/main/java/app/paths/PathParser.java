/*
 * Turns the text collected in a TextBuffer into a normalized FilePath and passes the pinned flag
 * through untouched.
 */
package app.paths;

import app.io.FilePath;
import app.io.TextBuffer;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public final class PathParser {
    /**
     * Splits the buffered text at each slash. Empty and "." segments are dropped, a leading slash
     * keeps the path rooted, and an empty relative path becomes ".".
     */
    public static FilePath toPath(TextBuffer buffer, boolean isPinned) {
        String slash = "/";
        String text = buffer.text.toString();
        List<String> segments = new ArrayList<>();
        // Pattern.quote keeps the separator literal, because String.split takes a regex. For
        // /data//media/./a.vtt the pieces are empty, data, empty, media, a dot and a.vtt, and the
        // kept segments are data, media and a.vtt.
        for (String segment : text.split(Pattern.quote(slash))) {
            if (!segment.isEmpty() && !segment.equals(".")) {
                segments.add(segment);
            }
        }
        // A ".." segment is kept as written, not resolved; input "/" splits into nothing and comes
        // back as "/".
        String path = (text.startsWith(slash) ? slash : "") + String.join(slash, segments);
        return new FilePath(path.isEmpty() ? "." : path, isPinned);
    }
}
