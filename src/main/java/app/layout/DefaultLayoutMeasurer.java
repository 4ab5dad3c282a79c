/*
 * Measurer built from a map mode, with a shared DEFAULT instance using mode 0, which gives a
 * LinkedHashMap target.
 */
package app.layout;

public final class DefaultLayoutMeasurer extends LayoutMeasurer {
    public static final DefaultLayoutMeasurer DEFAULT;

    static {
        DEFAULT = new DefaultLayoutMeasurer(0);
    }

    public DefaultLayoutMeasurer(int mode) {
        super(mode);
    }
}
