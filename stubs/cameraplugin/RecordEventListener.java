// Stand-in for the plug-in's RecordEventListener, made for its host.
package cameraplugin;

public final class RecordEventListener {
    public final RecordingApiHost host;

    public RecordEventListener(RecordingApiHost host) {
        this.host = host;
    }
}
