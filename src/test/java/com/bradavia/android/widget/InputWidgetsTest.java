/*
 * Checks ClearableEditText and SwitchButton inside a real activity, sending taps and drags as
 * touch events at mid-height. The clear icon is seen as the right compound drawable, which must
 * appear once there is text and disappear when the text is cleared. The switch must toggle on a
 * tap, animate for a while, follow a long drag back to off and ignore a short drag, with the
 * listener hearing each real change once.
 */
package com.bradavia.android.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InputWidgetsTest {

    /**
     * Wraps the view in a FrameLayout at a fixed size so tap x positions land at known places,
     * then runs the looper so layout is done before any touch.
     */
    private static void show(Activity activity, View view, int width, int height) {
        FrameLayout root = new FrameLayout(activity);
        root.addView(view, new FrameLayout.LayoutParams(width, height));
        activity.setContentView(root, new ViewGroup.LayoutParams(400, 400));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Down time and event time are both now, and y is half the view height, so only x varies
     * between calls.
     */
    private static void touch(View view, int action, float x) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, view.getHeight() / 2f, 0));
    }

    @Test
    public void clearButtonEmptiesTheText() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ClearableEditText edit = new ClearableEditText(activity, null);
        show(activity, edit, 300, 60);
        // Index 2 of getCompoundDrawables is the right drawable; with empty text there is no clear
        // icon.
        assertNull(edit.getCompoundDrawables()[2]);

        edit.setText("keyword");
        assertNotNull(edit.getCompoundDrawables()[2]);
        // A tap on the text itself keeps it.
        touch(edit, MotionEvent.ACTION_DOWN, 20);
        touch(edit, MotionEvent.ACTION_UP, 20);
        assertEquals("keyword", edit.getText().toString());

        // x = 295 is 5 px from the right end of the 300 px field, where the right drawable sits.
        touch(edit, MotionEvent.ACTION_DOWN, 295);
        touch(edit, MotionEvent.ACTION_UP, 295);
        assertEquals("", edit.getText().toString());
        assertNull(edit.getCompoundDrawables()[2]);
    }

    @Test
    public void switchTogglesOnATapAndFollowsADrag() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SwitchButton button = new SwitchButton(activity, null);
        final List<Boolean> changes = new ArrayList<Boolean>();
        button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                changes.add(isChecked);
            }
        });
        show(activity, button, 100, 50);

        touch(button, MotionEvent.ACTION_DOWN, 20);
        touch(button, MotionEvent.ACTION_UP, 20);
        // Idling after the release lets posted work run before isChecked is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(button.isChecked());
        // The animation is still running after idle(), which runs posted work without moving the
        // clock; a second more must end it.
        assertTrue(SwitchButton.isAnimating(button));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(SwitchButton.isAnimating(button));

        // Dragged most of the way back to the off side and let go there.
        touch(button, MotionEvent.ACTION_DOWN, 80);
        touch(button, MotionEvent.ACTION_MOVE, 40);
        touch(button, MotionEvent.ACTION_UP, 40);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(button.isChecked());

        // A short drag that ends on the off side changes nothing.
        touch(button, MotionEvent.ACTION_DOWN, 20);
        // Starting at 20 on the off side, a 20 px move stays on the off side.
        touch(button, MotionEvent.ACTION_MOVE, 40);
        touch(button, MotionEvent.ACTION_UP, 40);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The listener heard only the tap to on and the drag back to off; the short drag added
        // nothing.
        assertEquals("[true, false]", changes.toString());
    }
}
