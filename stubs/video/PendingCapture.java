// Stand-in for the camera's prepared recording: start() begins it.
package video;

import cameraplugin.RecordEventListener;

public class PendingCapture {
    public Recording start(RecordEventListener listener) {
        return new Recording(listener);
    }
}
