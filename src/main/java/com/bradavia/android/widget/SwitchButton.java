package com.bradavia.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.CompoundButton;

import unnamed.SwitchButtonAnimationRunnable;
import unnamed.SwitchButtonCheckRunnable;
import unnamed.SwitchButtonClickRunnable;

/**
 * An on/off switch: a track with a round thumb. A tap toggles it; the thumb can also be dragged,
 * and the side it is let go on decides the state. The thumb slides to its place frame by frame
 * (SwitchButtonAnimationRunnable on FrameAnimationController).
 */
public class SwitchButton extends CompoundButton {
	private static final float WIDTH_DP = 52f;
	private static final float HEIGHT_DP = 30f;
	/** Share of the way the thumb moves each frame. */
	private static final float ANIMATION_STEP = 0.1f;
	private static final int COLOR_ON = 0xFF4CD964;
	private static final int COLOR_OFF = 0xFFCCCCCC;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF trackRect = new RectF();
	private final int touchSlop;
	private boolean initialized;

	/** Thumb position: 0 at the off end, 1 at the on end. */
	private float thumbPosition;
	private float animationTarget;
	private boolean animating;

	private float downX;
	private float downPosition;
	private boolean dragging;

	public SwitchButton(Context context) {
		this(context, null);
	}

	public SwitchButton(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SwitchButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		thumbPosition = isChecked() ? 1f : 0f;
		initialized = true;
		setClickable(true);
	}

	@Override
	public void setChecked(boolean checked) {
		super.setChecked(checked);
		// The super constructor sets the state before this class is set up.
		if (initialized) {
			startAnimation(checked ? 1f : 0f);
		}
	}

	private void startAnimation(float target) {
		animationTarget = target;
		if (getWidth() == 0) {
			// Not laid out yet: nothing to animate.
			thumbPosition = target;
			animating = false;
			return;
		}
		if (!animating && thumbPosition != target) {
			animating = true;
			FrameAnimationController.requestAnimationFrame(new SwitchButtonAnimationRunnable(this, null));
		}
	}

	public static boolean isAnimating(SwitchButton button) {
		return button.animating;
	}

	/** Moves the thumb one frame toward its target. */
	public static void doAnimation(SwitchButton button) {
		float target = button.animationTarget;
		float step = target > button.thumbPosition ? ANIMATION_STEP : -ANIMATION_STEP;
		float position = button.thumbPosition + step;
		if (step > 0 ? position >= target : position <= target) {
			position = target;
		}
		button.thumbPosition = position;
		button.animating = position != target;
		button.invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension(resolveSize((int) (WIDTH_DP * density), widthMeasureSpec),
				resolveSize((int) (HEIGHT_DP * density), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float height = getHeight();
		float radius = height / 2f;
		trackRect.set(0, 0, getWidth(), height);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(thumbPosition >= 0.5f ? COLOR_ON : COLOR_OFF);
		if (!isEnabled()) {
			paint.setAlpha(128);
		}
		canvas.drawRoundRect(trackRect, radius, radius, paint);

		float inset = height / 15f;
		float thumbX = radius + thumbPosition * (getWidth() - height);
		paint.setColor(Color.WHITE);
		canvas.drawCircle(thumbX, radius, radius - inset, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled()) {
			return false;
		}
		ViewParent parent = getParent();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			downPosition = thumbPosition;
			dragging = false;
			if (parent != null) {
				parent.requestDisallowInterceptTouchEvent(true);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = event.getX() - downX;
			if (!dragging && Math.abs(dx) > touchSlop) {
				dragging = true;
			}
			if (dragging) {
				float travel = Math.max(1, getWidth() - getHeight());
				thumbPosition = Math.max(0f, Math.min(1f, downPosition + dx / travel));
				invalidate();
			}
			break;
		case MotionEvent.ACTION_UP:
			if (dragging) {
				// The side the thumb was let go on decides the state.
				post(new SwitchButtonCheckRunnable(this, thumbPosition >= 0.5f));
			} else {
				post(new SwitchButtonClickRunnable(this, null));
			}
			dragging = false;
			break;
		case MotionEvent.ACTION_CANCEL:
			dragging = false;
			startAnimation(isChecked() ? 1f : 0f);
			break;
		default:
			break;
		}
		return true;
	}
}
