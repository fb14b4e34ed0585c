/*
 * Keeps the banner's dot indicators in step with the pager. On each page selection, it marks as
 * current the dot whose index equals the position modulo the recommend list size, and resets every
 * other dot. Pager positions can exceed the list size: position 7 over a list of 3 gives 7 % 3 =
 * 1, so dot 1 is marked.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.bradavia.android.R;
import com.bradavia.android.entity.response.RecommendEntity;
import com.bradavia.android.fragment.gift.GiftPagerFragment;
import com.renrelix.android.fw2.utils.Helper;

import java.util.List;

public class GiftPagerPageChangeListener implements ViewPager.OnPageChangeListener {

    final GiftPagerFragment giftPagerFragment;

    /**
     * Supplies only the size used in the modulo. It is received as a raw List in the constructor.
     */
    private List<RecommendEntity> recommendList = null;

    public GiftPagerPageChangeListener(GiftPagerFragment fragment, List recommendList) {
        giftPagerFragment = fragment;
        this.recommendList = recommendList;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int position) {
        try {
            for (int i = 0; i < GiftPagerFragment.getIndicatorLayout(giftPagerFragment).getChildCount(); i++) {
                ImageView view = (ImageView) GiftPagerFragment.getIndicatorLayout(giftPagerFragment).getChildAt(i);
                if (Helper.isNotNull(view)) {
                    // An empty list marks no dot, and checking the size first keeps the modulo
                    // from dividing by zero.
                    if (recommendList.size() != 0 && (position % recommendList.size()) == i) {
                        view.setImageResource(R.drawable.cirl_indicator_current);
                    } else {
                        view.setImageResource(R.drawable.cirl_indicator_default);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
