/*
 * Click handler for a list entry. When born() is true, it opens the question fragment for the
 * entry's qid with isDisplayDialog set to 1. Otherwise it opens UserBlockToLoginFragment and does
 * not open the question.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.bradavia.android.adapter.BaiduKnowAdapter;
import com.bradavia.android.data.CurrentUser;
import com.bradavia.android.entity.response.BaiduKnowListDetailEntity;
import com.bradavia.android.fragment.BaiduQuestionFragment;
import com.bradavia.android.fragment.UserBlockToLoginFragment;
import com.bradavia.android.helper.ProjectHelper;

/**
 * 
 * 知道详情页点击事件
 * 
 * 
 */
public class KnowDetailClickListener implements View.OnClickListener {

	final BaiduKnowAdapter			adapter;
	final BaiduKnowListDetailEntity	entity;

	public KnowDetailClickListener(BaiduKnowAdapter adapter, BaiduKnowListDetailEntity entity) {
		this.adapter = adapter;
		this.entity = entity;
	}

	@Override
	public void onClick(View v) {
		if (CurrentUser.getInstance().born()) {
			Bundle bundle = new Bundle();
			bundle.putString("KEY_BAIDU_QID", entity.getQid());
			// KnowQuestionClickListener opens the same fragment with this flag set to 0 and no
			// user check.
			bundle.putInt("isDisplayDialog", 1);
			ProjectHelper.switchToDetailActivity(BaiduKnowAdapter.getContext(adapter), BaiduQuestionFragment.class.getName(), bundle);
		} else {
			ProjectHelper.switchToDetailActivity(BaiduKnowAdapter.getContext(adapter), UserBlockToLoginFragment.class.getName(), null);
		}
	}

}
