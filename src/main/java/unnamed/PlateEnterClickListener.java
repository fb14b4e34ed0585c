/*
 * Opens ForumActivity for a forum plate. It saves the plate id in preferences, passes the plate's
 * name and id as extras and applies a slide transition when the context is an Activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bradavia.android.R.anim;
import com.bradavia.android.activity.ForumActivity;
import com.bradavia.android.adapter.FuromListAdapter;
import com.bradavia.android.entity.response.PlateEntity;
import com.renrelix.android.fw2.utils.PreferencesHelper;

/**
 * 进入点击
 * */
public class PlateEnterClickListener implements View.OnClickListener {

	final FuromListAdapter adapter;
	final PlateEntity plate;

	public PlateEnterClickListener(FuromListAdapter adapter, PlateEntity plate) {
		super();
		this.adapter = adapter;
		this.plate = plate;
	}

	@Override
	public void onClick(View v) {
		// Saved before navigation, so anything reading KEY_PLATE_ID afterwards sees this plate.
		PreferencesHelper.getInstance().putString("KEY_PLATE_ID", plate.getPlateId());
		// 进入到这个板块的话题中去
		Bundle bundle = new Bundle();
		// The name and id go to ForumActivity as intent extras.
		bundle.putString("KEY_FORUM_PLATE_NAME", plate.getName());
		bundle.putString("KEY_FORUM_PLATE_ID", plate.getPlateId());

		Intent intent = new Intent(FuromListAdapter.getContext(adapter), ForumActivity.class);
		intent.putExtras(bundle);
		FuromListAdapter.getContext(adapter).startActivity(intent);
		// A transition override exists only on Activity, so with any other Context the default
		// animation is used.
		if (FuromListAdapter.getContext(adapter) instanceof Activity) {
			((Activity) FuromListAdapter.getContext(adapter)).overridePendingTransition(anim.activity_right_slide_in,
					anim.activity_right_slide_out);
		}
	}

}
