package unnamed;

import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.renrelix.android.fw2.utils.Helper;

import master.com.tmiao.android.gamemaster.helper.MasterPopHelper;

/**
 * Shows the screen-capture tools popup beside its anchor once the delayed message arrives (API 21
 * and above), placed as MasterPopHelper places it at once on older versions.
 */
public class ScreenCapHandler extends Handler {

    final int x;
    final View view;
    final int sub;

    public ScreenCapHandler(int x, View view, int sub) {
        super();
        this.x = x;
        this.view = view;
        this.sub = sub;
    }

    @Override
    public void handleMessage(Message msg) {
        PopupWindow popWindow = MasterPopHelper.getPopWindow();
        // The popup may have been closed or replaced during the delay.
        if (Helper.isNull(popWindow) || Helper.isNull(view.getWindowToken())) {
            return;
        }
        DisplayMetrics displayMetrics = view.getContext().getResources().getDisplayMetrics();
        int offset = displayMetrics.widthPixels / 2 - 50;
        // An anchor in the left half gets the popup to its right, else to its left.
        if (x < displayMetrics.widthPixels / 2) {
            popWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, offset, -sub);
        } else {
            popWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, -offset, -sub);
        }
        popWindow.update();
    }
}
