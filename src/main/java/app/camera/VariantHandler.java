/*
 * Carries an int variant both as a SubtitleParser and as the value that TaskCallback methods
 * receive; it has no behaviour of its own.
 */
package app.camera;

import app.subtitle.SubtitleParser;

/**
 * The parser chosen for PGS subtitles (variant 9); task callbacks also receive it.
 */
public final class VariantHandler implements SubtitleParser {
    public final int variant;

    public VariantHandler(int variant) {
        this.variant = variant;
    }
}
