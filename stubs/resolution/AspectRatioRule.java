// Stand-in for the camera library's aspect ratio rule.
package resolution;

public class AspectRatioRule {
    public static final AspectRatioRule DEFAULT = new AspectRatioRule();
}
