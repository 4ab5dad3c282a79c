/*
 * An empty final class with nothing but its type.
 */
package app.platform;

public final class PlatformComponent {
}
