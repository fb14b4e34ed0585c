/*
 * Does the same thing as ForumGiftItemClickListener: a click opens gift detail with the adapter's
 * context, the row position as a string and SMP_GIFT_PAGE.
 */
package unnamed;

import android.view.View;

import com.bradavia.android.adapter.ForumGiftItemAdapter;
import com.bradavia.android.constants.SmpConstants;
import com.bradavia.android.helper.ProjectHelper;

public class ForumGiftItemDetailClickListener implements View.OnClickListener {

	final ForumGiftItemAdapter adapter;
	/**
	 * Row index given when the listener was built.
	 */
	final int position;

	public ForumGiftItemDetailClickListener(ForumGiftItemAdapter adapter, int position) {
		super();
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The index is sent as text, so row 0 is sent as "0".
		ProjectHelper.switchToGiftDetail(ForumGiftItemAdapter.accessContext(adapter),String.valueOf(position), SmpConstants.LANMU.SMP_GIFT_PAGE);
	}

}
