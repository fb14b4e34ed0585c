/*
 * On click, opens the question detail fragment with a Bundle holding the entry's question id and
 * an isDisplayDialog flag of 1.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.bradavia.android.adapter.MaybeYouKnowAdapt;
import com.bradavia.android.entity.response.MaybeYouknowDetailEntity;
import com.bradavia.android.fragment.BaiduQuestionFragment;
import com.bradavia.android.helper.ProjectHelper;

public class MaybeYouKnowClickListener implements android.view.View.OnClickListener
{
	final MaybeYouKnowAdapt adapter;

	final MaybeYouknowDetailEntity entity;

	public MaybeYouKnowClickListener(final MaybeYouKnowAdapt adapter,
			final MaybeYouknowDetailEntity row)
	{
		this.adapter = adapter;
		this.entity = row;
	}

	@Override
	public void onClick(View v)
	{

		Bundle _bundle = new Bundle();
		_bundle.putString("KEY_BAIDU_QID", this.entity.getQuestionId());
		// The flag is stored as an int, so the reader must use getInt for this key.
		_bundle.putInt("isDisplayDialog", 1);
		
		ProjectHelper.switchToDetailActivity(MaybeYouKnowAdapt
				.getContext(adapter),
				BaiduQuestionFragment.class.getName(), _bundle);

	}
}
