/*
 * A SubtitleParser that keeps the constructor's list as a public field, without copying it.
 */
package app.tx3g;

import app.subtitle.SubtitleParser;

import java.util.List;

public final class Tx3gParser implements SubtitleParser {
    public final List initializationData;

    public Tx3gParser(List initializationData) {
        this.initializationData = initializationData;
    }
}
