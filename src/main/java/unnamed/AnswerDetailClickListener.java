/*
 * Click handler that opens the question fragment in a detail activity for the answer's question
 * id, with isDisplayDialog set to 0 and no check of born().
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.bradavia.android.adapter.AnswerAdapter;
import com.bradavia.android.entity.response.AnswerEntity;
import com.bradavia.android.fragment.BaiduQuestionFragment;
import com.bradavia.android.helper.ProjectHelper;

/**
 * 
 * 答案详情
 * 
 * 
 */
public class AnswerDetailClickListener implements View.OnClickListener {

	final AnswerAdapter	adapter;
	final AnswerEntity	entity;

	public AnswerDetailClickListener(AnswerAdapter adapter, AnswerEntity entity) {
		this.adapter = adapter;
		this.entity = entity;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putString("KEY_BAIDU_QID", entity.getQuestionId());
		// KnowDetailClickListener opens the same fragment but sends 1 for this flag, so the two
		// paths differ only in this value and the user check.
		bundle.putInt("isDisplayDialog", 0);
		ProjectHelper.switchToDetailActivity(AnswerAdapter.getContext(adapter), BaiduQuestionFragment.class.getName(), bundle);
	}

}
