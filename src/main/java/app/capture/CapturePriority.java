/*
 * Has a single constant, DEFAULT, so no priority ordering exists here.
 */
package app.capture;

public enum CapturePriority {
    DEFAULT
}
