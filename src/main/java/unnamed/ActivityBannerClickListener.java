/*
 * Click handler for one activity banner entry. On click it puts the entry's action id into a
 * Bundle and asks ProjectHelper to open the detail screen hosting ActivityDetailFragment, using
 * the Context taken from the adapter.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.bradavia.android.adapter.HeadAcitivtyAdapter;
import com.bradavia.android.entity.response.ActivityAdverListRespEntity;
import com.bradavia.android.fragment.activity.ActivityDetailFragment;
import com.bradavia.android.helper.ProjectHelper;

public class ActivityBannerClickListener implements View.OnClickListener
{
    final HeadAcitivtyAdapter           adapter;
    
    final ActivityAdverListRespEntity   entity;

    public ActivityBannerClickListener(final HeadAcitivtyAdapter _adapter,
                                       final ActivityAdverListRespEntity _entity)
    {
        this.adapter = _adapter;this.entity = _entity;
    }

    @Override
    public void onClick(View arg0)
    {
        Bundle bundle = new Bundle();
        // The key string must match what the receiving screen looks up. The id is read from the
        // entity at click time, not when the listener is built.
        bundle.putString("KEY_ACTIVITY_ID", this.entity.getActionId());
        ProjectHelper.switchToDetailActivity(HeadAcitivtyAdapter.getContext(adapter),
                                             ActivityDetailFragment.class.getName(),
                                             bundle);
    }
    
}
