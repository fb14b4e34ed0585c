/*
 * Ticks a countdown stored in the fragment as days, hours, minutes and seconds, and writes the
 * four values into their text views once per second. It borrows by letting a field drop below zero
 * and then refilling it from the next larger unit, one step per check. While seconds is non-zero
 * after borrowing, it reposts itself on the fragment's handler one second later.
 */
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
        // This is the repost delay in seconds; it is multiplied by 1000 to get milliseconds.
        int iSecond = 1;
        // A borrow happens only if a larger unit is left, and it may push minutes to -1, which the
        // next check repairs. For example, 1 day 0:00:00 gives minutes -1 and seconds 60, then
        // hours -1 and minutes 59, then days 0 and hours 23. It is then shown as 0, 23, 59, 59.
        if (ActivityPageDetailFragment.getSeconds(fragment) == 0 && (ActivityPageDetailFragment.getMinutes(fragment) > 0
                || ActivityPageDetailFragment.getHours(fragment) > 0 || ActivityPageDetailFragment.getDays(fragment) > 0)) {
            ActivityPageDetailFragment.decrementMinutes(fragment);
            ActivityPageDetailFragment.setSeconds(fragment, 60);
        }
        if (ActivityPageDetailFragment.getMinutes(fragment) < 0 && (ActivityPageDetailFragment.getHours(fragment) > 0 || ActivityPageDetailFragment.getDays(fragment) > 0)) {
            ActivityPageDetailFragment.decrementHours(fragment);
            ActivityPageDetailFragment.setMinutes(fragment, 59);
        }
        if (ActivityPageDetailFragment.getHours(fragment) < 0 && ActivityPageDetailFragment.getDays(fragment) > 0) {
            ActivityPageDetailFragment.decrementDays(fragment);
            ActivityPageDetailFragment.setHours(fragment, 23);
        }
        // If seconds is still 0 because nothing was left to borrow, the task neither reposts nor
        // updates the views.
        if (ActivityPageDetailFragment.getSeconds(fragment) != 0) {
            fragment.handler.postDelayed(this, iSecond * 1000);
            ActivityPageDetailFragment.decrementSeconds(fragment);
            // 结束了,关闭定时器
            if (ActivityPageDetailFragment.getSeconds(fragment) <= 0
                    && ActivityPageDetailFragment.getMinutes(fragment) <= 0
                    && ActivityPageDetailFragment.getHours(fragment) <= 0
                    && ActivityPageDetailFragment.getDays(fragment) <= 0) {
                // Cancels pending posts of countdownRunnable once every field has reached zero.
                fragment.handler.removeCallbacks(fragment.countdownRunnable);
            }
            // The views are written after the decrement, so they show the value that remains.
            ActivityPageDetailFragment.getDaysView(fragment).setText("" + ActivityPageDetailFragment.getDays(fragment));
            ActivityPageDetailFragment.getHoursView(fragment).setText("" + ActivityPageDetailFragment.getHours(fragment));
            ActivityPageDetailFragment.getMinutesView(fragment).setText("" + ActivityPageDetailFragment.getMinutes(fragment));
            ActivityPageDetailFragment.getSecondsView(fragment).setText("" + ActivityPageDetailFragment.getSeconds(fragment));
        }
    }
}
