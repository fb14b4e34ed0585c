package unnamed;

import com.bradavia.android.fragment.GiftDetailFragment;

/**
 * One-second tick of the gift detail countdown to the gift's end: takes one second off the days,
 * hours, minutes and seconds the screen holds, shows them, and ticks again until all are zero.
 */
public class CountdownRunnable implements Runnable {

    final GiftDetailFragment fragment;

    public CountdownRunnable(GiftDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        long left = ((GiftDetailFragment.getRemainDays(fragment) * 24 + GiftDetailFragment.getRemainHours(fragment)) * 60
                + GiftDetailFragment.getRemainMinutes(fragment)) * 60 + GiftDetailFragment.getRemainSeconds(fragment) - 1;
        if (left < 0) {
            return;
        }
        GiftDetailFragment.setRemainDays(fragment, left / 86400);
        GiftDetailFragment.setRemainHours(fragment, left / 3600 % 24);
        GiftDetailFragment.setRemainMinutes(fragment, left / 60 % 60);
        GiftDetailFragment.setRemainSeconds(fragment, left % 60);
        // Same text as the screen's first one, e.g. 1天2小时3分4秒.
        GiftDetailFragment.getStatusText(fragment).setText(left / 86400 + "天" + left / 3600 % 24 + "小时"
                + left / 60 % 60 + "分" + left % 60 + "秒");
        if (left > 0) {
            GiftDetailFragment.getStatusText(fragment).postDelayed(this, 1000);
        }
    }
}
