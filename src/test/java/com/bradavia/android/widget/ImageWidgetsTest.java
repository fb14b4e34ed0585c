/*
 * Renders the image widgets into bitmaps under native graphics and checks pixels and the image
 * matrix. CircleImageView and RoundAngleImageView draw a solid red 20 px bitmap stretched to 100 x
 * 100, so any transparent pixel shows where the view cuts its shape. ZoomableImageView gets
 * synthetic one- and two-finger events: a pinch must scale its matrix in proportion to the finger
 * span without counting as a tap, and a plain tap must reach the single-tap listener once the
 * looper has run.
 */
package com.bradavia.android.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageWidgetsTest {

    /**
     * Fills a square bitmap with one colour, so every pixel of the image reads that colour.
     */
    private static Bitmap solid(int size, int color) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /**
     * FIT_XY stretches the 20 px bitmap over the whole 100 x 100 view, so each pixel the view
     * keeps is red and each one it cuts away is transparent.
     */
    private static Bitmap render(ImageView view) {
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        view.setImageBitmap(solid(20, Color.RED));
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 100, 100);
        Bitmap out = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(out));
        return out;
    }

    @Test
    public void circleAndRoundedImagesCutTheCorners() {
        Bitmap circle = render(new CircleImageView(RuntimeEnvironment.getApplication(), null));
        assertEquals(Color.RED, circle.getPixel(50, 50));
        // (50, 2) is 48 px from the centre, just inside the top of the circle, so the circle spans
        // the full width rather than a smaller inset.
        assertEquals(Color.RED, circle.getPixel(50, 2));
        // (10, 10) lies outside a circle of radius 50 about (50, 50).
        assertEquals(Color.TRANSPARENT, circle.getPixel(10, 10));

        Bitmap rounded = render(new RoundAngleImageView(RuntimeEnvironment.getApplication(), null));
        // (15, 15) is near the corner yet red, while (0, 0) is transparent, so the rounding cuts
        // only a small corner; (50, 0) shows the top edge between corners is kept.
        assertEquals(Color.RED, rounded.getPixel(15, 15));
        assertEquals(Color.RED, rounded.getPixel(50, 0));
        assertEquals(Color.TRANSPARENT, rounded.getPixel(0, 0));
    }

    /**
     * Builds one event carrying finger pointers 0 and 1 at y = 200, the first at x0 and the second
     * at x1; the trailing arguments are meta state, button state, x and y precision of 1, device,
     * edge flags, source and flags.
     */
    private static MotionEvent twoFingers(long downTime, int action, float x0, float x1) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = i == 0 ? x0 : x1;
            coords[i].y = 200;
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        return MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, 2, properties, coords,
                0, 0, 1, 1, 0, 0, 0, 0);
    }

    /**
     * A single pointer at y = 200, the vertical middle of the 400 px view.
     */
    private static MotionEvent oneFinger(long downTime, int action, float x) {
        return MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, 200, 0);
    }

    @Test
    public void zoomableImageZoomsOnAPinchAndReportsATap() {
        ZoomableImageView view = new ZoomableImageView(RuntimeEnvironment.getApplication(), null);
        final int[] taps = new int[1];
        view.setOnSingleTapListener(new ZoomableImageView.OnSingleTapListener() {
            @Override
            public void onSingleTap() {
                taps[0]++;
            }
        });
        view.setImageBitmap(solid(100, Color.BLUE));
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 400, 400);
        // Matrix.getValues fills all nine entries, read here by the Matrix index constants.
        float[] values = new float[9];
        view.getImageMatrix().getValues(values);
        // The 100 px image fits the 400 px view.
        assertEquals(4f, values[Matrix.MSCALE_X], 0.01f);

        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(oneFinger(down, MotionEvent.ACTION_DOWN, 100));
        // The index bits in the action mark pointer 1, the second finger, as the one going down at
        // x = 300 while the first stays at 100: a 200 px span.
        view.dispatchTouchEvent(twoFingers(down, MotionEvent.ACTION_POINTER_DOWN
                | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 300));
        // The pinch begins once the fingers are 300 px apart and goes on to 600 px.
        for (int halfSpan = 150; halfSpan <= 300; halfSpan += 75) {
            SystemClock.sleep(10);
            // halfSpan takes 150, 225 and 300 around x = 200, giving spans of 300, 450 and 600 px
            // with a fixed centre, so only the span changes.
            view.dispatchTouchEvent(twoFingers(down, MotionEvent.ACTION_MOVE, 200 - halfSpan, 200 + halfSpan));
        }
        // The second finger lifts at the last span, -100 to 500, and then the first finger lifts.
        view.dispatchTouchEvent(twoFingers(down, MotionEvent.ACTION_POINTER_UP
                | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), -100, 500));
        view.dispatchTouchEvent(oneFinger(down, MotionEvent.ACTION_UP, -100));
        view.getImageMatrix().getValues(values);
        // Twice as far apart: twice as large.
        assertEquals(8f, values[Matrix.MSCALE_X], 0.01f);
        // The pinch's down and up must not be reported as a tap.
        assertEquals(0, taps[0]);

        down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(oneFinger(down, MotionEvent.ACTION_DOWN, 200));
        view.dispatchTouchEvent(oneFinger(down, MotionEvent.ACTION_UP, 200));
        // Running 500 ms of looper time lets a delayed tap report arrive before the count is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(1, taps[0]);
    }
}
