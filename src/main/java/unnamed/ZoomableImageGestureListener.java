/*
 * Gesture listener for a ZoomableImageView that reacts only to confirmed single taps. It calls the
 * view's single-tap listener when one is set and then returns SimpleOnGestureListener's default
 * result, which is false.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.bradavia.android.widget.ZoomableImageView;

public class ZoomableImageGestureListener extends
		GestureDetector.SimpleOnGestureListener {
	final ZoomableImageView imageView;

	private ZoomableImageGestureListener(ZoomableImageView imageView) {
		this.imageView = imageView;
	}

	public ZoomableImageGestureListener(ZoomableImageView imageView,
			ZoomableImageAccessTag tag) {
		this(imageView);
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		// 如果绑定了事件，触发事件处理
		if(ZoomableImageView.getOnSingleTapListener(this.imageView) != null) {
			ZoomableImageView.getOnSingleTapListener(this.imageView).onSingleTap();
		}
		return super.onSingleTapConfirmed(e);
	}

}
