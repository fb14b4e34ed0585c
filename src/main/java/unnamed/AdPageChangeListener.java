package unnamed;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.bradavia.android.R;
import com.bradavia.android.fragment.GiftListFragment;

import java.util.List;

/**
 * Lights the dot of the advert now shown in the gift list header. The pager index grows past the
 * advert count, so it is folded with modulo: with 4 adverts, page 9 lights dot 1.
 */
public class AdPageChangeListener implements ViewPager.OnPageChangeListener {

    final GiftListFragment fragment;
    final List adList;

    public AdPageChangeListener(GiftListFragment fragment, List adList) {
        this.fragment = fragment;
        this.adList = adList;
    }

    @Override
    public void onPageSelected(int position) {
        if (adList.isEmpty()) {
            return;
        }
        int current = position % adList.size();
        for (int i = 0; i < fragment.getDotContainer().getChildCount(); i++) {
            ImageView dot = (ImageView) fragment.getDotContainer().getChildAt(i);
            dot.setImageResource(i == current ? R.drawable.bg_dot_np_curr : R.drawable.bg_dot_que);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
