package unnamed;

import android.widget.PopupWindow;

/**
 * Ends a floating-window toast when its display time is up.
 */
public class ToastDismissRunnable implements Runnable {

    final PopupWindow toastWindow;

    public ToastDismissRunnable(PopupWindow toastWindow) {
        this.toastWindow = toastWindow;
    }

    @Override
    public void run() {
        if (toastWindow.isShowing()) {
            toastWindow.dismiss();
        }
    }
}
