/*
 * When clicked, opens the activity detail for the action id of the first element of the play list.
 * The list must hold ActivityPlayRespEntity items and at least one element, or the cast or get
 * fails at click time.
 */
package unnamed;

import android.view.View;

import com.bradavia.android.entity.response.ActivityPlayRespEntity;
import com.bradavia.android.fragment.activity.ActivityPagerFragment;

import java.util.List;

/**
 * @description: <第一个监听>
 */
public class ActivityPagerFirstPlayClickListener implements View.OnClickListener {
    final ActivityPagerFragment fragment;
    /**
     * This is a raw list reference, read again on each click.
     */
    final List list;

    public ActivityPagerFirstPlayClickListener(ActivityPagerFragment fragment, List list) {
        this.fragment = fragment;
        this.list = list;
    }

    @Override
    public void onClick(View view) {
        ActivityPagerFragment.openActivityDetailFor(fragment, 
        		((ActivityPlayRespEntity) list.get(0)).getActionId());
    }

}
