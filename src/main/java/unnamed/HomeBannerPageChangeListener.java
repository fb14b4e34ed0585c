/*
 * Keeps the home banner's title text and dot indicators in step with the selected page. The
 * constructor shows the first entry's title at once. onPageSelected then takes the title from the
 * entry at the selected position and focuses one indicator dot. The recommend list is kept by
 * reference and read on every page change.
 */
package unnamed;

import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.widget.ImageView;

import com.bradavia.android.R;
import com.bradavia.android.entity.response.RecommendEntity;
import com.bradavia.android.fragment.HomePagerFragment;
import com.renrelix.android.fw2.utils.Helper;

import java.util.List;

/**
 * <p>
 * Description:首页banner页面切换的监听器<br>
 * </p>
 */
public class HomeBannerPageChangeListener implements OnPageChangeListener {

	/** 首页banner所属的fragment */
	final HomePagerFragment fragment;

	/** banner的资源 */
	private List<RecommendEntity> recommendList = null;

	/**
	 * <p>
	 * Description:构造器<br>
	 * </p>
	 * 
	 * @param fragment
	 * @param recommendList
	 */
	public HomeBannerPageChangeListener(HomePagerFragment fragment,
			List recommendList) {
		this.fragment = fragment;
		this.recommendList = recommendList;
		if (Helper.isNotEmpty(this.recommendList)
				&& Helper.isNotEmpty(this.recommendList.get(0))) {
			HomePagerFragment.getBannerTitleText(fragment).setText(
					this.recommendList.get(0).getRecommendTitle());
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// The position is used directly as the list index, so every page the pager can select must
		// have an entry in the list. An empty entry leaves the previous title showing.
		if (Helper.isNotEmpty(recommendList)
				&& Helper.isNotEmpty(recommendList.get(position))) {
			HomePagerFragment.getBannerTitleText(fragment).setText(
					recommendList.get(position).getRecommendTitle());
		}

		// Exceptions from the indicator loop, for example a child that is not an ImageView, are
		// only printed. Dots already updated before the exception keep their new image.
		try {
			for (int i = 0; i < HomePagerFragment.getIndicatorLayout(fragment)
					.getChildCount(); i++) {
				ImageView indicator = (ImageView) HomePagerFragment
						.getIndicatorLayout(fragment).getChildAt(i);
				if (!Helper.isNotNull(indicator))
					continue;
				// The focused dot is the position modulo the list size: with 4 entries, position 6
				// focuses dot 2. The size check keeps an empty list from dividing by zero.
				if (recommendList.size() != 0 && position
						% recommendList.size() == i) {
					indicator.setImageResource(R.drawable.bg_advert_circle_focus);
				} else {
					indicator
							.setImageResource(R.drawable.bg_advert_circle_default);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
