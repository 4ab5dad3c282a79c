/*
 * A checked exception that carries a message and the underlying cause of a capture error.
 */
package app.camera;

public final class CaptureFailure extends Exception {
    public CaptureFailure(String message, Throwable cause) {
        super(message, cause);
    }
}
