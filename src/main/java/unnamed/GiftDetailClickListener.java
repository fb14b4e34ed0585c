/*
 * Routes clicks on the gift detail screen to actions on the GiftDetailFragment it was built with,
 * switching on the clicked view's id. Many branches record an event with
 * ProjectHelper.sendUMengEvent. They then open another fragment through
 * ProjectHelper.switchToDetailActivity, start a view intent, or call static helpers on
 * GiftDetailFragment that read and change its state (cooldown, gift state, timeStatus, midAd).
 * Where sign-in matters, CurrentUser.getInstance().born() is checked, and a false result sends the
 * user to UserToLoginFragment instead. A click on a view whose id matches no case does nothing.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.bradavia.android.R;
import com.bradavia.android.constants.SmpConstants.LANMU;
import com.bradavia.android.constants.SmpConstants.PINDAO;
import com.bradavia.android.data.CurrentUser;
import com.bradavia.android.fragment.UserAppDownFragment;
import com.bradavia.android.fragment.UserToLoginFragment;
import com.bradavia.android.fragment.gift.GiftCenterFragment;
import com.bradavia.android.fragment.gift.GiftDetailFragment;
import com.bradavia.android.helper.OperateHelper;
import com.bradavia.android.helper.ProjectHelper;
import com.bradavia.android.helper.SpmAgentHelper;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.ToastHelper;

public class GiftDetailClickListener implements View.OnClickListener {

    /**
     * Fragment whose views, fields and static helpers every branch reads or changes. It is set
     * once in the constructor.
     */
    final GiftDetailFragment giftDetailFragment;

    public GiftDetailClickListener(GiftDetailFragment fragment) {
        this.giftDetailFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // One listener serves several views by switching on v.getId(). An id with no matching case
        // leaves the switch with no effect.
        switch (v.getId()) {
            // 弹窗方案一 进入我的礼包
            case R.id.btn_copy_key:
                // Both dialog buttons behave the same way. A signed-in user gets an event recorded
                // and goes to GiftCenterFragment, and anyone else goes to the login fragment.
                if (CurrentUser.getInstance().born()) {
                    ProjectHelper.sendUMengEvent(giftDetailFragment.getActivity(), "001", "我的礼包");
                    ProjectHelper.switchToDetailActivity(giftDetailFragment.getActivity(), GiftCenterFragment.class.getName(), null);
                } else {
                    ProjectHelper.switchToDetailActivity(giftDetailFragment.getActivity(), UserToLoginFragment.class.getName(), null);
                }
                // Dismissal runs on both the signed-in and signed-out paths, so the dialog closes
                // whichever screen was opened.
                GiftDetailFragment.getDialog(giftDetailFragment).dismiss();
                break;
            // 弹窗方案二 进入我的礼包
            case R.id.btn_action:
                if (CurrentUser.getInstance().born()) {
                    ProjectHelper.sendUMengEvent(giftDetailFragment.getActivity(), "001", "我的礼包");
                    ProjectHelper.switchToDetailActivity(giftDetailFragment.getActivity(), GiftCenterFragment.class.getName(), null);
                } else {
                    ProjectHelper.switchToDetailActivity(giftDetailFragment.getActivity(), UserToLoginFragment.class.getName(), null);
                }
                GiftDetailFragment.getDialog(giftDetailFragment).dismiss();
                break;
            // 推荐广告位
            case R.id.img_mid_ad_image:
                // The source tags are set through SpmAgentHelper.setSource before swichRecommend
                // opens the ad, and only when midAd passes this check. Otherwise the click does
                // nothing.
                if (Helper.isNotNull(giftDetailFragment.midAd)
                        || Helper.isNotEmpty(giftDetailFragment.midAd)) {
                    SpmAgentHelper.setSource(LANMU.SMP_GIFT_DETAIL, PINDAO.SMP_GIFT_DETAIL_AD);
                    ProjectHelper.swichRecommend(giftDetailFragment.getActivity(), giftDetailFragment.midAd);
                }
                break;
            // 跳转到积分墙
            case R.id.txt_gift_rule:
                // The event is sent with no condition, and UserAppDownFragment is then opened with
                // no arguments.
                ProjectHelper.sendUMengEvent(giftDetailFragment.getActivity(), "001", "用户中心-积分墙");
                ProjectHelper.switchToDetailActivity(giftDetailFragment.getActivity(), UserAppDownFragment.class.getName(), null);
                break;
            // 下载资源
            case R.id.btn_product_action:
                ProjectHelper.sendUMengEvent(giftDetailFragment.getActivity(), "001", "礼包-下载推广");
                // getDownloadUrl is read twice, once for the emptiness check and once to build the
                // Uri. An empty url only shows a toast. A non-empty one becomes an ACTION_VIEW
                // intent started from the fragment.
                if (Helper.isEmpty(GiftDetailFragment.getDownloadUrl(giftDetailFragment))) {
                    ToastHelper.showToast("暂无下载地址哦");
                } else {
                    Uri uri = Uri.parse(GiftDetailFragment.getDownloadUrl(giftDetailFragment)); // 地址;
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    giftDetailFragment.startActivity(intent);
                }
                break;
            // 换一组
            case R.id.txt_tao_left:
                // Runs only when getCooldownState returns 0, so taps at any other value are
                // ignored. The order is reset, request a new link, then setGiftState with 15, the
                // same value the -2 branch below passes.
                if (GiftDetailFragment.getCooldownState(giftDetailFragment) == 0) {
                    ProjectHelper.sendUMengEvent(giftDetailFragment.getActivity(), "001", "礼包-淘号换一组");
                    GiftDetailFragment.resetGiftState(giftDetailFragment);
                    GiftDetailFragment.requestGiftLink(giftDetailFragment);
                    GiftDetailFragment.setGiftState(giftDetailFragment, 15);
                }
                break;
            // 动作按钮
            case R.id.layout_gift_status:
                // 首先需要判断是否已经登陆
                if (CurrentUser.getInstance().born()) {
                    // 领取：1 预约：-1 淘号：-2 已结束：-3
                    if (giftDetailFragment.timeStatus == 1) {
                        // Claim path: the loading progress is shown before requestReceive starts.
                        // Afterwards, the pending listRunnable posts on listHandler are removed.
                        OperateHelper.showLoadingProgress(giftDetailFragment.getActivity());
                        ProjectHelper.sendUMengEvent(giftDetailFragment.getActivity(), "001", "礼包-领取");
                        GiftDetailFragment.requestReceive(giftDetailFragment);
                        giftDetailFragment.listHandler.removeCallbacks(giftDetailFragment.listRunnable);
                    } else if (giftDetailFragment.timeStatus == -1) {
                        // The reserve path shows the same loading progress but, unlike the claim
                        // path, leaves listHandler's posts in place.
                        ProjectHelper.sendUMengEvent(giftDetailFragment.getActivity(), "001", "礼包-预约");
                        OperateHelper.showLoadingProgress(giftDetailFragment.getActivity());
                        GiftDetailFragment.requestReserve(giftDetailFragment);
                    } else if (giftDetailFragment.timeStatus == -2) {
                        // When showHintMessages is false, the only effect is a toast. With the
                        // cooldown at 0 a new link is requested; otherwise requestGiftAction is
                        // called with 1 and null.
                        if (giftDetailFragment.showHintMessages) {
                            if (GiftDetailFragment.getCooldownState(giftDetailFragment) == 0) {
                                OperateHelper.showLoadingProgress(giftDetailFragment.getActivity());
                                // Before a link is requested, gift status is set to 0 and gift
                                // state to 15. This matches the change-group branch above, except
                                // that it uses setGiftStatus instead of resetGiftState.
                                GiftDetailFragment.setGiftStatus(giftDetailFragment, 0);
                                GiftDetailFragment.setGiftState(giftDetailFragment, 15);
                                ProjectHelper.sendUMengEvent(giftDetailFragment.getActivity(), "001", "礼包-淘号");
                                GiftDetailFragment.requestGiftLink(giftDetailFragment);
                            } else {
                                GiftDetailFragment.requestGiftAction(giftDetailFragment, 1,
                                        null);
                            }
                        } else {
                            ToastHelper.showToast("该礼包已结束淘号");
                        }
                    } else if (giftDetailFragment.timeStatus == -3) {
                        // For a signed-in user, a timeStatus other than 1, -1, -2 or -3 has no
                        // effect.
                        ToastHelper.showToast("手不够快啊，礼包已结束");
                    }
                } else {
                    // Signed-out users get the login screen whatever timeStatus holds.
                    ProjectHelper.switchToDetailActivity(giftDetailFragment.getActivity(), UserToLoginFragment.class.getName(), null);
                }
        }
    }

}
