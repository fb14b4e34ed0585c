/*
 * Handles every click on the post detail screen's overflow menu, reply bar and complaint dialog
 * through one switch on the view id. Menu actions usually log an analytics event, act on the post
 * and then dismiss the popup window. Reply actions check login and input before handing off to the
 * fragment. Complaint actions pass a reason string to the fragment and close the action dialog.
 * The web view, post URL and view-mode flags are reached through static accessors on the fragment
 * class, so they are held at class level rather than per listener.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.bradavia.android.R;
import com.bradavia.android.activity.DetailFragmentActivity;
import com.bradavia.android.activity.ShareActivity;
import com.bradavia.android.data.CurrentUser;
import com.bradavia.android.fragment.ForumPostDetailFragment;
import com.bradavia.android.fragment.ForumSelectFriendsFragment;
import com.bradavia.android.fragment.UserToLoginFragment;
import com.bradavia.android.helper.ProjectHelper;
import com.renrelix.android.fw2.utils.AppHelper;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.ResourceHelper;
import com.renrelix.android.fw2.utils.ToastHelper;

public class ForumPostClickListener implements View.OnClickListener {

    final ForumPostDetailFragment fragment;

    public ForumPostClickListener(ForumPostDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_pop_forum_post_other_action_dialog_fontsize:
                // Menu branches log under the same event id 001 and are told apart only by their
                // label string.
                ProjectHelper.sendUMengEvent(fragment.getActivity(), "001", "帖子详情-调整字体");
                ForumPostDetailFragment.showFontDialogFor(fragment);
                ForumPostDetailFragment.getPopupWindow(fragment).dismiss();
                break;
            case R.id.btn_pop_forum_post_other_action_dialog_complaint:
                ProjectHelper.sendUMengEvent(fragment.getActivity(), "001", "帖子详情-投诉");
                ForumPostDetailFragment.showActionDialogFor(fragment);
                ForumPostDetailFragment.getPopupWindow(fragment).dismiss();
                break;
            // The braces give this case its own scope, so the @-friend case below can declare its
            // own intent variable with the same name.
            case R.id.btn_pop_forum_post_other_action_dialog_share: {
                // Unlike most menu actions, sharing sends no analytics event.
                Intent intent = new Intent(fragment.getActivity(), ShareActivity.class);
                intent.putExtra("KEY_SHARE_TITLE", ForumPostDetailFragment.getPostTitle(fragment));
                intent.putExtra("KEY_SHARE_URL", ForumPostDetailFragment.getPostUrl());
                intent.putExtra("KEY_SHARE_IS_TASK", true);
                fragment.startActivity(intent);
                ForumPostDetailFragment.getPopupWindow(fragment).dismiss();
                break;
            }
            case R.id.btn_pop_forum_post_other_action_dialog_copy:
                ProjectHelper.sendUMengEvent(fragment.getActivity(), "001", "帖子详情-复制");
                // The post URL itself, not the post text, is what goes to the clipboard.
                AppHelper.copyToClipboard(ForumPostDetailFragment.getPostUrl());
                ToastHelper.showToast("复制成功");
                ForumPostDetailFragment.getPopupWindow(fragment).dismiss();
                break;
            case R.id.btn_pop_forum_post_other_action_dialog_floor_owner:
                ProjectHelper.sendUMengEvent(fragment.getActivity(), "001", "帖子详情-只看楼主");
                // Toggling the floor-owner view reloads the page: turning it off goes back to the
                // plain post URL, and turning it on appends isReadLandlord=1. The button icon and
                // the flag change along with the reload.
                if (ForumPostDetailFragment.isBrowseLandlord()) {
                    ForumPostDetailFragment.getWebView().loadUrl(ForumPostDetailFragment.getPostUrl(), ProjectHelper.getWebViewHeadInfo());
                    ForumPostDetailFragment.mImbBrowseLandlord.setBackgroundResource(R.drawable.forum_post_catalog);
                    ForumPostDetailFragment.setBrowseLandlord(false);
                } else {
                    // The parameter is appended with "&", so the post URL is expected to carry a
                    // query string already. The reload starts from the plain URL, so it carries
                    // only this mode's parameter.
                    ForumPostDetailFragment.getWebView().loadUrl(ForumPostDetailFragment.getPostUrl() + "&isReadLandlord=1", ProjectHelper.getWebViewHeadInfo());
                    ForumPostDetailFragment.mImbBrowseLandlord.setBackgroundResource(R.drawable.forum_post_catalog_look);
                    ForumPostDetailFragment.setBrowseLandlord(true);
                }
                ForumPostDetailFragment.getPopupWindow(fragment).dismiss();
                break;
            case R.id.btn_pop_forum_post_other_action_dialog_reverse_browse:
                ProjectHelper.sendUMengEvent(fragment.getActivity(), "001", "帖子详情-倒叙浏览");
                // This is the same toggle for reverse order, using isPosition=1. Its icon button
                // is reached as an instance field, while the floor-owner one is reached through
                // the class.
                if (ForumPostDetailFragment.isReverseBrowse()) {
                    ForumPostDetailFragment.getWebView().loadUrl(ForumPostDetailFragment.getPostUrl(), ProjectHelper.getWebViewHeadInfo());
                    fragment.mImbReverseBrowse.setBackgroundResource(R.drawable.forum_post_reverse);
                    ForumPostDetailFragment.setReverseBrowse(false);
                } else {
                    ForumPostDetailFragment.getWebView().loadUrl(ForumPostDetailFragment.getPostUrl() + "&isPosition=1", ProjectHelper.getWebViewHeadInfo());
                    fragment.mImbReverseBrowse.setBackgroundResource(R.drawable.forum_post_reverse_look);
                    ForumPostDetailFragment.setReverseBrowse(true);
                }
                ForumPostDetailFragment.getPopupWindow(fragment).dismiss();
                break;
            case R.id.btn_pop_forum_post_other_action_dialog_collect:
                // born() is the login check here. A logged-out user is sent to the login screen
                // instead of changing the favorite.
                if (CurrentUser.getInstance().born()) {

                    // The collect button's selected state is read as the current favorite state,
                    // and it decides whether to remove or add the favorite.
                    if (fragment.mImbCollect.isSelected()) {
                        ForumPostDetailFragment.cancelFavoriteFor(fragment);
                    } else {
                        ForumPostDetailFragment.addFavoriteFor(fragment);
                    }
                } else {
                    ProjectHelper.switchToDetailActivity(fragment.getActivity(), UserToLoginFragment.class.getName(), null);
                }
                // The popup closes in both branches, including when login is needed.
                ForumPostDetailFragment.getPopupWindow(fragment).dismiss();
                break;
            case R.id.frm_post_detail_reply_close:
                ForumPostDetailFragment.getReplyLayout(fragment).setVisibility(View.GONE);
                break;
            case R.id.frm_post_detail_reply_submit:
                // This is called first, before the login and input checks, so it applies even when
                // the submit is then refused.
                ProjectHelper.disableViewDoubleClick(v);
                // An early return here means no event is logged and nothing is sent.
                if (!CurrentUser.getInstance().born()) {
                    ProjectHelper.switchToDetailActivity(fragment.getActivity(), UserToLoginFragment.class.getName(), null);
                    return;
                }
                // The text is trimmed, so replies made only of whitespace are refused.
                if (Helper.isEmpty(ForumPostDetailFragment.getReplyEdit(fragment).getText().toString().trim())) {
                    ToastHelper.showToast("请输入回复内容！");
                    return;
                }
                // The event is logged only after both checks pass.
                ProjectHelper.sendUMengEvent(fragment.getActivity(), "001", "帖子详情-评论");
                ForumPostDetailFragment.sendReplyFor(fragment);
                break;
            case R.id.frm_post_detail_reply_at: {
                ProjectHelper.sendUMengEvent(fragment.getActivity(), "001", "帖子详情-@好友");
                Intent intent = new Intent(fragment.getActivity(), DetailFragmentActivity.class);
                intent.putExtra("KEY_FRAGMENT_NAME", ForumSelectFriendsFragment.class.getName());
                // The chosen friends return to the fragment's onActivityResult with request code
                // 2, the same code the comment screen's picker uses.
                fragment.startActivityForResult(intent, 2);
                if (fragment.getActivity() instanceof Activity) {
                    fragment.getActivity().overridePendingTransition(R.anim.slide_up_in, R.anim.none);
                }
                break;
            }
            case R.id.frm_post_detail_reply_picture:
                ProjectHelper.sendUMengEvent(fragment.getActivity(), "001", "帖子详情-图片选择");
                // The imageGridShown flag here tracks whether the image grid is shown.
                if (ForumPostDetailFragment.isImageGridShown(fragment)) {
                    ForumPostDetailFragment.getImageGrid(fragment).setVisibility(View.GONE);
                    ForumPostDetailFragment.setImageGridShown(fragment, false);
                } else {
                    ForumPostDetailFragment.getImageGrid(fragment).setVisibility(View.VISIBLE);
                    ForumPostDetailFragment.setImageGridShown(fragment, true);
                }
                break;
            case R.id.frm_post_detail_reply_edit:
                // The replyLayoutShown flag tracks whether the reply layout is shown.
                if (ForumPostDetailFragment.isReplyLayoutShown(fragment)) {
                    ForumPostDetailFragment.getReplyLayout(fragment).setVisibility(View.GONE);
                    ForumPostDetailFragment.setReplyLayoutShown(fragment, false);
                } else {
                    ForumPostDetailFragment.getReplyLayout(fragment).setVisibility(View.VISIBLE);
                    ForumPostDetailFragment.setReplyLayoutShown(fragment, true);
                }
                // The keyboard is hidden on every tap, whether the layout was just shown or just
                // hidden.
                AppHelper.hideSoftInputFromWindow(ForumPostDetailFragment.getReplyEdit(fragment));
                break;
            case R.id.btn_pop_forum_post_report_content_ad:
                // Each report button passes its localized reason string to complain and then
                // closes the action dialog. The cancel button only closes it.
                ForumPostDetailFragment.complain(fragment, ResourceHelper.getString(R.string.complain_reason_ad));
                ForumPostDetailFragment.getActionDialog(fragment).dismiss();
                break;
            case R.id.btn_pop_forum_post_report_content_illegal:
                ForumPostDetailFragment.complain(fragment, ResourceHelper.getString(R.string.complain_reason_illegal));
                ForumPostDetailFragment.getActionDialog(fragment).dismiss();
                break;
            case R.id.btn_pop_forum_post_report_content_terrorism:
                ForumPostDetailFragment.complain(fragment, ResourceHelper.getString(R.string.complain_reason_terrorism));
                ForumPostDetailFragment.getActionDialog(fragment).dismiss();
                break;
            case R.id.btn_pop_forum_post_report_content_cancel:
                ForumPostDetailFragment.getActionDialog(fragment).dismiss();
                break;
            default:
                break;
        }
    }
}
