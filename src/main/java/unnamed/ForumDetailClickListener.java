package unnamed;

import android.view.View;

import com.bradavia.android.R;
import com.bradavia.android.activity.ForumDetailActivity;

/**
 * Title bar of a post: the left button goes back, the right one opens the post's sliding menu.
 */
public class ForumDetailClickListener implements View.OnClickListener {

    final ForumDetailActivity activity;

    public ForumDetailClickListener(ForumDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tab_detail_left_button:
                activity.finish();
                break;
            case R.id.tab_detail_right_button:
                activity.toggle();
                break;
            default:
                break;
        }
    }
}
