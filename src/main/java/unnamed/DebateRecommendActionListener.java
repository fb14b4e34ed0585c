/*
 * Recommend action for a debate entry. If born() is true and isPraise is 0, it sends an
 * AddRecommend request whose callback is the adapter, shows a loading progress, and gives the
 * adapter the tapped view and the entry. It shows a toast when the entry is already praised, and
 * opens the login fragment when there is no user.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.bradavia.android.adapter.DebateRecommendAdapter;
import com.bradavia.android.data.CurrentUser;
import com.bradavia.android.entity.response.ForumDebateEntity;
import com.bradavia.android.fragment.UserToLoginFragment;
import com.bradavia.android.helper.OperateHelper;
import com.bradavia.android.helper.ProjectHelper;
import com.renrelix.android.fw2.helper.RequestEntity;
import com.renrelix.android.fw2.helper.RequestHelper;
import com.renrelix.android.fw2.utils.ToastHelper;

import java.util.HashMap;

public class DebateRecommendActionListener implements View.OnClickListener {

	final DebateRecommendAdapter adapter;
	final ForumDebateEntity		 entity;

	public DebateRecommendActionListener(DebateRecommendAdapter adapter, ForumDebateEntity entity) {
		this.adapter = adapter;
		this.entity = entity;
	}

	@Override
	public void onClick(View v) {
		if (CurrentUser.getInstance().born()) {
			if (entity.getIsPraise() == 0) {
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("a", "AddRecommend");
				params.put("m", "debate");
				params.put("tjid", entity.getPostId());
				// The module is debate and tjid is the entry's post id; the header comes from
				// getUserAgent1.
				RequestHelper.get(new RequestEntity.Builder().setUrl("http://service.example/index.php?isdrivers=1").setRequestHeader(ProjectHelper.getUserAgent1()).setRequestParamsMap(params)
						.getRequestEntity(), adapter);
				// Both casts are preconditions: the adapter's context must be an Activity and v
				// must be a TextView, or a ClassCastException is thrown.
				OperateHelper.showLoadingProgress((Activity) DebateRecommendAdapter.getContext(adapter));
				DebateRecommendAdapter.setPraiseView(adapter, (TextView) v);
				DebateRecommendAdapter.setDebate(adapter, entity);
				// The entry is marked praised locally before any reply, so repeated taps are
				// turned away right away.
				entity.setIsPraise(1);
			} else {
				ToastHelper.showToast("您已经赞过啦~");
			}
		} else {
			ProjectHelper.switchToDetailActivity(DebateRecommendAdapter.getContext(adapter), UserToLoginFragment.class.getName(), null);
		}
	}

}
