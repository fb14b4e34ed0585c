/*
 * Checks the scrolling widgets: ScrollListView and NonScrollableGridView measured inside a 300 x
 * 200 ScrollView, LazyScrollView's top, scroll and bottom callbacks, OverScrollView's resting
 * offset and spring-back, and the auto-loading footer of SwipePullToRefreshListView. Tests that
 * need a window use activityWith, which sets the view at 300 x 200 and runs the main looper.
 * Animations and delayed callbacks are advanced on the looper's clock rather than by real waiting.
 */
package com.bradavia.android.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bradavia.android.R;
import com.bradavia.android.adapter.AbstractRefreshAdapter;
import com.handmark.pulltorefresh.library.SwipePullToRefreshListView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScrollingWidgetsTest {

    /** Rows 40 px high. */
    private static ListAdapter rows(int count) {
        List<String> items = new ArrayList<String>();
        for (int i = 0; i < count; i++) {
            items.add("row " + i);
        }
        // Every row is forced to 40 px high, so ten rows take 400 px before dividers.
        return new ArrayAdapter<String>(RuntimeEnvironment.getApplication(),
                android.R.layout.simple_list_item_1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 40));
                return view;
            }
        };
    }

    /**
     * ScrollView measures its child with an open height, so a widget that measures to its full
     * content shows every row instead of filling only the 200 px viewport.
     */
    private static void layoutInScrollView(View content) {
        ScrollView scrollView = new ScrollView(RuntimeEnvironment.getApplication());
        scrollView.addView(content);
        scrollView.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        scrollView.layout(0, 0, 300, 200);
    }

    @Test
    public void listAndGridInAScrollViewShowAllTheirRows() {
        ScrollListView list = new ScrollListView(RuntimeEnvironment.getApplication(), null);
        list.setAdapter(rows(10));
        layoutInScrollView(list);
        // All ten rows (and nine 1 px dividers at most), though the scroll view is 200 px high.
        assertEquals(10, list.getChildCount());
        // The measured height minus all divider gaps must be exactly 10 * 40.
        assertEquals(400, list.getMeasuredHeight() - list.getDividerHeight() * 9);

        NonScrollableGridView grid = new NonScrollableGridView(RuntimeEnvironment.getApplication(), null);
        // Two columns place the ten 40 px cells in rows of two, 5 * 40 = 200 px high.
        grid.setNumColumns(2);
        grid.setAdapter(rows(10));
        layoutInScrollView(grid);
        // Five rows of two.
        assertEquals(10, grid.getChildCount());
        assertEquals(200, grid.getMeasuredHeight());
    }

    /**
     * Sets the view as the activity's 300 x 200 content and runs the looper so layout is complete.
     */
    private static Activity activityWith(View view) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(view, new ViewGroup.LayoutParams(300, 200));
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * x is fixed at 100; only the action and y vary.
     */
    private static MotionEvent event(int action, float y) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, 100, y, 0);
    }

    /**
     * A 1000 px tall child inside the given padding; in a 200 px viewport the scroll range is 1000
     * plus padding minus 200.
     */
    private static View tallChild(int paddingTop, int paddingBottom) {
        FrameLayout child = new FrameLayout(RuntimeEnvironment.getApplication());
        child.setPadding(0, paddingTop, 0, paddingBottom);
        TextView content = new TextView(RuntimeEnvironment.getApplication());
        child.addView(content, new FrameLayout.LayoutParams(300, 1000));
        return child;
    }

    @Test
    public void lazyScrollViewTellsItsListenerWhereItStopped() {
        final List<String> calls = new ArrayList<String>();
        LazyScrollView scrollView = new LazyScrollView(RuntimeEnvironment.getApplication(), null);
        scrollView.addView(tallChild(0, 0));
        scrollView.setOnScrollListener(new LazyScrollView.OnScrollListener() {
            @Override
            public void onBottom() {
                calls.add("bottom");
            }

            @Override
            public void onTop() {
                calls.add("top");
            }

            @Override
            public void onScroll() {
                calls.add("scroll");
            }
        });
        activityWith(scrollView);

        // 800 is the bottom for a 1000 px child in a 200 px view, so this release must bring
        // onBottom.
        scrollView.scrollTo(0, 800);
        scrollView.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 100));
        scrollView.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 100));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // 400 is neither end, so this release must bring onScroll.
        scrollView.scrollTo(0, 400);
        scrollView.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 100));
        scrollView.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 100));
        // Nothing is told before the 200 ms delay.
        assertEquals(1, calls.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // Each release is followed by 300 ms so the delayed report for that position arrives
        // before the next scroll changes it.
        scrollView.scrollTo(0, 0);
        scrollView.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 100));
        scrollView.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 100));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        // Exactly one call per release, in the order bottom, middle, top.
        assertEquals("[bottom, scroll, top]", calls.toString());
    }

    /** Runs posted animation steps a frame apart; each step posts the next one. */
    private static void runAnimation() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Stops once the looper has nothing queued, or after 200 frames so a step that keeps
        // posting cannot loop without end.
        for (int i = 0; i < 200 && !looper.isIdle(); i++) {
            SystemClock.sleep(16);
            looper.runOneTask();
        }
    }

    @Test
    public void overScrollViewRestsBelowItsTopPaddingAndSpringsBack() {
        OverScrollView scrollView = new OverScrollView(RuntimeEnvironment.getApplication(), null);
        scrollView.addView(tallChild(100, 100));
        activityWith(scrollView);
        // With 100 px top padding the view starts scrolled to 100, the top of the content, with
        // the padding hidden.
        assertEquals(100, scrollView.getScrollY());

        // Pulled into the top padding and let go.
        scrollView.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 100));
        // Scrolling to 30 while the finger is down brings 70 px of the top padding into view.
        scrollView.scrollTo(0, 30);
        scrollView.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 100));
        runAnimation();
        // The spring-back ends at 100, not at 0.
        assertEquals(100, scrollView.getScrollY());

        // Pulled into the bottom padding: back to where the content ends (1100 - 200).
        scrollView.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 100));
        // 990 is 90 px past the resting bottom of 900, inside the 100 px bottom padding.
        scrollView.scrollTo(0, 990);
        scrollView.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 100));
        runAnimation();
        assertEquals(900, scrollView.getScrollY());
    }

    @Test
    public void swipeListFooterShowsLoadingFromTheListsEndUntilThePageIsIn() {
        final Application app = RuntimeEnvironment.getApplication();
        SwipePullToRefreshListView list = new SwipePullToRefreshListView(app);
        list.setRefreshAdapter(new AbstractRefreshAdapter<String>(app) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return new TextView(app);
            }
        });
        final List<String> loads = new ArrayList<String>();
        // Only onRefreshFooter is recorded; pull-down refresh plays no part here.
        list.setOnRefreshListener(new SwipePullToRefreshListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onRefreshFooter() {
                loads.add("next page");
            }
        });
        // Enabled before activityWith, because the load is expected during the first layout.
        list.enableAutoRefreshFooter(true);
        // shown, the empty list has its end in view, which loads the next page
        activityWith(list);
        View loading = list.findViewById(R.id.rl_loading_content);
        View idle = list.findViewById(R.id.rl_idle_content);
        // Exactly one load, even though idle runs the pending layout passes.
        assertEquals(1, loads.size());
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertEquals(View.GONE, idle.getVisibility());

        // Completing the footer load switches it from the loading view back to the idle view.
        list.onRefreshFooterComplete();
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(View.VISIBLE, idle.getVisibility());
    }
}
