package unnamed;

import android.view.View;
import android.widget.PopupWindow;

import master.com.tmiao.android.gamemaster.helper.MasterPopHelper;

/**
 * Closes a floating-window popup on a tap (the help overlay, the share panels, the record tools'
 * close button). A popup that MasterPopHelper tracks is also forgotten there.
 */
public class DismissOnClickListener implements View.OnClickListener {

    final PopupWindow window;

    public DismissOnClickListener(PopupWindow window) {
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        if (window.isShowing()) {
            window.dismiss();
        }
        if (MasterPopHelper.getPopWindow() == window) {
            MasterPopHelper.recyclePop();
        }
    }
}
