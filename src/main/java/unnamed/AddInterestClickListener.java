/*
 * Click handler for a row's add button. When born() is true, it sends an add-interest request for
 * the row's product and flips the row's icons to the remove state. Otherwise it opens the detail
 * activity hosting UserToLoginFragment with no arguments.
 */
package unnamed;

import android.view.View;

import com.bradavia.android.adapter.BaiduAddInterestAdapter;
import com.bradavia.android.data.CurrentUser;
import com.bradavia.android.entity.response.BaiduAddInterestDetailEntity;
import com.bradavia.android.fragment.UserToLoginFragment;
import com.bradavia.android.helper.ProjectHelper;

import java.util.HashMap;

/**
 * 
 * 添加关注点击事件
 * 
 * 
 */
public class AddInterestClickListener implements View.OnClickListener {

	final BaiduAddInterestAdapter	adapter;
	final BaiduAddInterestDetailEntity	entity;
	final InterestButtonHolder	holder;

	public AddInterestClickListener(BaiduAddInterestAdapter adapter, BaiduAddInterestDetailEntity entity, InterestButtonHolder holder) {
		this.adapter = adapter;
		this.entity = entity;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		if (CurrentUser.getInstance().born()) {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("a", "AddInterest");
			params.put("m", "know");
			params.put("productsId", String.valueOf(entity.getProductId()));
			// The request goes through the adapter's own get method as a key-value map: action
			// AddInterest, module know and the product id. The trailing argument is 1 here, where
			// the delete listener passes 0.
			adapter.get("http://service.example/index.php?isdrivers=1", params, Integer.valueOf(1));
			// The icons switch to the remove state once the request is sent, without waiting for
			// a response.
			holder.removeIcon.setVisibility(View.VISIBLE);
			holder.addIcon.setVisibility(View.GONE);
		} else {
			ProjectHelper.switchToDetailActivity(BaiduAddInterestAdapter.getContext(adapter), UserToLoginFragment.class.getName(), null);
		}

	}

}
