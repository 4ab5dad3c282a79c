/*
 * An immutable pair of a MIME type string and a raw list of initialization data; both are stored
 * as given, the list without copying.
 */
package app.format;

import java.util.List;

/**
 * The MIME type and initialization data of a track, as the subtitle parser choice reads them.
 */
public final class TrackFormat {
    public final String mimeType;
    public final List initializationData;

    public TrackFormat(String mimeType, List initializationData) {
        this.mimeType = mimeType;
        this.initializationData = initializationData;
    }
}
