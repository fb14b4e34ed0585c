/*
 * Handles the "more related gift packs" click. It reports an event, then opens GiftPagerFragment
 * in a detail activity, passing the entity's product id so the pager can show the packs tied to
 * that product.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.bradavia.android.adapter.MyGiftItemAdapter;
import com.bradavia.android.entity.response.MyReservePackEntity;
import com.bradavia.android.fragment.gift.GiftPagerFragment;
import com.bradavia.android.helper.ProjectHelper;

/**
 * Description : 更多相关礼包 - 监听
 * 
 */
public class MyGiftPackClickListener implements View.OnClickListener {

    final MyReservePackEntity entity;// 实体
    final MyGiftItemAdapter adapter;// 适配器

    public MyGiftPackClickListener(MyGiftItemAdapter adapter, MyReservePackEntity entity) {
        super();
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {

        // The event is sent before the navigation, so it is recorded even if opening the screen
        // fails.
        ProjectHelper.sendUMengEvent(MyGiftItemAdapter.getContext(adapter), "001", "更多相关礼包");
        Bundle mBundle = new Bundle();
        // The product id goes under KEY_PID, the only argument given to the pager.
        mBundle.putString("KEY_PID", entity.getProductId());
        ProjectHelper.switchToDetailActivity(MyGiftItemAdapter.getContext(adapter), GiftPagerFragment.class.getName(), mBundle);
    }

}
