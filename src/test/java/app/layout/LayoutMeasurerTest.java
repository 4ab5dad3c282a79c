/*
 * Checks LayoutMeasurer in the two uses seen here. In the first it reads padding, total space and
 * child edges from a measured and laid-out ListLayout: 0 gives the horizontal figures, 1 the
 * vertical ones, and 2 is refused. In the second it is a memo whose createValue hook runs once per
 * key. It also checks which map class backs target for the constructor argument 1, for
 * DefaultLayoutMeasurer.DEFAULT and for 2.
 */
package app.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import app.format.CompactMap;
import app.recycler.ListLayout;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LayoutMeasurerTest {
    @Test
    public void measuresPaddingSpaceAndChildInBothOrientations() {
        ListLayout list = new ListLayout(RuntimeEnvironment.getApplication());
        list.setPadding(1, 2, 3, 4);
        View child = new View(list.getContext());
        list.addView(child, new ViewGroup.LayoutParams(10, 20));
        list.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY));
        // Measure and layout both run first so the list and its child have sizes and positions to
        // read.
        list.layout(0, 0, 100, 50);
        LayoutMeasurer horizontal = LayoutMeasurer.forOrientation(list, 0);
        LayoutMeasurer vertical = LayoutMeasurer.forOrientation(list, 1);
        // Horizontally: left padding 1 and right padding 3 give a total space of 100 - 1 - 3 = 96,
        // and the 10-wide child, placed at the left padding, spans 1 to 11.
        assertEquals(List.of(1, 3, 96, 1, 11), List.of(horizontal.getStartPadding(), horizontal.getEndPadding(),
                horizontal.getTotalSpace(), horizontal.getViewStart(child), horizontal.getViewEnd(child)));
        // Vertically: top padding 2 and bottom padding 4 give 50 - 2 - 4 = 44, and the 20-tall
        // child spans 2 to 22.
        assertEquals(List.of(2, 4, 44, 2, 22), List.of(vertical.getStartPadding(), vertical.getEndPadding(),
                vertical.getTotalSpace(), vertical.getViewStart(child), vertical.getViewEnd(child)));
        assertEquals("invalid orientation", assertThrows(IllegalArgumentException.class, () -> LayoutMeasurer.forOrientation(list, 2)).getMessage());
    }

    @Test
    public void createsEachValueOnceAndKeepsStoredNull() {
        List<Object> created = new ArrayList<>();
        LayoutMeasurer measurer = new LayoutMeasurer(1) {
            @Override
            public Object createValue(Object key) {
                created.add(key);
                // Mapping "none" to null lets the test check that a stored null is not created
                // again.
                return key.equals("none") ? null : key + "!";
            }
        };
        assertEquals("a!", measurer.getOrCreate("a"));
        assertEquals("a!", measurer.getOrCreate("a"));
        assertNull(measurer.getOrCreate("none"));
        assertNull(measurer.getOrCreate("none"));
        // Each key was created once despite two lookups, the null-valued one included, so
        // getOrCreate must tell a stored null apart from a missing key.
        assertEquals(List.of("a", "none"), created);
        // Argument 1 is backed by a HashMap, DEFAULT by a LinkedHashMap and argument 2 by a
        // CompactMap.
        assertEquals(HashMap.class, measurer.target.getClass());
        assertEquals(LinkedHashMap.class, DefaultLayoutMeasurer.DEFAULT.target.getClass());
        assertTrue(new LayoutMeasurer(2) { }.target instanceof CompactMap);
    }
}
