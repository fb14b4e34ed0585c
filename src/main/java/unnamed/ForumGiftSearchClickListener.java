/*
 * Click handler for a gift search result that opens gift detail with the adapter's context and the
 * row position as a string, tagged with the search-result column.
 */
package unnamed;

import android.view.View;

import com.bradavia.android.adapter.ForumGiftSearchAdater;
import com.bradavia.android.constants.SmpConstants;
import com.bradavia.android.helper.ProjectHelper;

public class ForumGiftSearchClickListener implements View.OnClickListener {

	final ForumGiftSearchAdater adapter;
	/**
	 * Row index captured when the row was bound.
	 */
	final int position;

	public ForumGiftSearchClickListener(ForumGiftSearchAdater adapter, int position) {
		super();
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The SMP_SEARCH_RESULT column separates these opens from the gift-page ones.
		ProjectHelper.switchToGiftDetail(ForumGiftSearchAdater.accessContext(adapter),
				 String.valueOf(position), SmpConstants.LANMU.SMP_SEARCH_RESULT);

	}

}
