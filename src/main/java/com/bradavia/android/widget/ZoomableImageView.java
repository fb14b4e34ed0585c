package com.bradavia.android.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import unnamed.ZoomMode;
import unnamed.ZoomableImageGestureListener;
import unnamed.ZoomableImageScaleListener;

/**
 * An image view that shows its whole image and lets it be pinched larger (up to four times)
 * and dragged about while larger. A single tap goes to the OnSingleTapListener.
 */
public class ZoomableImageView extends ImageView {
	private static final float MAX_ZOOM = 4f;

	/** Told of a single tap on the image. */
	public interface OnSingleTapListener {
		void onSingleTap();
	}

	private Matrix imageMatrix;
	private final RectF imageRect = new RectF();
	private final ScaleGestureDetector scaleDetector;
	private final GestureDetector gestureDetector;
	private ZoomMode mode = ZoomMode.INIT;
	/** Scale at which the whole image fits; the least allowed. */
	private float fitScale = 1f;
	private float lastX;
	private float lastY;
	private OnSingleTapListener onSingleTapListener;

	public ZoomableImageView(Context context) {
		this(context, null);
	}

	public ZoomableImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		imageMatrix = new Matrix();
		super.setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(context, new ZoomableImageScaleListener(this, null));
		gestureDetector = new GestureDetector(context, new ZoomableImageGestureListener(this, null));
		fitImage();
	}

	public void setOnSingleTapListener(OnSingleTapListener listener) {
		onSingleTapListener = listener;
	}

	public static OnSingleTapListener getOnSingleTapListener(ZoomableImageView imageView) {
		return imageView.onSingleTapListener;
	}

	public static void setMode(ZoomableImageView imageView, ZoomMode mode) {
		imageView.mode = mode;
	}

	/** Scales the image by factor about (focusX, focusY), kept between fit size and MAX_ZOOM. */
	public static void scaleAt(ZoomableImageView imageView, float focusX, float focusY, float factor) {
		float scale = imageView.getScale();
		float target = Math.max(imageView.fitScale, Math.min(imageView.fitScale * MAX_ZOOM, scale * factor));
		imageView.imageMatrix.postScale(target / scale, target / scale, focusX, focusY);
		imageView.applyMatrix();
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		// The super constructor can set an image before the matrix exists.
		if (imageMatrix != null) {
			fitImage();
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fitImage();
	}

	/** Shows the whole image, centred. */
	private void fitImage() {
		Drawable drawable = getDrawable();
		int width = getWidth() - getPaddingLeft() - getPaddingRight();
		int height = getHeight() - getPaddingTop() - getPaddingBottom();
		if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0
				|| width <= 0 || height <= 0) {
			return;
		}
		fitScale = Math.min(width / (float) drawable.getIntrinsicWidth(),
				height / (float) drawable.getIntrinsicHeight());
		imageMatrix.setScale(fitScale, fitScale);
		applyMatrix();
	}

	private float getScale() {
		float[] values = new float[9];
		imageMatrix.getValues(values);
		return values[Matrix.MSCALE_X];
	}

	/** Keeps the image centred where it is smaller than the view, and its edges at the view's. */
	private void applyMatrix() {
		Drawable drawable = getDrawable();
		if (drawable != null) {
			imageRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
			imageMatrix.mapRect(imageRect);
			int width = getWidth() - getPaddingLeft() - getPaddingRight();
			int height = getHeight() - getPaddingTop() - getPaddingBottom();
			imageMatrix.postTranslate(correction(imageRect.left, imageRect.right, width),
					correction(imageRect.top, imageRect.bottom, height));
		}
		setImageMatrix(imageMatrix);
	}

	private static float correction(float start, float end, int size) {
		float length = end - start;
		if (length <= size) {
			return (size - length) / 2f - start;
		}
		if (start > 0) {
			return -start;
		}
		if (end < size) {
			return size - end;
		}
		return 0f;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		gestureDetector.onTouchEvent(event);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastX = event.getX();
			lastY = event.getY();
			mode = ZoomMode.DRAG;
			break;
		case MotionEvent.ACTION_MOVE:
			if (mode == ZoomMode.DRAG) {
				imageMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
				applyMatrix();
				lastX = event.getX();
				lastY = event.getY();
			}
			break;
		case MotionEvent.ACTION_POINTER_UP:
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mode = ZoomMode.INIT;
			break;
		default:
			break;
		}
		return true;
	}
}
