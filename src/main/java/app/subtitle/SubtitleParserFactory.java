/*
 * Answers three questions about one TrackFormat: which parser to build, its int cue type, and
 * whether it counts as subtitles.
 */
package app.subtitle;

import app.format.TrackFormat;

public interface SubtitleParserFactory {
    SubtitleParser createParser(TrackFormat format);

    int getCueType(TrackFormat format);

    boolean isSubtitleMime(TrackFormat format);
}
