/*
 * A bare final class with no members.
 */
package app.state;

public final class StateStore {
}
