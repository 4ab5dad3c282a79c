// Stand-in for the engine's key event awaiting its answer.
package keyevent;

public final class PendingKeyEvent {
    public final Object callback;

    public PendingKeyEvent(Object callback) {
        this.callback = callback;
    }
}
