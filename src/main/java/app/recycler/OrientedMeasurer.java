/*
 * Answers LayoutMeasurer's questions about padding, space and view edges for a ListLayout along
 * one axis. Orientation 0 reads left and right edges, and any other value reads top and bottom.
 */
package app.recycler;

import app.layout.LayoutMeasurer;

import android.view.View;

/**
 * Measures the list horizontally (orientation 0) or vertically (1).
 */
public final class OrientedMeasurer extends LayoutMeasurer {
    public final int orientation;

    public OrientedMeasurer(ListLayout layout, int orientation) {
        super(layout);
        this.orientation = orientation;
    }

    private ListLayout layout() {
        return (ListLayout) this.target;
    }

    @Override
    public int getStartPadding() {
        return this.orientation == 0 ? layout().getPaddingLeft() : layout().getPaddingTop();
    }

    @Override
    public int getEndPadding() {
        return this.orientation == 0 ? layout().getPaddingRight() : layout().getPaddingBottom();
    }

    @Override
    public int getTotalSpace() {
        // The total is the size minus both paddings: a width of 1080 with left padding 16 and
        // right padding 24 gives 1040. Before layout getWidth is 0, so the same paddings give -40.
        int size = this.orientation == 0 ? layout().getWidth() : layout().getHeight();
        return size - getStartPadding() - getEndPadding();
    }

    @Override
    public int getViewStart(View view) {
        return this.orientation == 0 ? view.getLeft() : view.getTop();
    }

    @Override
    public int getViewEnd(View view) {
        return this.orientation == 0 ? view.getRight() : view.getBottom();
    }
}
