/*
 * Only UNKNOWN exists, so every sample type reads the same.
 */
package app.capture;

public enum CaptureSampleType {
    UNKNOWN
}
