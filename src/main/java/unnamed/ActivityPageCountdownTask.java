package unnamed;

import com.bradavia.android.fragment.activity.ActivityPageDetailFragment;

/**
 * @description: <活动倒计时>
 */
public class ActivityPageCountdownTask implements Runnable {
    final ActivityPageDetailFragment fragment;

    public ActivityPageCountdownTask(ActivityPageDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        int iSecond = 1;
        // Borrow from the next larger unit before ticking. For example, 3 minutes 0 seconds
        // becomes 2 minutes 60 seconds, shown as 59 after the decrement below.
        if (ActivityPageDetailFragment.getSecond(fragment) == 0 && ActivityPageDetailFragment.getMinute(fragment) != 0) {
            ActivityPageDetailFragment.decrementMinute(fragment);
            ActivityPageDetailFragment.setSecond(fragment, 60);
        }
        if (ActivityPageDetailFragment.getMinute(fragment) == 0
                && ActivityPageDetailFragment.getHour(fragment) != 0) {
            ActivityPageDetailFragment.decrementHour(fragment);
            ActivityPageDetailFragment.setMinute(fragment, 59);
        }
        if (ActivityPageDetailFragment.getHour(fragment) == 0
                && ActivityPageDetailFragment.getDay(fragment) != 0) {
            ActivityPageDetailFragment.decrementDay(fragment);
            ActivityPageDetailFragment.setHour(fragment, 23);
        }
        // The next tick is posted before decrementing. Once a run starts with seconds at zero,
        // nothing is posted and the countdown ends.
        if (ActivityPageDetailFragment.getSecond(fragment) != 0) {
            fragment.timeHandler.postDelayed(this, iSecond * 1000);
            ActivityPageDetailFragment.decrementSecond(fragment);
            // 结束了,关闭定时器
            if (ActivityPageDetailFragment.getSecond(fragment) <= 0
                    && ActivityPageDetailFragment.getMinute(fragment) <= 0
                    && ActivityPageDetailFragment.getHour(fragment) <= 0
                    && ActivityPageDetailFragment.getDay(fragment) <= 0) {
                // Cancels pending posts of timeRunnable once every field has reached zero.
                fragment.timeHandler.removeCallbacks(fragment.timeRunnable);
            }
            ActivityPageDetailFragment.getDayView(fragment).setText("" + ActivityPageDetailFragment.getDay(fragment));
            ActivityPageDetailFragment.getHourView(fragment).setText("" + ActivityPageDetailFragment.getHour(fragment));
            ActivityPageDetailFragment.getMinuteView(fragment).setText("" + ActivityPageDetailFragment.getMinute(fragment));
            ActivityPageDetailFragment.getSecondView(fragment).setText("" + ActivityPageDetailFragment.getSecond(fragment));
        }
    }
}
