/*
 * A one-value enum; UNKNOWN is the only kind it can express.
 */
package app.capture;

public enum CaptureKind {
    UNKNOWN
}
