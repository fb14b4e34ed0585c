package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bradavia.android.R;
import com.bradavia.android.data.CurrentUser;
import com.bradavia.android.fragment.ForumNotificationragment;
import com.bradavia.android.fragment.GiftPagerFragment;
import com.bradavia.android.fragment.SearchByTypeFragment;
import com.bradavia.android.fragment.UserToLoginFragment;
import com.bradavia.android.helper.ProjectHelper;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.ToastHelper;

/**
 * Clicks on the package-level gift pager: the tabs reload the list from page 0 with their pack
 * type (new 4, hot 0, count 1, as in the gift pager), the activity tab opens the activity gift
 * page, the call button summons gifts for the product, the title bar's right corner opens the
 * notifications and the search box the gift search.
 */
public class GiftMainClickListener implements View.OnClickListener {

    final GiftPagerFragment fragment;

    public GiftMainClickListener(GiftPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.new_gift_textview:
                showPackType(v, 4);
                break;
            case R.id.hot_gift_textview:
                showPackType(v, 0);
                break;
            case R.id.call_count_textview:
                showPackType(v, 1);
                break;
            case R.id.activity_gift_textview:
                // Type 6 requests no list; the tab opens the activity page instead.
                GiftPagerFragment.setPackType(fragment, 6);
                GiftPagerFragment.setLoading(fragment, false);
                if (Helper.isNotEmpty(fragment.actionGifUrl)) {
                    ProjectHelper.sendUMengEvent(fragment.getActivity(), "001", "礼包-活动");
                    ProjectHelper.openUrlWithWebNavigation(fragment.getActivity(), fragment.actionGifUrl,
                            ((TextView) v).getText().toString());
                } else {
                    ToastHelper.showToast("暂时找不到热门礼包地址哦~");
                }
                break;
            case R.id.btn_gift_action:
                if (!CurrentUser.getInstance().born()) {
                    ProjectHelper.switchToDetailActivity(fragment.getActivity(), UserToLoginFragment.class.getName(), null);
                } else if (!GiftPagerFragment.isCalled(fragment)) {
                    ProjectHelper.sendUMengEvent(fragment.getActivity(), "001", "礼包-礼包召唤");
                    GiftPagerFragment.startCallPack(fragment);
                }
                break;
            case R.id.inc_titlebar_right_layout:
                if (CurrentUser.getInstance().born()) {
                    Bundle args = new Bundle();
                    args.putInt("KEY_NOTIFY_TYPE", 1);
                    ProjectHelper.switchToDetailActivity(fragment.getActivity(), ForumNotificationragment.class.getName(), args);
                } else {
                    ProjectHelper.switchToDetailActivity(fragment.getActivity(), UserToLoginFragment.class.getName(), null);
                }
                break;
            case R.id.inc_et_search:
                Bundle bundle = new Bundle();
                bundle.putInt("KEY_SEARCH_TYPE", 10);
                ProjectHelper.switchToDetailActivity(fragment.getActivity(), SearchByTypeFragment.class.getName(), bundle);
                break;
            default:
                break;
        }
    }

    /**
     * Marks tab as the selected one and reloads the list from page 0 with packType; taps while a
     * load runs are dropped.
     */
    private void showPackType(View tab, int packType) {
        if (GiftPagerFragment.isLoading(fragment)) {
            return;
        }
        GiftPagerFragment.getTabOneView(fragment).setSelected(tab == GiftPagerFragment.getTabOneView(fragment));
        GiftPagerFragment.getTabTwoView(fragment).setSelected(tab == GiftPagerFragment.getTabTwoView(fragment));
        GiftPagerFragment.getCountView(fragment).setSelected(tab == GiftPagerFragment.getCountView(fragment));
        GiftPagerFragment.getTabThreeView(fragment).setSelected(tab == GiftPagerFragment.getTabThreeView(fragment));
        GiftPagerFragment.getListView(fragment).getRefreshableView().setSelection(0);
        GiftPagerFragment.setPackType(fragment, packType);
        GiftPagerFragment.setPageNum(fragment, 0);
        GiftPagerFragment.getLoadingLayout(fragment).setVisibility(View.VISIBLE);
        GiftPagerFragment.requestPacks(fragment);
    }
}
