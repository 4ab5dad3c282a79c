/*
 * An empty final class with no state or behaviour; it works only as a type.
 */
package app.container;

public final class FragmentRegistry {
}
