// Stand-in for the camera library's future transform step.
package futureutil;

public interface AsyncTransform {
    Object transform(Object value);
}
