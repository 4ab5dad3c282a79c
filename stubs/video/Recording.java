// Stand-in for the camera's running recording, reporting to its listener.
package video;

import cameraplugin.RecordEventListener;

public final class Recording {
    public final RecordEventListener listener;

    public Recording(RecordEventListener listener) {
        this.listener = listener;
    }
}
