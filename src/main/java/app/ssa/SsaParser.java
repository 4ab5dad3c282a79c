/*
 * A SubtitleParser that keeps the reference to the initialization data list it is given.
 */
package app.ssa;

import app.subtitle.SubtitleParser;

import java.util.List;

public final class SsaParser implements SubtitleParser {
    public final List initializationData;

    public SsaParser(List initializationData) {
        this.initializationData = initializationData;
    }
}
