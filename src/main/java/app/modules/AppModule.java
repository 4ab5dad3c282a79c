/*
 * A method-free interface that serves only as a type tag.
 */
package app.modules;

public interface AppModule {
}
