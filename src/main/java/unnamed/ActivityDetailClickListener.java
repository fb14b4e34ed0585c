/*
 * Handles clicks on three views of the activity detail screen, reading the fragment's state
 * through its static accessors each time a view is clicked. The download view opens the download
 * URL in an outside viewer. The product image view opens the target of the middle ad entity. The
 * action view sends a logged-out user to the login page; otherwise it joins the activity as a web
 * page or as a forum post, depending on the join type. Clicks from any other view id do nothing.
 */
package unnamed;

import static com.bradavia.android.constants.SmpConstants.LANMU.SMP_ACTIVITY_DETAIL;
import static com.bradavia.android.constants.SmpConstants.PINDAO.SMP_ACTIVITY_DETAIL_AD;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.bradavia.android.R;
import com.bradavia.android.constants.SmpConstants;
import com.bradavia.android.data.CurrentUser;
import com.bradavia.android.fragment.UserToLoginFragment;
import com.bradavia.android.fragment.activity.ActivityDetailFragment;
import com.bradavia.android.helper.ProjectHelper;
import com.bradavia.android.helper.SpmAgentHelper;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.ToastHelper;

/**
 * @description: <活动详情 - 事件监听>
 */
public class ActivityDetailClickListener implements View.OnClickListener {
    /**
     * The fragment is read again on every click, so changes it makes to its URL, ad entity, join
     * type or share URL after construction are seen here.
     */
    final ActivityDetailFragment fragment;

    public ActivityDetailClickListener(ActivityDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_mainactivity_product_download:
                // 判断地址是否合法
                if (ActivityDetailFragment.getDownloadUrl(fragment).equals("") || !ActivityDetailFragment.getDownloadUrl(fragment).contains(".apk") || !ActivityDetailFragment.getDownloadUrl(fragment).contains("http")) {
                    ToastHelper.showToast("尽请期待");
                    return;
                }
                // The event is sent only after the URL check passes, so rejected taps are never
                // counted.
                ProjectHelper.sendUMengEvent(fragment.getActivity(), "001", "活动-下载");
                // 跳转下载浏览器
                Uri uri = Uri.parse(ActivityDetailFragment.getDownloadUrl(fragment));
                // ACTION_VIEW with the parsed URI lets the system pick an app that can handle it,
                // for example a browser.
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                fragment.startActivity(it);
                break;
            case R.id.fragment_mainactivity_product_image:
                // 推荐
                if (!Helper.isNotNull(ActivityDetailFragment.getMidAdEntity(fragment))) {
                    // A null ad entity leaves nothing to open, so the method returns before any
                    // source is recorded.
                    return;
                }

                // The source is set just before the jump, so the recommendation screen is credited
                // to the activity detail ad slot. An entity that is non-null but fails isNotEmpty
                // is ignored without any message.
                if (Helper.isNotEmpty(ActivityDetailFragment.getMidAdEntity(fragment))) {

                    // 统计
                    SpmAgentHelper.setSource(SMP_ACTIVITY_DETAIL, SMP_ACTIVITY_DETAIL_AD);
                    // 跳转
                    ProjectHelper.swichRecommend(fragment.getActivity(), ActivityDetailFragment.getMidAdEntity(fragment));
                }
                break;
            case R.id.fragment_activity_action:
                // 判断用户是否登录,未登录则进入登录页
                if (!CurrentUser.getInstance().born()) {
                    // The login check comes before any join handling, so a logged-out user never
                    // reaches the join branches. The return stops the switch after the login page
                    // opens.
                    ProjectHelper.switchToDetailActivity(fragment.getActivity(),
                            UserToLoginFragment.class.getName(), null);
                    return;
                }
                // Join type 0 opens the share URL in the web navigation page and type 1 opens the
                // forum post. Any other value does nothing.
                if (ActivityDetailFragment.getJoinType(fragment) == 0) {// 立即参与M站活动
                    if (Helper.isNotEmpty(fragment.shareUrl)) {
                        ProjectHelper.sendUMengEvent(fragment.getActivity(), "001", "活动-参与M站活动");
                        // 进入活动页
                        ProjectHelper.openUrlWithWebNavigation(fragment.getActivity(), fragment.shareUrl, "活动",
                                SmpConstants.ARGUMENT.SMP_ACTIVITY_JOIN);
                        // The source is recorded only when the share URL is non-empty and the page
                        // was opened.
                        SpmAgentHelper.setSource(SMP_ACTIVITY_DETAIL);
                    } else {
                        ToastHelper.showToast("暂时找不到活动地址哦~");
                    }
                } else if (ActivityDetailFragment.getJoinType(fragment) == 1) {
                    // 进入回复列表
                    ProjectHelper.switchToForumPostDetail(fragment.getActivity(),
                            ActivityDetailFragment.getForumPostId(fragment),
                            String.valueOf(ActivityDetailFragment.getForumId(fragment)), SMP_ACTIVITY_DETAIL);
                }
                break;
            default:
                break;
        }
    }
}
