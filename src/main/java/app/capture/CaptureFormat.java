/*
 * Holds only UNKNOWN, so every CaptureFormat value compares equal.
 */
package app.capture;

public enum CaptureFormat {
    UNKNOWN
}
