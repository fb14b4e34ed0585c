/*
 * Dismisses the home page's showcase image on click and stores false under KEY_SHOWCASE_HOME in
 * the app preferences, so code reading that flag can see the showcase was dismissed.
 */
package unnamed;

import android.view.View;

import com.bradavia.android.fragment.HomePagerFragment;
import com.renrelix.android.fw2.utils.PreferencesHelper;

public class HomeShowcaseDismissListener implements View.OnClickListener {

	final HomePagerFragment fragment;

	public HomeShowcaseDismissListener(HomePagerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		PreferencesHelper.getInstance().putBoolean(
				"KEY_SHOWCASE_HOME", false);
		HomePagerFragment.getShowcaseImage(fragment).setVisibility(View.GONE);
	}
}
