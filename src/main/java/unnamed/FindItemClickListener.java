/*
 * Opens a discovered game's URI with a VIEW intent when its list row is tapped.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.bradavia.android.entity.response.FindDetailEntity;
import com.bradavia.android.fragment.UserFindFragment;
import com.renrelix.android.fw2.utils.Helper;

/**
 * 游戏发现列表点击事件监听
 */
public class FindItemClickListener implements AdapterView.OnItemClickListener {
	private final UserFindFragment fragment;

	public FindItemClickListener(UserFindFragment userFindFragment) {
		this.fragment = userFindFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> view, View target, int position, long id) {
		// The tapped position indexes the fragment's find list directly, and an entry whose game
		// URI is empty is ignored.
		FindDetailEntity detailEntity = (FindDetailEntity) UserFindFragment.getFindList(fragment).get(position);
		String uri = detailEntity.getGameUri();
		if (Helper.isNotEmpty(uri)) {
			Intent intent = new Intent();
			intent.setAction("android.intent.action.VIEW");// 给它设置系统定义好的动作
			Uri next = Uri.parse(uri);
			intent.setData(next);
			// Request code 0 is passed, so any result comes back to this fragment's
			// onActivityResult.
			fragment.startActivityForResult(intent, 0);
		}
	}

}
