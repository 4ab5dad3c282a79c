/*
 * An interface with no methods, usable only as a marker type.
 */
package app.container;

public interface Registrar {
}
