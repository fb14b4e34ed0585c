/*
 * On click, opens gift detail through ProjectHelper with the adapter's Context. It passes the
 * stored position as a string, so 3 becomes "3", along with the gift-recommend section constant.
 */
package unnamed;

import android.view.View;

import com.bradavia.android.adapter.GiftRecommendAdapter;
import com.bradavia.android.constants.SmpConstants;
import com.bradavia.android.helper.ProjectHelper;

public class GiftRecommendBannerClickListener implements android.view.View.OnClickListener{
	final GiftRecommendAdapter adapter;
	final int position;
	public GiftRecommendBannerClickListener(final GiftRecommendAdapter adapter, final int position){
		this.adapter = adapter;this.position = position;
	}

	@Override
	public void onClick(View v) {
		ProjectHelper.switchToGiftDetail(GiftRecommendAdapter.getContext(adapter), String.valueOf(position),SmpConstants.LANMU.SMP_GIFT_RECOMMEND);
	}
}
