/*
 * Checks how three ViewPager subclasses react to drags inside a Parent that records its last
 * requestDisallowInterceptTouchEvent call. FragmentViewPager must not change page on a swipe.
 * FlingViewPager must claim horizontal drags from its parent and release vertical ones.
 * NestedViewPager must let the parent take a drag past its first page and keep one towards its
 * second. Each pager gets three blank pages and a 300 x 300 size through show.
 */
package com.bradavia.android.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PagerTouchTest {

    /** A parent that remembers whether its child asked it not to intercept. */
    static class Parent extends FrameLayout {
        /**
         * Holds only the last value passed, so a later call overwrites an earlier one; the tests
         * read it mid-drag.
         */
        boolean disallowed;

        Parent(Context context) {
            super(context);
        }

        @Override
        public void requestDisallowInterceptTouchEvent(boolean disallow) {
            disallowed = disallow;
            // Passing the call on keeps the normal FrameLayout handling, so the pager's dispatch
            // is unchanged.
            super.requestDisallowInterceptTouchEvent(disallow);
        }
    }

    private static Parent show(ViewPager pager) {
        // Three blank pages; only the page count and attachment matter for touch handling.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // The pager must be built with an Activity context, since the content view is set through
        // this cast.
        Activity activity = (Activity) pager.getContext();
        Parent parent = new Parent(activity);
        parent.addView(pager, new FrameLayout.LayoutParams(300, 300));
        // Running the looper after setContentView lays the pager out before any drag.
        activity.setContentView(parent);
        shadowOf(Looper.getMainLooper()).idle();
        return parent;
    }

    /** Drags from (150, 150) by (dx, dy) in steps; lifts the finger when up is set. */
    private static void drag(View view, float dx, float dy, boolean up) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 150, 150, 0));
        // Five moves of a fifth of (dx, dy) each, 10 ms apart; for dx = -100 the finger passes x =
        // 130, 110, 90, 70 and 50.
        for (int step = 1; step <= 5; step++) {
            SystemClock.sleep(10);
            view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(),
                    MotionEvent.ACTION_MOVE, 150 + dx * step / 5, 150 + dy * step / 5, 0));
        }
        // Leaving the finger down keeps the gesture open, so the last disallow request is the one
        // the pager made during the drag.
        if (up) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(),
                    MotionEvent.ACTION_UP, 150 + dx, 150 + dy, 0));
        }
    }

    private static Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void homeTabsDoNotTurnOnASwipe() {
        FragmentViewPager pager = new FragmentViewPager(activity(), null);
        show(pager);
        // A 200 px swipe left, two thirds of the width, still leaves the current item at 0.
        drag(pager, -200, 0, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void bannerKeepsSidewaysDragsAndGivesUpVerticalOnes() {
        FlingViewPager pager = new FlingViewPager(activity(), null);
        Parent parent = show(pager);
        drag(pager, -100, 10, false);
        // 100 px sideways against 10 px down is mostly horizontal, so the pager keeps the gesture.
        assertTrue(parent.disallowed);
        // 5 px sideways against 100 px down is mostly vertical; this new gesture's request
        // replaces the earlier one.
        drag(pager, 5, 100, false);
        assertFalse(parent.disallowed);
    }

    @Test
    public void nestedPagerHandsOnADragPastItsFirstPage() {
        NestedViewPager pager = new NestedViewPager(activity(), null);
        Parent parent = show(pager);
        // Towards a page before the first: the parent may take it.
        drag(pager, 100, 0, false);
        assertFalse(parent.disallowed);
        // Towards the second page: the pager keeps it.
        drag(pager, -100, 0, false);
        assertTrue(parent.disallowed);
    }
}
