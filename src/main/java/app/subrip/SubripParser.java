/*
 * A SubtitleParser with no fields and no configuration.
 */
package app.subrip;

import app.subtitle.SubtitleParser;

public final class SubripParser implements SubtitleParser {
}
