// Stand-in for the camera library's resolution filter for one preferred size.
package cameraplugin;

import android.util.Size;

public final class SizeResolutionFilter {
    public final Size size;

    public SizeResolutionFilter(Size size) {
        this.size = size;
    }
}
