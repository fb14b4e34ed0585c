/*
 * Clips the image view's normal drawing to a circle centered in the padded content area, whose
 * diameter is the smaller of the content width and height. The avatar subclass uses the same three
 * geometry helpers to draw its ring on this circle.
 */
package com.bradavia.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image view that shows its image clipped to the largest circle inside its padding.
 */
public class CircleImageView extends ImageView {
	private final Path clipPath = new Path();

	public CircleImageView(Context context) {
		super(context);
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		clipPath.reset();
		clipPath.addCircle(getCenterX(), getCenterY(), getRadius(), Path.Direction.CW);
		// Restoring after drawing keeps the clip from applying to anything drawn on the canvas
		// afterwards, such as a subclass ring.
		int restore = canvas.save();
		canvas.clipPath(clipPath);
		super.onDraw(canvas);
		canvas.restoreToCount(restore);
	}

	float getCenterX() {
		return getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
	}

	float getCenterY() {
		return getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
	}

	/**
	 * Example: a 100 x 80 view with 10 padding all round has an 80 x 60 content area, so the
	 * radius is 30.
	 */
	float getRadius() {
		return Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
				getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
	}
}
