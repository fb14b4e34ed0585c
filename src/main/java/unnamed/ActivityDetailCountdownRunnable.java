package unnamed;

import com.bradavia.android.fragment.ActivityDetailFragment;
import com.bradavia.android.helper.ProjectHelper;

/**
 * One-second tick of the activity detail countdown, to the start of an activity not yet started
 * (mark -1) or else to its end: takes one second off the days, hours, minutes and seconds the
 * screen holds, shows them as the screen first did, and ticks again until all are zero.
 */
public class ActivityDetailCountdownRunnable implements Runnable {

    final ActivityDetailFragment fragment;

    public ActivityDetailCountdownRunnable(ActivityDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        long left = ((ActivityDetailFragment.getDays(fragment) * 24 + ActivityDetailFragment.getHours(fragment)) * 60
                + ActivityDetailFragment.getMinutes(fragment)) * 60 + ActivityDetailFragment.getSeconds(fragment) - 1;
        if (left < 0) {
            return;
        }
        long days = ActivityDetailFragment.setDays(fragment, left / 86400);
        long hours = ActivityDetailFragment.setHours(fragment, left / 3600 % 24);
        long minutes = ActivityDetailFragment.setMinutes(fragment, left / 60 % 60);
        long seconds = ActivityDetailFragment.setSeconds(fragment, left % 60);
        String text = ActivityDetailFragment.getActionMark(fragment) == -1 ? "开始时间：" : "距离结束：";
        // Under a day the day part is left out.
        if (days < 1) {
            text = text + hours + ":" + minutes + ":" + seconds;
        } else {
            text = text + days + "天 " + hours + ":" + minutes + ":" + seconds;
        }
        ActivityDetailFragment.getCountdownView(fragment).setText(ProjectHelper.textStyles(fragment.getActivity(), text, 5));
        if (left > 0) {
            fragment.handler.postDelayed(this, 1000);
        }
    }
}
