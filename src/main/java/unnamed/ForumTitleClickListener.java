package unnamed;

import android.view.View;

import com.bradavia.android.R;
import com.bradavia.android.activity.ForumActivity;
import com.bradavia.android.helper.ProjectHelper;

/**
 * Title bar of a forum plate: back, the detail tab (the plate's game page) and the sliding menu.
 */
public class ForumTitleClickListener implements View.OnClickListener {

    final ForumActivity activity;

    public ForumTitleClickListener(ForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.forum_title2_icon:
                activity.finish();
                break;
            case R.id.tab_forum_detail_button:
                // The plate's game page, by the product id the forum was opened with.
                ProjectHelper.switchToGameHome(activity,
                        activity.getIntent().getStringExtra("KEY_FORUM_PRODUCT_ID"));
                break;
            case R.id.title2_right_icon:
                activity.toggle();
                break;
            default:
                break;
        }
    }
}
