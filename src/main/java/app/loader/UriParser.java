/*
 * Reads an object for a Uri from the given stream; read failures surface as IOException.
 */
package app.loader;

import app.stream.DataSourceStream;

import android.net.Uri;

import java.io.IOException;

public interface UriParser {
    Object readFromUri(Uri uri, DataSourceStream stream) throws IOException;
}
