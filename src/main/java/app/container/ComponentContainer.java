/*
 * Looks up a component by its Class key and returns it as Object, for callers to cast.
 */
package app.container;

/**
 * Gives the component registered for a type; the component runtime hands it in.
 */
public interface ComponentContainer {
    Object get(Class<?> type);
}
