/*
 * A SubtitleParser with no fields or methods of its own.
 */
package app.ttml;

import app.subtitle.SubtitleParser;

public final class TtmlParser implements SubtitleParser {
}
