/*
 * Draws the image through a rounded-rectangle clip that covers the whole view.
 */
package com.bradavia.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image view that shows its image with rounded corners.
 */
public class RoundAngleImageView extends ImageView {
	/** Corner radius in dp. */
	private static final float ROUND_RADIUS_DP = 5f;

	private final Path clipPath = new Path();
	private final RectF rect = new RectF();

	public RoundAngleImageView(Context context) {
		super(context);
	}

	public RoundAngleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Converts the dp radius to pixels; at density 2 the 5 dp radius becomes 10 px.
		float radius = ROUND_RADIUS_DP * getResources().getDisplayMetrics().density;
		rect.set(0, 0, getWidth(), getHeight());
		clipPath.reset();
		clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
		// Saving and restoring to this count keeps the clip from affecting anything drawn on the
		// canvas afterwards.
		int restore = canvas.save();
		canvas.clipPath(clipPath);
		super.onDraw(canvas);
		canvas.restoreToCount(restore);
	}
}
