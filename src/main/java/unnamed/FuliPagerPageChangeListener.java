/*
 * Keeps the banner's caption text and dot indicators in step with the ViewPager. The constructor
 * stores the entries and shows the first entry's title at once. Each onPageSelected then shows the
 * title of the selected entry and redraws every indicator child, marking one dot as selected.
 * Scroll callbacks are not used.
 */
package unnamed;

import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.widget.ImageView;

import com.bradavia.android.R;
import com.bradavia.android.entity.response.RecommendEntity;
import com.bradavia.android.fragment.FuliPagerFragment;
import com.renrelix.android.fw2.utils.Helper;

import java.util.List;

public class FuliPagerPageChangeListener implements OnPageChangeListener{

	final  FuliPagerFragment fragment;
	
	/**
	 * Entries behind the banner pages; the size of this list also maps a page position to its
	 * indicator dot.
	 */
	private List<RecommendEntity> recommendList = null;
	
	public FuliPagerPageChangeListener(FuliPagerFragment fragment, List<RecommendEntity> list) {
		this.fragment=fragment;
		this.recommendList = list;
		if(Helper.isNotEmpty(recommendList)){
			if(Helper.isNotEmpty(recommendList.get(0))){
				FuliPagerFragment.getPageIndicatorText(fragment).setText(recommendList.get(0).getRecommendTitle());
			}
		}
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageSelected(int position) {
		if(Helper.isNotEmpty(recommendList)){
			/** set page title */
			if(Helper.isNotEmpty(recommendList.get(position))){
				FuliPagerFragment.getPageIndicatorText(fragment).setText(recommendList.get(position).getRecommendTitle());
			}
		}
		/** highlight the indicator of the selected page */
		try {
			// Every indicator child is visited so that the previously highlighted dot is reset to
			// the unselected image.
			for(int i=0;i<FuliPagerFragment.getIndicatorLayout(fragment).getChildCount();i++){
				ImageView imgView = (ImageView)FuliPagerFragment.getIndicatorLayout(fragment).getChildAt(i);
				if(Helper.isNotNull(imgView)){
					// The dot at position modulo the list size is highlighted; e.g. with 4
					// entries, position 6 lights dot 2. The size check avoids a modulo by zero
					// when the list is empty.
					if(recommendList.size() != 0 && position%recommendList.size()==i){
						imgView.setImageResource(R.drawable.skin_ico_banner_one);
					}else{
						imgView.setImageResource(R.drawable.skin_ico_banner_two);
					}
				}
			}
		} catch (Exception e) {
			// Any exception from the indicator update, such as a child that is not an ImageView,
			// is only printed, and the page change goes on.
			e.printStackTrace();
		}
	}
	
}
