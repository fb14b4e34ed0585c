/*
 * Supplies a transition epicenter taken from an EpicenterView. It converts the view's rectangle
 * once and returns that cached copy on every later call.
 */
package unnamed;

import android.graphics.Rect;
import android.support.v4.app.FragmentTransitionCompat21;
import android.support.v4.app.FragmentTransitionCompat21.EpicenterView;
import android.transition.Transition;
import android.transition.Transition.EpicenterCallback;

public final class FragmentEpicenterCallback extends EpicenterCallback {
	final EpicenterView epicenterView;
	private Rect cachedEpicenter;

	@Override
	public Rect onGetEpicenter(Transition transition) {
		// 首次获取时缓存epicenter的位置
		if (cachedEpicenter == null && epicenterView.epicenter != null) {
			cachedEpicenter = FragmentTransitionCompat21.b(epicenterView.epicenter);
		}
		// Returns null while the view has no epicenter. Once a value is cached, later changes to
		// epicenterView.epicenter are not picked up.
		return cachedEpicenter;
	}
	
	public FragmentEpicenterCallback(EpicenterView epicenterView){
		this.epicenterView = epicenterView;
	}
}
