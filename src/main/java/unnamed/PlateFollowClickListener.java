/*
 * Click handler for a plate row's action button that either enters the plate or toggles its follow
 * state. The button's current text picks the branch. Entering repeats what PlateEnterClickListener
 * does. Toggling needs born() to be true: it updates the button at once and then asks the adapter
 * to collect or uncollect the plate.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bradavia.android.R.anim;
import com.bradavia.android.R.color;
import com.bradavia.android.R.drawable;
import com.bradavia.android.activity.ForumActivity;
import com.bradavia.android.adapter.FuromListAdapter;
import com.bradavia.android.data.CurrentUser;
import com.bradavia.android.entity.response.PlateEntity;
import com.bradavia.android.fragment.UserToLoginFragment;
import com.bradavia.android.helper.ProjectHelper;
import com.renrelix.android.fw2.utils.PreferencesHelper;

/**
 * 关注点击
 * */
public class PlateFollowClickListener implements View.OnClickListener {

	final FuromListAdapter adapter;
	/**
	 * Row holder whose action button text is both read to choose the branch and rewritten after a
	 * toggle.
	 */
	final PlateItemViewHolder holder;
	/**
	 * The follow state when the row was bound. It is final, so every click on this listener sees
	 * the same value.
	 */
	final boolean isFollowed;
	final PlateEntity plate;

	public PlateFollowClickListener(FuromListAdapter adapter, PlateItemViewHolder holder, boolean isFollowed,
			PlateEntity plate) {
		super();
		this.adapter = adapter;
		this.holder = holder;
		this.isFollowed = isFollowed;
		this.plate = plate;
	}

	@Override
	public void onClick(View v) {

		// Once the label reads "进入", a click navigates instead of toggling.
		if (holder.actionButton.getText().toString().equals("进入")) {
			PreferencesHelper.getInstance().putString("KEY_PLATE_ID", plate.getPlateId());
			// 进入到这个板块的话题中去
			Bundle bundle = new Bundle();
			bundle.putString("KEY_FORUM_PLATE_NAME", plate.getName());
			bundle.putString("KEY_FORUM_PLATE_ID", plate.getPlateId());

			Intent intent = new Intent(FuromListAdapter.getContext(adapter), ForumActivity.class);
			intent.putExtras(bundle);
			FuromListAdapter.getContext(adapter).startActivity(intent);
			if (FuromListAdapter.getContext(adapter) instanceof Activity) {
				((Activity) FuromListAdapter.getContext(adapter)).overridePendingTransition(anim.activity_right_slide_in,
						anim.activity_right_slide_out);
			}
		} else {
			// If born() is false, no button change or request happens and only the login fragment
			// opens.
			if (CurrentUser.getInstance().born()) {
				if (!isFollowed) {
					// Only when the list type is "88888" does a new follow turn the button into
					// "取消收藏". For any other list type it becomes "进入", so the next click enters
					// the plate.
					if ("88888".equals(FuromListAdapter.getListType(adapter))) {
						holder.actionButton.setText("取消收藏");
						holder.actionButton.setTextColor(FuromListAdapter.getContext(adapter).getResources().getColor(color.white));
						holder.actionButton.setBackgroundResource(drawable.bg_btn_followed);
					}// 判断这个位置需要设置的文字特定
					else {
						holder.actionButton.setText("进入");
						holder.actionButton.setTextColor(FuromListAdapter.getContext(adapter).getResources().getColor(color.white));
						holder.actionButton.setBackgroundResource(drawable.bg_btn_followed);

					}
				} else {
					// Unfollowing restores "收藏" with black text only for list type "88888". Other
					// list types keep their label.
					if ("88888".equals(FuromListAdapter.getListType(adapter))) {
						holder.actionButton.setText("收藏");
						holder.actionButton.setTextColor(FuromListAdapter.getContext(adapter).getResources().getColor(color.black));
						holder.actionButton.setBackgroundResource(drawable.bg_btn_follow);
					}

				}

				// Receives the plate id and the isFollowed value from before the click. The button
				// was already changed above, without waiting for any result.
				FuromListAdapter.collectPlate(adapter, plate.getPlateId(), isFollowed);

			} else {
				ProjectHelper.switchToDetailActivity(FuromListAdapter.getContext(adapter), UserToLoginFragment.class.getName(), null);
			}
		}

	}

}
