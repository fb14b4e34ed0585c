/*
 * Routes clicks from the gift detail screen and its dialogs to the fragment, choosing the action
 * by view id. The status button first checks login, then acts on the fragment's timeStatus. For
 * the gift, reserve and tao-list cases it shows a loading progress and then calls
 * GiftDetailFragment's static request helpers. The dialog cases all go through
 * GiftDetailFragment.getDialog, so they act on whichever dialog the fragment currently holds.
 * Closing the tao list also cancels refreshRunnable on the fragment's refreshHandler.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bradavia.android.R;
import com.bradavia.android.data.CurrentUser;
import com.bradavia.android.fragment.GiftDetailFragment;
import com.bradavia.android.fragment.UserAppDownFragment;
import com.bradavia.android.fragment.UserToLoginFragment;
import com.bradavia.android.helper.OperateHelper;
import com.bradavia.android.helper.ProjectHelper;
import com.renrelix.android.fw2.utils.AppHelper;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.ToastHelper;

/**
 * Buttons of the gift detail screen and of its dialogs, told apart by view id.
 */
public class ButtonClickListener implements View.OnClickListener {

    final GiftDetailFragment fragment;

    public ButtonClickListener(GiftDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 赚搞豆
            case R.id.actionText:
                ProjectHelper.switchToDetailActivity(fragment.getActivity(), UserAppDownFragment.class.getName(), null);
                break;
            // 领取 1 / 预约 -1 / 淘号 -2 / 已结束 -3
            case R.id.statusButton:
                // Login is checked before timeStatus, so a user who is not logged in is sent to
                // login whatever the status is; a timeStatus outside 1, -1, -2 and -3 does
                // nothing.
                if (!CurrentUser.getInstance().born()) {
                    ProjectHelper.switchToDetailActivity(fragment.getActivity(), UserToLoginFragment.class.getName(), null);
                } else if (fragment.timeStatus == 1) {
                    OperateHelper.showLoadingProgress(fragment.getActivity());
                    GiftDetailFragment.invokeRequestGift(fragment);
                } else if (fragment.timeStatus == -1) {
                    OperateHelper.showLoadingProgress(fragment.getActivity());
                    GiftDetailFragment.invokeRequestReserve(fragment);
                } else if (fragment.timeStatus == -2) {
                    // The tao list starts again from its first page.
                    OperateHelper.showLoadingProgress(fragment.getActivity());
                    GiftDetailFragment.setPageNum(fragment, 0);
                    GiftDetailFragment.invokeRequestTaoList(fragment);
                } else if (fragment.timeStatus == -3) {
                    ToastHelper.showToast("手不够快啊，礼包已结束");
                }
                break;
            // 下载游戏
            case R.id.extraButton:
                // Helper.isEmpty guards the URL before Uri.parse; the getter is called again to
                // build the intent, so both calls must return the same value.
                if (Helper.isEmpty(GiftDetailFragment.getDownloadUrl(fragment))) {
                    ToastHelper.showToast("暂无下载地址哦");
                } else {
                    fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(GiftDetailFragment.getDownloadUrl(fragment))));
                }
                break;
            // 复制礼包码: the key follows the "礼包码：" label in the dialog.
            case R.id.copyButton:
                TextView keyText = (TextView) GiftDetailFragment.getDialog(fragment).findViewById(R.id.keyText);
                // replace drops every copy of the label, so a key text of 礼包码：ABC123 copies
                // ABC123.
                AppHelper.copyToClipboard(fragment.getActivity(), keyText.getText().toString().replace("礼包码：", ""));
                ToastHelper.showToast("复制成功");
                GiftDetailFragment.getDialog(fragment).dismiss();
                break;
            // 关闭淘号列表: its refresh stops with it.
            case R.id.taoCloseText:
                // GiftDetailRefreshRunnable reposts itself on refreshHandler every second while
                // its count is above 0, so without this it would keep writing into the closed
                // dialog's views.
                fragment.refreshHandler.removeCallbacks(fragment.refreshRunnable);
                GiftDetailFragment.getDialog(fragment).dismiss();
                break;
            // The dialogs share this button; only the "continue" dialog claims again.
            case R.id.confirmButton:
                GiftDetailFragment.getDialog(fragment).dismiss();
                // The dialog is dismissed before this check, so every dialog that uses this id
                // closes; only the button's label, compared with R.string.action_continue_get,
                // decides whether the gift is requested again.
                if (fragment.getString(R.string.action_continue_get).equals(((Button) v).getText().toString())) {
                    OperateHelper.showLoadingProgress(fragment.getActivity());
                    GiftDetailFragment.invokeRequestGift(fragment);
                }
                break;
            default:
                break;
        }
    }
}
