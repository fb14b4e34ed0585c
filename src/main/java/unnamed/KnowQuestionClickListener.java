/*
 * Click handler that opens the question fragment for a list entry's qid with isDisplayDialog 0,
 * whether or not born() is true.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.bradavia.android.adapter.BaiduKnowAdapter;
import com.bradavia.android.entity.response.BaiduKnowListDetailEntity;
import com.bradavia.android.fragment.BaiduQuestionFragment;
import com.bradavia.android.helper.ProjectHelper;

/**
 * 
 * 问题列表详情
 * 
 * 
 */
public class KnowQuestionClickListener implements View.OnClickListener {

	final BaiduKnowAdapter			adapter;
	final BaiduKnowListDetailEntity	entity;

	public KnowQuestionClickListener(BaiduKnowAdapter adapter, BaiduKnowListDetailEntity entity) {
		this.adapter = adapter;
		this.entity = entity;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putString("KEY_BAIDU_QID", entity.getQid());
		// The flag value and the skipped born() check are what set this apart from
		// KnowDetailClickListener, which passes 1.
		bundle.putInt("isDisplayDialog", 0);
		ProjectHelper.switchToDetailActivity(BaiduKnowAdapter.getContext(adapter), BaiduQuestionFragment.class.getName(), bundle);
	}

}
