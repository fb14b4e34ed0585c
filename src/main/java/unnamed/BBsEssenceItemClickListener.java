/*
 * Opens the right screen for a tapped row in the essence list, chosen by the row entity's type
 * code. Rows that are plain strings are skipped. A type other than 1 to 4 falls through the switch
 * and does nothing. Every branch reports the same notification column and essence channel as its
 * source, either as arguments to the navigation call or, for web pages, through SpmAgentHelper.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.bradavia.android.constants.SmpConstants;
import com.bradavia.android.entity.response.BBsEssenceEntity;
import com.bradavia.android.fragment.BBsEssenceFragment;
import com.bradavia.android.helper.ProjectHelper;
import com.bradavia.android.helper.SpmAgentHelper;

public class BBsEssenceItemClickListener implements AdapterView.OnItemClickListener {
    final BBsEssenceFragment fragment;

    public BBsEssenceItemClickListener(BBsEssenceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position minus one gives the data-list index, so tapping position 1 reads element 0.
        Object item = BBsEssenceFragment.getDataList(fragment).get(position - 1);
        if (item instanceof String) {
            return;
        }
        BBsEssenceEntity entity = (BBsEssenceEntity) item;
        switch (((BBsEssenceEntity) item).getType()) {
            case 1:
                ProjectHelper.switchToForumPostDetail(view.getContext(), entity.getTitle(), entity.getBssenceId(), SmpConstants.LANMU.SMP_NOTIF, SmpConstants.PINDAO.SMP_NOTIF_JINGHUA);
                break;
            // Type 2 hands the entity's id field to the web navigation call as the page to open.
            // The source is then set separately, since that call takes no source arguments.
            case 2:
                ProjectHelper.openUrlWithWebNavigation(view.getContext(), entity.getBssenceId(), entity.getTitle());
                SpmAgentHelper.setSource(SmpConstants.LANMU.SMP_NOTIF, SmpConstants.PINDAO.SMP_NOTIF_JINGHUA);
                break;
            case 3:
                ProjectHelper.switchToGiftDetail(view.getContext(), entity.getBssenceId(), SmpConstants.LANMU.SMP_NOTIF, SmpConstants.PINDAO.SMP_NOTIF_JINGHUA);
                break;
            case 4:
                ProjectHelper.switchToActivityDetail(view.getContext(), entity.getBssenceId(), SmpConstants.LANMU.SMP_NOTIF, SmpConstants.PINDAO.SMP_NOTIF_JINGHUA);
                break;
        }
    }
}
