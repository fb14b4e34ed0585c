/*
 * Handles the gift-code button of a gift list item. The adapter's getWay decides what happens: 0
 * copies the stored code to the clipboard and shows a toast, 1 opens the gift detail screen for
 * the stored index, and any other value does nothing.
 */
package unnamed;

import android.view.View;

import com.bradavia.android.adapter.MyGiftItemAdapter;
import com.bradavia.android.constants.SmpConstants.LANMU;
import com.bradavia.android.helper.ProjectHelper;
import com.renrelix.android.fw2.utils.AppHelper;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.ToastHelper;

/**
 * Description : 获取礼包码 - 监听
 * 
 */
public class GiftCodeClickListener implements View.OnClickListener {

    final MyGiftItemAdapter adapter;// 适配器
    final String code;// 激活码
    final int index;// 索引

    public GiftCodeClickListener(MyGiftItemAdapter adapter, String code, int index) {
        super();
        this.adapter = adapter;
        this.code = code;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        switch (MyGiftItemAdapter.getGetWay(adapter)) {
            case 0:// 我的礼包界面
                boolean isSuccess = false;
                // A null code skips the copy, so isSuccess stays false and the failure toast is
                // shown.
                if (Helper.isNotNull(code)) {
                    AppHelper.copyToClipboard(MyGiftItemAdapter.getContext(adapter), code);
                    isSuccess = true;
                }
                if (isSuccess) {
                    ToastHelper.showToast("礼包码复制成功");
                } else {
                    ToastHelper.showToast("礼包码复制失败");
                }
                // The copy event is sent whether or not the copy took place.
                ProjectHelper.sendUMengEvent(MyGiftItemAdapter.getContext(adapter), "001", "礼包-复制礼包码");
                break;
            case 1:// 预约界面
                // The index is passed as a decimal string, so index 7 becomes "7", along with the
                // my-gift column constant.
                ProjectHelper.switchToGiftDetail(MyGiftItemAdapter.getContext(adapter), String.valueOf(index), LANMU.SMP_GIFT_MINE);
                break;

            default:
                break;
        }

    }

}
