/*
 * Handles the buttons of the question screen: search, back, two buttons that open the reply
 * dialog, and the dialog's close and submit buttons. Both dialog-opening buttons send logged-out
 * users to the login-block screen instead. Submitting rejects a blank reply, then sends it and
 * requests data again. Finally it rebuilds the list from the fragment's answer list and closes the
 * dialog.
 */
package unnamed;

import android.view.View;

import com.bradavia.android.R;
import com.bradavia.android.data.CurrentUser;
import com.bradavia.android.fragment.BaiduQuestionFragment;
import com.bradavia.android.fragment.SearchFragment;
import com.bradavia.android.fragment.UserBlockToLoginFragment;
import com.bradavia.android.helper.ProjectHelper;
import com.renrelix.android.fw2.utils.AppHelper;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.ToastHelper;

public class BaiduQuestionClickListener implements View.OnClickListener {
    final BaiduQuestionFragment fragment;

    public BaiduQuestionClickListener(BaiduQuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_challenge: //搜索按钮
                ProjectHelper.switchToDetailActivity(fragment.getActivity(), SearchFragment.class.getName(), null);
                break;
            case R.id.imb_baidu_question_back://返回
                fragment.onBackPressed();
                break;
            case R.id.btn_publish: //发贴按钮
                if (CurrentUser.getInstance().born()) {
                    fragment.displayDialog();
                } else {
                    ProjectHelper.switchToDetailActivity(fragment.getActivity(), UserBlockToLoginFragment.class.getName(), null);
                }
                break;
            case R.id.question_title_submit:
                if (CurrentUser.getInstance().born()) {
                    fragment.displayDialog();
                } else {
                    ProjectHelper.switchToDetailActivity(fragment.getActivity(), UserBlockToLoginFragment.class.getName(), null);
                }
                break;
            // Closing the dialog also hides the soft keyboard for the clicked view's window.
            case R.id.close_button:
                BaiduQuestionFragment.getDialog(fragment).dismiss();
                AppHelper.hideSoftInputFromWindow(v);
                break;
            case R.id.question_summit_button:
                // The reply is trimmed first, so input made only of spaces counts as empty and
                // stops with a toast.
                String content = BaiduQuestionFragment.getAnswerInput(fragment).getText().toString().trim();
                if (Helper.isEmpty(content)) {
                    ToastHelper.showToast("请输入回复内容！");
                    return;
                }
                AppHelper.hideSoftInputFromWindow(v);
                // The comment is sent and a data request started. Then, in the same click, the
                // adapter is cleared and refilled from the fragment's answer list as it stands at
                // that moment.
                fragment.sendComment();
                fragment.requestData();
                BaiduQuestionFragment.getAdapter(fragment).clearData();
                BaiduQuestionFragment.getAdapter(fragment).notifyDataSetChanged();
                BaiduQuestionFragment.getAdapter(fragment).addToHead(BaiduQuestionFragment.getAnswerList(fragment));
                // Ends any pull-refresh animation on the list before the dialog is dismissed.
                BaiduQuestionFragment.getListView(fragment).onRefreshComplete();
                BaiduQuestionFragment.getDialog(fragment).dismiss();
                break;
        }
    }
}
