/*
 * An empty class; it has no state to observe or hold.
 */
package app.state;

public final class StateObserver {
}
