/*
 * Scale listener for a ZoomableImageView. Starting a pinch switches the view to ZOOM mode, and
 * each scale event scales the image about the gesture's focus point.
 */
package unnamed;

import android.view.ScaleGestureDetector;

import com.bradavia.android.widget.ZoomableImageView;

public class ZoomableImageScaleListener extends
		ScaleGestureDetector.SimpleOnScaleGestureListener {
	final ZoomableImageView imageView;

	private ZoomableImageScaleListener(ZoomableImageView imageView) {
		this.imageView = imageView;
	}

	public ZoomableImageScaleListener(ZoomableImageView imageView,
			ZoomableImageAccessTag tag) {
		this(imageView);
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		ZoomableImageView.setMode(this.imageView,
				ZoomMode.ZOOM);
		// Returning true lets the scale gesture go on to onScale calls.
		return true;		
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		// Returning true marks this factor as used, so the next factor is measured from this
		// event. For example, 1.1 enlarges the image by 10% around the focus point.
		ZoomableImageView.scaleAt(imageView, detector.getFocusX(),
				detector.getFocusY(), detector.getScaleFactor());
		return true;
	}
	
	
}
