/*
 * Click handler for a row's remove button. When born() is true, it sends a delete-interest request
 * for the product and switches the icons back to the add state. Otherwise it opens the product's
 * game home, not a login screen.
 */
package unnamed;

import android.view.View;

import com.bradavia.android.adapter.BaiduAddInterestAdapter;
import com.bradavia.android.data.CurrentUser;
import com.bradavia.android.entity.response.BaiduAddInterestDetailEntity;
import com.bradavia.android.helper.ProjectHelper;

import java.util.HashMap;

/**
 * 
 * 移除关注点击事件
 * 
 * 
 */
public class DelInterestClickListener implements View.OnClickListener {

	final BaiduAddInterestAdapter	adapter;
	final BaiduAddInterestDetailEntity	entity;

	final InterestButtonHolder	holder;

	public DelInterestClickListener(BaiduAddInterestAdapter adapter, BaiduAddInterestDetailEntity entity, InterestButtonHolder holder) {
		this.adapter = adapter;
		this.entity = entity;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		if (CurrentUser.getInstance().born()) {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("a", "DelInterest");
			params.put("m", "know");
			params.put("productsId", String.valueOf(entity.getProductId()));
			// The request matches the add listener's in shape, with action DelInterest, module
			// know and the product id. The trailing argument is 0, where the add listener passes
			// 1.
			adapter.get("http://service.example/index.php?isdrivers=1", params, Integer.valueOf(0));
			// The icons switch back to the add state once the request is sent, without waiting
			// for a response.
			holder.removeIcon.setVisibility(View.GONE);
			holder.addIcon.setVisibility(View.VISIBLE);
		} else {
			// The product id goes to the game home as a string.
			ProjectHelper.switchToGameHome(BaiduAddInterestAdapter.getContext(adapter), String.valueOf(entity.getProductId()));
		}
	}

}
