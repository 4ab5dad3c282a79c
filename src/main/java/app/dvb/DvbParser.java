/*
 * A SubtitleParser that keeps the reference to the track's initialization data list, without
 * copying it.
 */
package app.dvb;

import app.subtitle.SubtitleParser;

import java.util.List;

public final class DvbParser implements SubtitleParser {
    public final List initializationData;

    public DvbParser(List initializationData) {
        this.initializationData = initializationData;
    }
}
