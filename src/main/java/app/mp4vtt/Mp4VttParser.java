/*
 * A SubtitleParser that holds only an int variant, set at construction.
 */
package app.mp4vtt;

import app.subtitle.SubtitleParser;

public final class Mp4VttParser implements SubtitleParser {
    public final int variant;

    public Mp4VttParser(int variant) {
        this.variant = variant;
    }
}
