package unnamed;

import android.view.View;
import android.widget.TextView;

import com.bradavia.android.R;
import com.bradavia.android.activity.HomeActivity;
import com.bradavia.android.fragment.SearchIndexFragment;
import com.bradavia.android.helper.ProjectHelper;
import com.renrelix.android.fw2.utils.Helper;

/**
 * Bottom bar of the home screen: each of the five items shows its page; the left title icon opens
 * the sliding user menu and the right one the search.
 */
public class HomeTabClickListener implements View.OnClickListener {

    final HomeActivity activity;

    public HomeTabClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.LilBottomNavigationlayout_item1:
                selectTab(v, 0, R.id.lilBottomNavigation_item_label1);
                break;
            case R.id.LilBottomNavigationlayout_item2:
                selectTab(v, 1, R.id.lilBottomNavigation_item_label2);
                break;
            case R.id.LilBottomNavigationlayout_item3:
                selectTab(v, 2, R.id.lilBottomNavigation_item_label3);
                break;
            case R.id.LilBottomNavigationlayout_item4:
                selectTab(v, 3, R.id.lilBottomNavigation_item_label4);
                break;
            case R.id.LilBottomNavigationlayout_item5:
                selectTab(v, 4, R.id.lilBottomNavigation_item_label5);
                break;
            case R.id.lileft:
                activity.toggle();
                break;
            case R.id.liright:
                ProjectHelper.sendUMengEvent(activity, "001", "综合搜索");
                ProjectHelper.switchToDetailActivity(activity, SearchIndexFragment.class.getName(), null);
                break;
            default:
                break;
        }
    }

    /**
     * Shows page index and puts the item's label in the title bar.
     */
    private void selectTab(View item, int index, int labelId) {
        HomeActivity.setTabSelected(activity, index);
        TextView label = (TextView) item.findViewById(labelId);
        if (Helper.isNotNull(label)) {
            HomeActivity.getTitleView(activity).setText(label.getText());
        }
    }
}
