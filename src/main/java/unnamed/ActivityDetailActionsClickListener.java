package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.bradavia.android.R;
import com.bradavia.android.data.CurrentUser;
import com.bradavia.android.fragment.ActivityDetailFragment;
import com.bradavia.android.fragment.UserToLoginFragment;
import com.bradavia.android.helper.ProjectHelper;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.ToastHelper;

/**
 * Clicks on the package-level activity detail: either like view likes the activity, the download
 * button opens the game's apk link, and the join button opens the activity's page (action type 0)
 * or its forum post (type 1). Liking and joining need a signed-in user.
 */
public class ActivityDetailActionsClickListener implements View.OnClickListener {

    final ActivityDetailFragment fragment;

    public ActivityDetailActionsClickListener(ActivityDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.like_layout:
            case R.id.layout_zan:
                if (!CurrentUser.getInstance().born()) {
                    ProjectHelper.switchToDetailActivity(fragment.getActivity(), UserToLoginFragment.class.getName(), null);
                    return;
                }
                // The answer (1015) fills the like icon, or says it was liked already.
                ActivityDetailFragment.postZan(fragment, ActivityDetailFragment.getArgActivityId(fragment));
                break;
            case R.id.download_button:
                String url = ActivityDetailFragment.getDownloadUrl(fragment);
                // Only an http link to an apk is opened.
                if (Helper.isEmpty(url) || !url.contains(".apk") || !url.contains("http")) {
                    ToastHelper.showToast("尽请期待");
                    return;
                }
                ProjectHelper.sendUMengEvent(fragment.getActivity(), "001", "活动-下载");
                fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                break;
            case R.id.detail_action_button:
                if (!CurrentUser.getInstance().born()) {
                    ProjectHelper.switchToDetailActivity(fragment.getActivity(), UserToLoginFragment.class.getName(), null);
                    return;
                }
                if (ActivityDetailFragment.getActionType(fragment) == 0) {
                    if (Helper.isNotEmpty(fragment.actionUrl)) {
                        ProjectHelper.sendUMengEvent(fragment.getActivity(), "001", "活动-参与M站活动");
                        ProjectHelper.openUrlWithWebNavigation(fragment.getActivity(), fragment.actionUrl, fragment.actionName);
                    } else {
                        ToastHelper.showToast("暂时找不到活动地址哦~");
                    }
                } else if (ActivityDetailFragment.getActionType(fragment) == 1) {
                    ProjectHelper.switchToForumPostDetail(fragment.getActivity(), ActivityDetailFragment.getBbsActionTitle(fragment),
                            String.valueOf(ActivityDetailFragment.getBbsActionId(fragment)));
                }
                break;
            default:
                break;
        }
    }
}
