/*
 * Shows the submit view only while the answer input holds text. The view is hidden before every
 * change, and onTextChanged shows it again only if the input is not empty. So clearing the field
 * leaves it hidden, and typing a character brings it back.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.bradavia.android.fragment.BaiduQuestionFragment;
import com.renrelix.android.fw2.utils.Helper;

public class BaiduQuestionTextWatcher implements TextWatcher {
    final BaiduQuestionFragment fragment;

    public BaiduQuestionTextWatcher(BaiduQuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
        BaiduQuestionFragment.getSubmitView(fragment).setVisibility(View.GONE);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        if (Helper.isEmpty(BaiduQuestionFragment.getAnswerInput(fragment).getText())) {
            BaiduQuestionFragment.getSubmitView(fragment).setVisibility(View.GONE);
        } else {
            BaiduQuestionFragment.getSubmitView(fragment).setVisibility(View.VISIBLE);
        }

    }

    /**
     * Nothing is needed after the change, because onTextChanged has already set the submit view's
     * visibility.
     */
    @Override
    public void afterTextChanged(Editable s) {

    }

}
