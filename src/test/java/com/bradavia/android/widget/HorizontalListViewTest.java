/*
 * Checks HorizontalListView with an ArrayAdapter of twenty 100 px items in a 350 x 80 box: which
 * children it creates, how a scroll moves them, which item a tap reports and where scrolling stops
 * at the end. Scrolls and taps go through HorizontalListViewGestureListener methods called
 * directly. Each scroll is followed by a fresh measure and layout before the children are checked.
 */
package com.bradavia.android.widget;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.HorizontalListViewGestureListener;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HorizontalListViewTest {

    /** Twenty items, each 100 px wide. */
    private static HorizontalListView newList(final List<Integer> clicked) {
        Application app = RuntimeEnvironment.getApplication();
        List<String> items = new ArrayList<String>();
        for (int i = 0; i < 20; i++) {
            items.add("item " + i);
        }
        HorizontalListView list = new HorizontalListView(app, null);
        list.setAdapter(new ArrayAdapter<String>(app, android.R.layout.simple_list_item_1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                // The fixed 100 px width makes every position computable: before scrolling, item k
                // spans k * 100 to k * 100 + 100.
                view.setLayoutParams(new ViewGroup.LayoutParams(100, ViewGroup.LayoutParams.MATCH_PARENT));
                return view;
            }
        });
        // Records the adapter position of every click in the caller's list.
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                clicked.add(position);
            }
        });
        layout(list);
        return list;
    }

    /**
     * Measures exactly 350 x 80 and lays out at the origin; it is called again after each scroll.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(350, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 350, 80);
    }

    /**
     * Only x matters to these calls; y = 40 is the middle of the 80 px height.
     */
    private static MotionEvent event(float x) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 40, 0);
    }

    @Test
    public void showsTheVisibleItemsAndScrollsOnADrag() {
        List<Integer> clicked = new ArrayList<Integer>();
        HorizontalListView list = newList(clicked);
        // 350 px show items 0..3.
        assertEquals(4, list.getChildCount());
        assertEquals("item 0", ((TextView) list.getChildAt(0)).getText().toString());

        HorizontalListViewGestureListener gestures = new HorizontalListViewGestureListener(list, null);
        // A distanceX of 250 moves the content left by 250 px: items 0 and 1 (0..200) leave the
        // view, and item 2, spanning 200..300, starts at 200 - 250 = -50.
        gestures.onScroll(event(300), event(50), 250, 0);
        layout(list);
        // Scrolled by 250: item 2 is first, half of it shown.
        assertEquals(2, HorizontalListView.getLeftViewAdapterIndex(list));
        assertEquals(-50, list.getChildAt(0).getLeft());

        // A tap at x = 120 hits the second visible child, item 3.
        gestures.onDown(event(120));
        gestures.onSingleTapConfirmed(event(120));
        // In content coordinates the tap is at 120 + 250 = 370, inside item 3 (300..400).
        assertEquals(3, (int) clicked.get(0));
    }

    @Test
    public void stopsAtTheEndOfTheList() {
        HorizontalListView list = newList(new ArrayList<Integer>());
        HorizontalListViewGestureListener gestures = new HorizontalListViewGestureListener(list, null);
        // Far past the end: the last item ends at the right edge.
        for (int i = 0; i < 5; i++) {
            // Each call asks for 1000 px more, 5000 in all, far beyond the 2000 px of content.
            gestures.onScroll(event(300), event(0), 1000, 0);
            layout(list);
        }
        View last = list.getChildAt(list.getChildCount() - 1);
        assertEquals(350, last.getRight());
        assertEquals("item 19", ((TextView) last).getText().toString());
        // mNextX is the scroll offset: the content is 20 * 100 = 2000 px wide, so the largest
        // offset is 2000 - 350 = 1650, at which item 19 ends at x = 350.
        assertEquals(2000 - 350, list.mNextX);
    }
}
