/*
 * A LinearLayout subclass that adds only a Context constructor; it is not final, so it can be
 * extended.
 */
package app.recycler;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * The list whose paddings, size and children LayoutMeasurer reads.
 */
public class ListLayout extends LinearLayout {
    public ListLayout(Context context) {
        super(context);
    }
}
