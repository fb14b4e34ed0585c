package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.bradavia.android.fragment.gonglue.GonglueCommentListFragment;
import com.bradavia.android.fragment.gonglue.GonglueDetailFragment;
import com.renrelix.android.fw2.utils.Helper;

/**
 * Comment box of a guide: on the guide detail the submit button is enabled only while the box
 * holds more than blanks. The comment list keeps its dialog's views to itself, so there the typing
 * changes nothing else.
 */
public class CommentTextWatcher implements TextWatcher {

    final GonglueDetailFragment detailFragment;
    final GonglueCommentListFragment listFragment;

    public CommentTextWatcher(GonglueDetailFragment fragment) {
        this.detailFragment = fragment;
        this.listFragment = null;
    }

    public CommentTextWatcher(GonglueCommentListFragment fragment) {
        this.detailFragment = null;
        this.listFragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (Helper.isNotNull(detailFragment)) {
            GonglueDetailFragment.getDialogSubmitView(detailFragment).setEnabled(Helper.isNotEmpty(s.toString().trim()));
        }
    }
}
