/*
 * Opens ForumActivity for one plate. On click it saves the plate id in preferences under
 * KEY_PLATE_ID and passes the plate name and id as extras. It starts the activity from the
 * adapter's Context. It applies the detail open transition only when that Context is an Activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bradavia.android.R;
import com.bradavia.android.activity.ForumActivity;
import com.bradavia.android.adapter.HomePlateAdapter;
import com.bradavia.android.entity.response.PlateEntity;
import com.renrelix.android.fw2.utils.PreferencesHelper;

/**
 * 点击板块事件处理
 */
public class PlateClickListener implements android.view.View.OnClickListener
{
    final HomePlateAdapter adapter;

    final PlateEntity      entity;

    public PlateClickListener(final HomePlateAdapter _adapter, final PlateEntity _entity)
    {
        this.adapter = _adapter;this.entity = _entity;
    }

    @Override
    public void onClick(View arg0)
    {
        // 记录下选中板块ID
        PreferencesHelper.getInstance().putString("KEY_PLATE_ID",
                                                  entity.getPlateId());
        Bundle _bundle = new Bundle();
        _bundle.putString("KEY_FORUM_PLATE_NAME", entity.getName());
        _bundle.putString("KEY_FORUM_PLATE_ID", entity.getPlateId());
        

        Intent _intent = new Intent(HomePlateAdapter.getAdapterContext(adapter), ForumActivity.class);
        _intent.putExtras(_bundle);
        
        // startActivity has to come first, because overridePendingTransition applies to the
        // activity that was just started.
        HomePlateAdapter.getAdapterContext(adapter).startActivity(_intent);
        
		// A Context that is not an Activity has no overridePendingTransition, so the animation is
		// skipped in that case.
		if (HomePlateAdapter.getAdapterContext(adapter) instanceof Activity)
		{
			((Activity) HomePlateAdapter.getAdapterContext(adapter))
					.overridePendingTransition(R.anim.detail_open_enter,
											   R.anim.detail_open_exit);
		}
    }

}
