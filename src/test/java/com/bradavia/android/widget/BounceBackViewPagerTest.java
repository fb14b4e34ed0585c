/*
 * Drives BounceBackViewPager in a real activity with three solid-coloured pages and reads drawn
 * pixels to see where the first page sits. A pull to the right on the first page must shift the
 * page and leave its left edge undrawn without changing the current item. After release and a
 * second of main-looper time, the page must be back in place. Native graphics mode makes the drawn
 * pixels real colours.
 */
package com.bradavia.android.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BounceBackViewPagerTest {
    /**
     * Page i is filled with colour i, so the first page shows red.
     */
    private static final int[] PAGE_COLORS = {Color.RED, Color.GREEN, Color.BLUE};

    /**
     * Draws the pager into a 300 x 300 bitmap, its laid-out size, and samples a pixel 5 px from
     * the left at mid-height: red while the first page fills the view, transparent once the page
     * has moved right past x = 5.
     */
    private static int leftEdgeColor(BounceBackViewPager pager) {
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        pager.draw(new Canvas(bitmap));
        return bitmap.getPixel(5, 150);
    }

    /**
     * Every event shares the gesture's down time and the same y, so the pager sees one horizontal
     * stroke.
     */
    private static void touch(BounceBackViewPager pager, long down, int action, float x) {
        pager.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, 150, 0));
    }

    @Test
    public void firstPageFollowsAPullAndSpringsBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BounceBackViewPager pager = new BounceBackViewPager(activity, null);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return PAGE_COLORS.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(container.getContext());
                page.setBackgroundColor(PAGE_COLORS[position]);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        activity.setContentView(pager, new ViewGroup.LayoutParams(300, 300));
        // Runs the pending layout and page creation so the pager has its pages before the first
        // draw.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.RED, leftEdgeColor(pager));

        // Dragged right by half the width on the first page: the page moves right, leaving its
        // left edge empty.
        long down = SystemClock.uptimeMillis();
        touch(pager, down, MotionEvent.ACTION_DOWN, 100);
        // Moves to x = 130, 160, 190, 220 and 250, ending 150 px right of the down point at x =
        // 100; the 10 ms sleeps give the moves distinct event times.
        for (int x = 130; x <= 250; x += 30) {
            SystemClock.sleep(10);
            touch(pager, down, MotionEvent.ACTION_MOVE, x);
        }
        assertEquals(Color.TRANSPARENT, leftEdgeColor(pager));
        assertEquals(0, pager.getCurrentItem());

        touch(pager, down, MotionEvent.ACTION_UP, 250);
        // A second of looper time lets the spring-back finish before the pixel is read again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Color.RED, leftEdgeColor(pager));
        assertEquals(0, pager.getCurrentItem());
    }
}
