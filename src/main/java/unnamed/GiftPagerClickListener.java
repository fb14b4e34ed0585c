/*
 * Handles clicks on the gift pager screen: search, four list tabs, the summon button and the back
 * button, switching on the clicked view's id. The recommended, exclusive and newest tabs share one
 * sequence. It resets the pull-to-refresh list, records an event, selects the tab and sets
 * packType to 0, 1 or 4. It then shows the loading layout, requests the list and saves a source
 * record. The fourth tab sets packType 6 and opens a web page instead of loading a list.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.bradavia.android.R;
import com.bradavia.android.constants.SmpConstants.LANMU;
import com.bradavia.android.constants.SmpConstants.PINDAO;
import com.bradavia.android.data.CurrentUser;
import com.bradavia.android.fragment.SearchByTypeFragment;
import com.bradavia.android.fragment.UserToLoginFragment;
import com.bradavia.android.fragment.gift.GiftPagerFragment;
import com.bradavia.android.helper.ProjectHelper;
import com.bradavia.android.helper.SpmAgentHelper;
import com.bradavia.android.helper.SpmHelper;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.ToastHelper;

public class GiftPagerClickListener implements View.OnClickListener {

    /**
     * Fragment whose static accessors every branch uses to read and change shared state such as
     * packType, loading and the pack list.
     */
    final GiftPagerFragment giftPagerFragment;

    public GiftPagerClickListener(GiftPagerFragment fragment) {
        this.giftPagerFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 搜索跳转
            case R.id.gift_pager_search:
                Bundle bundle = new Bundle();
                bundle.putInt("KEY_SEARCH_TYPE", 10);
                ProjectHelper.switchToDetailActivity(giftPagerFragment.getActivity(), SearchByTypeFragment.class.getName(), bundle);
                break;

            // 推荐
            case R.id.giftpager_page_tabfirst_text:
                // The tab acts only while isLoading is false, so a tap during a load is dropped
                // rather than starting a second request. The list is set refreshing and scrolled
                // to the top, and then both header and footer refresh are completed before the new
                // load begins.
                if (!GiftPagerFragment.isLoading(giftPagerFragment)) {
                    GiftPagerFragment.getPackList(giftPagerFragment).setRefreshing();
                    GiftPagerFragment.getPackList(giftPagerFragment).getRefreshableView()
                            .smoothScrollToPosition(0);
                    GiftPagerFragment.getPackList(giftPagerFragment).onRefreshComplete();
                    GiftPagerFragment.getPackList(giftPagerFragment).onRefreshFooterComplete();
                    ProjectHelper.sendUMengEvent(giftPagerFragment.getActivity(), "001", "礼包-推荐");
                    GiftPagerFragment.performSelectTab(giftPagerFragment, v.getId());
                    // packType is set before performRequestPackList is called, so the request
                    // starts after the new tab's value is in place.
                    GiftPagerFragment.setPackType(giftPagerFragment, 0);
                    // The loading view replaces the list until performRequestPackList is handled.
                    GiftPagerFragment.getLoadingLayout(giftPagerFragment).setVisibility(View.VISIBLE);
                    GiftPagerFragment.getPackList(giftPagerFragment).setVisibility(View.GONE);
                    GiftPagerFragment.performRequestPackList(giftPagerFragment);

                    // 设置精彩推荐的来源
                    SpmAgentHelper.setSource(LANMU.SMP_GIFT_PAGE, PINDAO.SMP_GIFT_TUIJIAN);
                    // saveSpm gets this listener's simple class name and fixed arguments. Across
                    // the three list tabs, only the source set by setSource just above and the
                    // event name differ.
                    SpmHelper.saveSpm(giftPagerFragment.getActivity(), getClass().getSimpleName(), "0", "",
                            "", SpmAgentHelper.getEventSource("0", "0"),
                            SpmAgentHelper.getTargetSource(LANMU.SMP_GIFT_PAGE),
                            SpmAgentHelper.getEventArgument("0", "", "", "0"));
                }
                break;
            // 独家
            case R.id.giftpager_page_tabsecond_text:
                // Same sequence as the recommended tab, with packType 1 and its own event name and
                // source.
                if (!GiftPagerFragment.isLoading(giftPagerFragment)) {
                    GiftPagerFragment.getPackList(giftPagerFragment).setRefreshing();
                    GiftPagerFragment.getPackList(giftPagerFragment).getRefreshableView()
                            .smoothScrollToPosition(0);
                    GiftPagerFragment.getPackList(giftPagerFragment).onRefreshComplete();
                    GiftPagerFragment.getPackList(giftPagerFragment).onRefreshFooterComplete();
                    ProjectHelper.sendUMengEvent(giftPagerFragment.getActivity(), "001", "礼包-独家");
                    GiftPagerFragment.performSelectTab(giftPagerFragment, v.getId());
                    GiftPagerFragment.setPackType(giftPagerFragment, 1);
                    GiftPagerFragment.getLoadingLayout(giftPagerFragment).setVisibility(View.VISIBLE);
                    GiftPagerFragment.getPackList(giftPagerFragment).setVisibility(View.GONE);
                    GiftPagerFragment.performRequestPackList(giftPagerFragment);

                    // 设置精彩独家的来源
                    SpmAgentHelper.setSource(LANMU.SMP_GIFT_PAGE, PINDAO.SMP_GIFT_DUJIA);
                    SpmHelper.saveSpm(giftPagerFragment.getActivity(), getClass().getSimpleName(), "0", "",
                            "", SpmAgentHelper.getEventSource("0", "0"),
                            SpmAgentHelper.getTargetSource(LANMU.SMP_GIFT_PAGE),
                            SpmAgentHelper.getEventArgument("0", "", "", "0"));
                }
                break;
            // 最新
            case R.id.giftpager_page_tabthird_text:
                // Same sequence again, with packType 4 and the newest source.
                if (!GiftPagerFragment.isLoading(giftPagerFragment)) {
                    GiftPagerFragment.getPackList(giftPagerFragment).setRefreshing();
                    GiftPagerFragment.getPackList(giftPagerFragment).getRefreshableView()
                            .smoothScrollToPosition(0);
                    GiftPagerFragment.getPackList(giftPagerFragment).onRefreshComplete();
                    GiftPagerFragment.getPackList(giftPagerFragment).onRefreshFooterComplete();
                    ProjectHelper.sendUMengEvent(giftPagerFragment.getActivity(), "001", "礼包-最新");
                    GiftPagerFragment.performSelectTab(giftPagerFragment, v.getId());
                    GiftPagerFragment.setPackType(giftPagerFragment, 4);
                    GiftPagerFragment.getLoadingLayout(giftPagerFragment).setVisibility(View.VISIBLE);
                    GiftPagerFragment.getPackList(giftPagerFragment).setVisibility(View.GONE);
                    GiftPagerFragment.performRequestPackList(giftPagerFragment);

                    // 设置最新的来源
                    SpmAgentHelper.setSource(LANMU.SMP_GIFT_PAGE, PINDAO.SMP_GIFT_NEW);
                    SpmHelper.saveSpm(giftPagerFragment.getActivity(), getClass().getSimpleName(), "0", "",
                            "", SpmAgentHelper.getEventSource("0", "0"),
                            SpmAgentHelper.getTargetSource(LANMU.SMP_GIFT_PAGE),
                            SpmAgentHelper.getEventArgument("0", "", "", "0"));
                }
                break;
            // 活动
            case R.id.giftpager_page_tabfourth_text:
                // Unlike the other tabs, this one does not check isLoading. It also sets packType
                // 6 and loading false before deciding whether it can open the page, and both
                // values stay set even when only the toast is shown.
                GiftPagerFragment.setPackType(giftPagerFragment, 6);
                GiftPagerFragment.setLoading(giftPagerFragment, false);

                // 活动地址存在且菜单共有4条时，打开第4条菜单标题对应的活动页，否则提示找不到地址
                if (Helper.isNotEmpty(giftPagerFragment.actionGifUrl) && giftPagerFragment.menuList.size() == 4) {
                    ProjectHelper.sendUMengEvent(giftPagerFragment.getActivity(), "001", "礼包-活动");
                    // The size check ensures index 3 exists. Its title is passed to
                    // openUrlWithWebNavigation along with actionGifUrl.
                    ProjectHelper.openUrlWithWebNavigation(giftPagerFragment.getActivity(),
                            giftPagerFragment.actionGifUrl, giftPagerFragment.menuList.get(3).getTitle());

                    // 设置来源
                    SpmAgentHelper.setSource(LANMU.SMP_GIFT_PAGE, PINDAO.SMP_GIFT_NEW);
                    SpmHelper.saveSpm(giftPagerFragment.getActivity(), getClass().getSimpleName(), "0", "",
                            "", SpmAgentHelper.getEventSource("0", "0"),
                            SpmAgentHelper.getTargetSource(LANMU.SMP_GIFT_PAGE),
                            SpmAgentHelper.getEventArgument("0", "", "", "0"));
                } else {
                    ToastHelper.showToast("暂时找不到热门礼包地址哦~");
                }

                break;
            // 召唤
            case R.id.giftpager_action_button:
                // Summon needs born() to be true. The isCalled check keeps a second summon from
                // starting while one is running.
                if (CurrentUser.getInstance().born()) {
                    if (!GiftPagerFragment.isCalled(giftPagerFragment)) {
                        ProjectHelper.sendUMengEvent(giftPagerFragment.getActivity(), "001", "礼包-礼包召唤");
                        GiftPagerFragment.performRequestCall(giftPagerFragment);
                    }
                } else {
                    // A signed-out user is sent to login, and no summon request is made on this
                    // click.
                    ProjectHelper.switchToDetailActivity(giftPagerFragment.getActivity(), UserToLoginFragment.class.getName(), null);
                }
                break;

            case R.id.gift_pager_btn_left:
                // The back button runs the hosting activity's normal back handling.
                giftPagerFragment.getActivity().onBackPressed();
                break;
        }
    }
}
