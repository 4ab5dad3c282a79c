// Stand-in for the camera library's surface output: keeps the completer of its close future.
package surfaceoutput;

import concurrent.Completer;

public final class SurfaceOutputEntry {
    public Completer closeCompleter;
}
