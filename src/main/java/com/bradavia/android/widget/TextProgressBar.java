/*
 * Draws the count text centred on top of the normal bar, after super.onDraw.
 */
package com.bradavia.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A horizontal progress bar that writes "progress/max" across its middle.
 */
public class TextProgressBar extends ProgressBar {
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Rect textBounds = new Rect();

	public TextProgressBar(Context context) {
		this(context, null);
	}

	public TextProgressBar(Context context, AttributeSet attrs) {
		// Defaults to the platform's horizontal bar style rather than a spinner.
		this(context, attrs, android.R.attr.progressBarStyleHorizontal);
	}

	public TextProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		textPaint.setColor(Color.WHITE);
		// scaledDensity makes the 11 sp text follow the user's font-size setting.
		textPaint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
		// A dark shadow keeps the white text readable over both the filled and the empty part.
		textPaint.setShadowLayer(1f, 0f, 1f, Color.DKGRAY);
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		String text = getProgress() + "/" + getMax();
		textPaint.getTextBounds(text, 0, text.length(), textBounds);
		// The text bounds are relative to the baseline, and top is negative. For example, with a
		// height of 20 and bounds from top -8 to 0, the baseline lands at 6 + 8 = 14, which
		// centres the glyphs.
		canvas.drawText(text, (getWidth() - textBounds.width()) / 2f - textBounds.left,
				(getHeight() - textBounds.height()) / 2f - textBounds.top, textPaint);
	}
}
