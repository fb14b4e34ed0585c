/*
 * Opens the gift detail page for a tapped row of the gift center list. The fragment's item list
 * mixes String entries with gift entities. String entries are skipped, and any other item is cast
 * to GiftCenterItemEntity and its pack id is passed on with the SMP_NOTIF and SMP_NOTIF_GIFT
 * constants.
 */
package unnamed;

import static com.bradavia.android.constants.SmpConstants.LANMU.SMP_NOTIF;
import static com.bradavia.android.constants.SmpConstants.PINDAO.SMP_NOTIF_GIFT;

import android.view.View;
import android.widget.AdapterView;

import com.bradavia.android.entity.response.GiftCenterItemEntity;
import com.bradavia.android.fragment.gift.GiftCenterFragment;
import com.bradavia.android.helper.ProjectHelper;

/**
 * @description: <列表点击监听>
 */
public class GiftCenterItemClickListener implements AdapterView.OnItemClickListener {

	final GiftCenterFragment fragment;
	
	public GiftCenterItemClickListener(GiftCenterFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		// Subtracting 1 assumes one row comes before the items, so position 1 maps to item index
		// 0.
		Object item = GiftCenterFragment.getItems(fragment).get(position - 1);
		
        // Every item that is not a String is treated as a gift entity. Any other type would fail
        // the cast below.
        if(!(item instanceof String)) {
        	GiftCenterItemEntity giftCenterItemEntity = (GiftCenterItemEntity)item;
            ProjectHelper.switchToGiftDetail(fragment.getActivity(), giftCenterItemEntity.getPackId(), SMP_NOTIF, SMP_NOTIF_GIFT);
          }

	}

}
