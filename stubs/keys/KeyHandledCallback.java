// Stand-in for the engine's key callback, handed in by the engine.
package keys;

public interface KeyHandledCallback {
    void onKeyEventHandled(boolean handled);
}
