/*
 * Does the same as ForumGiftSearchClickListener: a click opens gift detail through ProjectHelper
 * with the adapter's context, the position as a string and SMP_SEARCH_RESULT.
 */
package unnamed;

import android.view.View;

import com.bradavia.android.adapter.ForumGiftSearchAdater;
import com.bradavia.android.constants.SmpConstants;
import com.bradavia.android.helper.ProjectHelper;

public class ForumGiftSearchItemClickListener implements View.OnClickListener {

	final ForumGiftSearchAdater adapter;
	/**
	 * Row index captured when the row was bound.
	 */
	final int position;

	public ForumGiftSearchItemClickListener(ForumGiftSearchAdater adapter, int position) {
		super();
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// A position of 7 is passed as "7".
		ProjectHelper.switchToGiftDetail(ForumGiftSearchAdater.accessContext(adapter),String.valueOf(position), SmpConstants.LANMU.SMP_SEARCH_RESULT);

	}

}
