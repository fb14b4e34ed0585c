/*
 * Opens the link of a home-page pop-up ad. On click, if the entity has an Android URL, the URL is
 * handed to the system as a VIEW intent started from the fragment; without a URL the click does
 * nothing.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.bradavia.android.entity.response.HomeAlertAdvDetailEntity;
import com.bradavia.android.fragment.HomePagerFragment;
import com.renrelix.android.fw2.utils.Helper;

/**
 * <p>
 * Description:首页弹框广告的点击事件<br>
 * </p>
 */
public class HomeAlertAdClickListener implements View.OnClickListener {

	/** 首页弹框广告所正在的Fragment */
	final HomePagerFragment fragment;
	/** 首页弹框广告要展示的实体 */
	final HomeAlertAdvDetailEntity entity;

	/**
	 * <p>
	 * Description:构造函数<br>
	 * </p>
	 * 
	 * @param fragment
	 * @param entity
	 */
	public HomeAlertAdClickListener(HomePagerFragment fragment,
			HomeAlertAdvDetailEntity entity) {
		this.fragment = fragment;
		this.entity = entity;
	}

	@Override
	public void onClick(View v) {

		if (Helper.isNotNull(entity.getAndroidUrl())) {
			final Intent it = new Intent(Intent.ACTION_VIEW);
			it.setData(Uri.parse(entity.getAndroidUrl()));

			// Whatever activity can handle the parsed URI's scheme receives the intent. If none
			// can, startActivity throws.
			fragment.startActivity(it);
		}
	}
}
