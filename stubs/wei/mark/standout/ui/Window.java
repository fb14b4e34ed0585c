/*
 * Small working replacement for the StandOut floating-window library: one floating window, the
 * frame that its service fills in createAndAttachView. Its body passes each touch to the
 * service's onTouchBody and, with FLAG_BODY_MOVE_ENABLE, follows the finger.
 */
package wei.mark.standout.ui;

import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import wei.mark.standout.StandOutWindow;
import wei.mark.standout.StandOutWindow.StandOutLayoutParams;
import wei.mark.standout.constants.StandOutFlags;

public class Window extends FrameLayout {

	private final StandOutWindow service;
	private final int id;
	private final StandOutLayoutParams params;
	private float lastRawX;
	private float lastRawY;

	public Window(StandOutWindow service, int id) {
		super(service);
		this.service = service;
		this.id = id;
		service.createAndAttachView(id, this);
		params = service.getParams(id, this);
	}

	@Override
	public StandOutLayoutParams getLayoutParams() {
		return params;
	}

	public Editor edit() {
		return new Editor();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		boolean moveEnabled = (service.getFlags(id) & StandOutFlags.FLAG_BODY_MOVE_ENABLE) != 0;
		if (moveEnabled) {
			if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
				edit().setPosition(params.x + Math.round(event.getRawX() - lastRawX),
						params.y + Math.round(event.getRawY() - lastRawY)).commit();
			}
			lastRawX = event.getRawX();
			lastRawY = event.getRawY();
		}
		if (service.onTouchBody(id, this, this, event)) {
			return true;
		}
		return super.dispatchTouchEvent(event) || moveEnabled;
	}

	/** Changes to the window's place, applied together by commit. */
	public class Editor {
		private int x = params.x;
		private int y = params.y;

		public Editor setPosition(int x, int y) {
			this.x = x;
			this.y = y;
			return this;
		}

		public void commit() {
			if ((service.getFlags(id) & StandOutFlags.FLAG_WINDOW_EDGE_LIMITS_ENABLE) != 0) {
				DisplayMetrics screen = getResources().getDisplayMetrics();
				x = Math.max(0, Math.min(x, screen.widthPixels - getWidth()));
				y = Math.max(0, Math.min(y, screen.heightPixels - getHeight()));
			}
			params.x = x;
			params.y = y;
			service.updateViewLayout(id, params);
		}
	}
}
