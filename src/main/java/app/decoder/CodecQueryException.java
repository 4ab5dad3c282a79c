/*
 * An unchecked exception carrying a message and a cause, so callers need not declare it.
 */
package app.decoder;

public final class CodecQueryException extends RuntimeException {
    public CodecQueryException(String message, Throwable cause) {
        super(message, cause);
    }
}
