/*
 * An empty final class used only as a value to register.
 */
package app.telemetry;

public final class FirelogConfig {
}
