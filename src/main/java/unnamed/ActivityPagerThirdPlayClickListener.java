/*
 * When clicked, opens the activity detail for the action id of the third element of the play list.
 * The list must hold at least three ActivityPlayRespEntity items, or the get or cast fails on the
 * click.
 */
package unnamed;

import android.view.View;

import com.bradavia.android.entity.response.ActivityPlayRespEntity;
import com.bradavia.android.fragment.activity.ActivityPagerFragment;

import java.util.List;

/**
 * @description: <第三个监听>
 */
public class ActivityPagerThirdPlayClickListener implements View.OnClickListener {
    final ActivityPagerFragment fragment;
    /**
     * This is a raw list reference, read again on each click.
     */
    final List list;

    public ActivityPagerThirdPlayClickListener(ActivityPagerFragment fragment, List list) {
        this.fragment = fragment;
        this.list = list;
    }

    @Override
    public void onClick(View view) {
        ActivityPagerFragment.openActivityDetailFor(fragment, 
        		((ActivityPlayRespEntity) list.get(2)).getActionId());
    }

}
