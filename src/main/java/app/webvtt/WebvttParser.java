/*
 * A SubtitleParser that stores an int variant and nothing else.
 */
package app.webvtt;

import app.subtitle.SubtitleParser;

public final class WebvttParser implements SubtitleParser {
    public final int variant;

    public WebvttParser(int variant) {
        this.variant = variant;
    }
}
