/*
 * Draws the scan overlay from the framing rectangle that CameraManager gives. Each onDraw fills
 * the four bands around that rectangle with the mask colour, draws eight bars that make its
 * corners, and moves the scan line down one step. It then asks for the rectangle to be redrawn 20
 * ms later, which keeps the animation running.
 */
package com.bradavia.android.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.bradavia.android.zxing.camera.CameraManager;

/**
 * Lies over the camera preview: darkens all but the framing square, marks its corners and runs
 * a scan line down it.
 */
public final class ViewfinderView extends View {
	private static final long ANIMATION_DELAY_MS = 20L;
	/**
	 * The top byte is alpha, so the mask is black that lets the preview show through.
	 */
	private static final int MASK_COLOR = 0x60000000;
	private static final int FRAME_COLOR = 0xFF00CC66;
	private static final int LASER_STEP = 5;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Kept so that sizes given in dp turn into pixels.
	 */
	private final float density;
	/**
	 * This starts at -1, which is above any frame, so the first draw moves the line to frame.top.
	 */
	private int laserTop = -1;

	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		density = getResources().getDisplayMetrics().density;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		CameraManager manager = CameraManager.get();
		// get() stays null until CameraManager.init has run, and the view draws nothing until
		// then.
		if (manager == null) {
			return;
		}
		Rect frame = manager.getFramingRect();
		int width = getWidth();
		int height = getHeight();

		paint.setColor(MASK_COLOR);
		// These four rectangles above, left of, right of and below the frame cover the whole view
		// except the frame.
		canvas.drawRect(0, 0, width, frame.top, paint);
		canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
		canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
		canvas.drawRect(0, frame.bottom, width, height, paint);

		paint.setColor(FRAME_COLOR);
		// With density 2, each corner arm is 40 px long and 8 px thick.
		int length = (int) (20 * density);
		int thick = (int) (4 * density);
		// Each pair of bars forms the L at one corner.
		canvas.drawRect(frame.left, frame.top, frame.left + length, frame.top + thick, paint);
		canvas.drawRect(frame.left, frame.top, frame.left + thick, frame.top + length, paint);
		canvas.drawRect(frame.right - length, frame.top, frame.right, frame.top + thick, paint);
		canvas.drawRect(frame.right - thick, frame.top, frame.right, frame.top + length, paint);
		canvas.drawRect(frame.left, frame.bottom - thick, frame.left + length, frame.bottom, paint);
		canvas.drawRect(frame.left, frame.bottom - length, frame.left + thick, frame.bottom, paint);
		canvas.drawRect(frame.right - length, frame.bottom - thick, frame.right, frame.bottom, paint);
		canvas.drawRect(frame.right - thick, frame.bottom - length, frame.right, frame.bottom, paint);

		// The scan line moves down the frame and starts again at its top.
		laserTop += LASER_STEP * density;
		// The compound add truncates the float step: with density 1.5 the step is 7.5, so a line
		// at 100 moves to 107.
		if (laserTop < frame.top || laserTop >= frame.bottom - thick) {
			laserTop = frame.top;
		}
		// The line is inset by the corner thickness and is 2 dp tall.
		canvas.drawRect(frame.left + thick, laserTop, frame.right - thick, laserTop + density * 2, paint);

		// Only the frame area is redrawn, about fifty times a second.
		postInvalidateDelayed(ANIMATION_DELAY_MS, frame.left, frame.top, frame.right, frame.bottom);
	}

	/** Draws the viewfinder afresh. */
	public void drawViewfinder() {
		invalidate();
	}
}
