/*
 * Opens the activity detail screen when a row in the activity notification list is tapped, reading
 * the row from the fragment's data list. Entries in that list that are plain strings are skipped,
 * so only ActivityWeekRespEntity rows lead anywhere.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.bradavia.android.constants.SmpConstants;
import com.bradavia.android.entity.response.ActivityWeekRespEntity;
import com.bradavia.android.fragment.ActivityNotifyFragment;
import com.bradavia.android.helper.ProjectHelper;

public class ActivityNotifyItemClickListener implements AdapterView.OnItemClickListener {
    final ActivityNotifyFragment fragment;

    public ActivityNotifyItemClickListener(ActivityNotifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is shifted down by one to index the data list, so tapping position 1 reads
        // element 0.
        Object item = ActivityNotifyFragment.getDataList(fragment).get(position - 1);
        if (item instanceof String) {
            return;
        }
        ActivityWeekRespEntity entity = (ActivityWeekRespEntity) item;
        ProjectHelper.switchToActivityDetail(fragment.getActivity(), entity.getActionId(), SmpConstants.LANMU.SMP_NOTIF, SmpConstants.PINDAO.SMP_NOTIF_ACTIVITY);
    }
}
