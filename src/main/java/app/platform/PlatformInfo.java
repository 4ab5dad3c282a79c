/*
 * Holds no fields or methods; it exists only as a type.
 */
package app.platform;

public final class PlatformInfo {
}
