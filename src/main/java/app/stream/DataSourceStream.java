/*
 * A FilterInputStream that overrides nothing, so every read, skip and close goes straight to the
 * wrapped stream.
 */
package app.stream;

import java.io.FilterInputStream;
import java.io.InputStream;

/**
 * Reads the data source's bytes from the given stream.
 */
public final class DataSourceStream extends FilterInputStream {
    public DataSourceStream(InputStream in) {
        super(in);
    }
}
