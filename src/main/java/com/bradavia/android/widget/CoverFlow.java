package com.bradavia.android.widget;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;

/**
 * A gallery shown as a cover flow: the middle picture faces the viewer, the others turn away
 * and recede the farther they are from the middle.
 */
@SuppressWarnings("deprecation")
public class CoverFlow extends Gallery {
	/** Degrees that a picture one width from the middle is turned. */
	private static final int MAX_ROTATION_ANGLE = 50;
	/** How far back (camera units) a fully turned picture is pushed. */
	private static final float MAX_ZOOM = 120f;

	private final Camera camera = new Camera();

	public CoverFlow(Context context) {
		this(context, null);
	}

	public CoverFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		setStaticTransformationsEnabled(true);
	}

	@Override
	protected boolean getChildStaticTransformation(View child, Transformation t) {
		int width = child.getWidth();
		if (width == 0) {
			return false;
		}
		float center = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
		float childCenter = child.getLeft() + width / 2f;
		float offset = Math.max(-1f, Math.min(1f, (center - childCenter) / width));

		t.clear();
		t.setTransformationType(Transformation.TYPE_MATRIX);
		Matrix matrix = t.getMatrix();
		camera.save();
		camera.translate(0f, 0f, Math.abs(offset) * MAX_ZOOM);
		camera.rotateY(offset * MAX_ROTATION_ANGLE);
		camera.getMatrix(matrix);
		camera.restore();
		// Turn about the picture's own middle.
		matrix.preTranslate(-width / 2f, -child.getHeight() / 2f);
		matrix.postTranslate(width / 2f, child.getHeight() / 2f);
		return true;
	}
}
