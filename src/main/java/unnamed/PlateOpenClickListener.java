/*
 * Click handler for a sub-plate grid cell. It opens the forum screen for that plate. It first
 * saves the plate id to preferences, then starts ForumActivity with the plate name and id as
 * extras. When the adapter's context is an Activity, it also applies a custom transition.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bradavia.android.R;
import com.bradavia.android.activity.ForumActivity;
import com.bradavia.android.adapter.SubPlateGridAdapter;
import com.bradavia.android.entity.response.PlateEntity;
import com.renrelix.android.fw2.utils.PreferencesHelper;

public class PlateOpenClickListener implements View.OnClickListener {

    final SubPlateGridAdapter adapter;

    /**
     * Read at click time, so its current name and plate id are used.
     */
    final PlateEntity entity;

    public PlateOpenClickListener(SubPlateGridAdapter a, PlateEntity data) {
        adapter = a;
        entity = data;
    }

    /*
     * (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        // Saved before navigating, so the id stays stored after this screen is gone.
        PreferencesHelper.getInstance().putString(
                "KEY_PLATE_ID", entity.getPlateId());

        Bundle bundle = new Bundle();
        // The name and id travel both in the intent bundle and, for the id only, in preferences;
        // later code can use either source.
        bundle.putString("KEY_FORUM_PLATE_NAME", entity.getName());
        bundle.putString("KEY_FORUM_PLATE_ID", entity.getPlateId());
        // The same adapter context is used both to build the intent and to start it.
        Intent intent = new Intent(SubPlateGridAdapter.contextOf(adapter), ForumActivity.class);
        intent.putExtras(bundle);
        SubPlateGridAdapter.contextOf(adapter).startActivity(intent);
        // overridePendingTransition exists only on Activity; any other context still opens the
        // forum screen, but without the custom animation.
        if (SubPlateGridAdapter.contextOf(adapter) instanceof Activity) {
            ((Activity) SubPlateGridAdapter.contextOf(adapter)).overridePendingTransition(R.anim.pop_enter_anim,
                    R.anim.pop_exit_anim);
        }
    }
}
