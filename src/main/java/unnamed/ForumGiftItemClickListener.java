/*
 * Click handler for a gift list row that opens the gift detail screen through ProjectHelper,
 * passing the adapter's context, the row position as a string and the gift-page column constant.
 */
package unnamed;

import android.view.View;

import com.bradavia.android.adapter.ForumGiftItemAdapter;
import com.bradavia.android.constants.SmpConstants;
import com.bradavia.android.helper.ProjectHelper;

public class ForumGiftItemClickListener implements View.OnClickListener {

	/**
	 * Adapter whose context is used to start the detail screen.
	 */
	final ForumGiftItemAdapter adapter;
	final int position;

	public ForumGiftItemClickListener(ForumGiftItemAdapter adapter, int position) {
		super();
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The position itself becomes the identifier, so position 3 is sent as "3".
		ProjectHelper.switchToGiftDetail(ForumGiftItemAdapter.accessContext(adapter),String.valueOf(position), SmpConstants.LANMU.SMP_GIFT_PAGE);

	}

}
