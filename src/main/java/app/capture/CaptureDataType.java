/*
 * A single-constant enum, so every value of this type is UNKNOWN.
 */
package app.capture;

public enum CaptureDataType {
    UNKNOWN
}
