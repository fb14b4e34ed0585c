/*
 * On click, opens the gift detail screen for the stored index. It uses the adapter's context and
 * tags the navigation with the my-gift column constant.
 */
package unnamed;

import android.view.View;

import com.bradavia.android.adapter.MyGiftItemAdapter;
import com.bradavia.android.constants.SmpConstants.LANMU;
import com.bradavia.android.helper.ProjectHelper;

/**
 * 点击打开礼包 - 监听
 * 
 */
public class GiftOpenClickListener implements View.OnClickListener {

    final int index;// 索引
    final MyGiftItemAdapter adapter;// 适配器

    public GiftOpenClickListener(MyGiftItemAdapter adapter, int index) {
        super();
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // The index is sent as a decimal string, so 5 becomes "5".
        ProjectHelper.switchToGiftDetail(MyGiftItemAdapter.getContext(adapter), String.valueOf(index), LANMU.SMP_GIFT_MINE);
    }

}
