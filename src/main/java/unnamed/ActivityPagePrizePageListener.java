/*
 * Updates the prize pager's dot indicators whenever a page is selected. The dot whose index equals
 * the page position modulo the reward list size gets ic_point, and every other dot gets
 * roll_pointer_select. Scroll callbacks are ignored.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.bradavia.android.R;
import com.bradavia.android.entity.response.ActivityRewardRespEntity;
import com.bradavia.android.fragment.activity.ActivityPagePrizeFragment;
import com.renrelix.android.fw2.utils.Helper;

import java.util.List;

/**
 * @description: <设置监听器，页面改变时修改焦点>
 */
public class ActivityPagePrizePageListener implements ViewPager.OnPageChangeListener {
    final ActivityPagePrizeFragment fragment;
    /**
     * The list is used only for its size. It holds the caller's list reference, so later changes
     * to that list change the modulo.
     */
    private List<ActivityRewardRespEntity> list = null;

    public ActivityPagePrizePageListener(ActivityPagePrizeFragment fragment, List rewardList) {
        this.fragment = fragment;
        this.list = rewardList;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int position, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int position) {
        // Any exception, for example a child that is not an ImageView, is printed and ends the
        // loop. Dots already updated keep their new images.
        try {
            for (int i = 0; i < ActivityPagePrizeFragment.getIndicatorLayout(fragment).getChildCount(); i++) {
                ImageView view = (ImageView) ActivityPagePrizeFragment.getIndicatorLayout(fragment).getChildAt(i);
                if (Helper.isNotNull(view)) {
                    // The modulo maps positions past the list end back onto the dots. For example,
                    // with 5 rewards, position 7 selects dot 2. An empty list gives every dot
                    // roll_pointer_select and avoids dividing by zero.
                    if (list.size() != 0 && position % list.size() == i) {
                        view.setImageResource(R.drawable.ic_point);
                    } else {
                        view.setImageResource(R.drawable.roll_pointer_select);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
