/*
 * Measurer whose constructor passes mode 0, so its target is a LinkedHashMap.
 */
package app.layout;

public final class BasicLayoutMeasurer extends LayoutMeasurer {
    protected BasicLayoutMeasurer() {
        super(0);
    }
}
