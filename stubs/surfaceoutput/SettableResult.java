// Stand-in for the camera library's settable future: keeps the completer that resolves it.
package surfaceoutput;

import concurrent.Completer;

public final class SettableResult {
    public Completer completer;
}
