package app.capture;

/**
 * A feature that capture data may support.
 */
public interface CaptureFeature {
}
