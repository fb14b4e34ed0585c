/*
 * Draws the circle-clipped image, then strokes a white ring over its edge on the same circle.
 */
package com.bradavia.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * The user's avatar: a circle image with a white ring around it.
 */
public class CircleImageViewAvatar extends CircleImageView {
	private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public CircleImageViewAvatar(Context context) {
		this(context, null);
	}

	public CircleImageViewAvatar(Context context, AttributeSet attrs) {
		super(context, attrs);
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setColor(Color.WHITE);
		// The ring is 2 dp wide, converted to pixels by the screen density.
		borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// A stroke is centered on its path, so pulling the radius in by half the stroke keeps the
		// whole ring inside the clipped circle.
		canvas.drawCircle(getCenterX(), getCenterY(),
				getRadius() - borderPaint.getStrokeWidth() / 2, borderPaint);
	}
}
