package unnamed;

import com.bradavia.android.fragment.activity.ActivityDetailFragment;
import com.renrelix.android.fw2.utils.Helper;

/**
 * @description: <详情 - 倒计时时间>
 */
public class ActivityDetailCountdownTask implements Runnable {
    final ActivityDetailFragment fragment;

    public ActivityDetailCountdownTask(ActivityDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {

        String sCurTime = "";
        // Status 1 counts down to the end and -1 to the start. Any other status leaves no prefix.
        if (Helper.isNotNull(ActivityDetailFragment.getActivityStatus(fragment)) && ActivityDetailFragment.getActivityStatus(fragment) == 1) {
            // 未结束
            sCurTime = "距离结束：";
        } else if (Helper.isNotNull(ActivityDetailFragment.getActivityStatus(fragment)) && ActivityDetailFragment.getActivityStatus(fragment) == -1) {
            sCurTime = "距离开始：";
        }

        // Borrow before ticking: a zero field takes one unit from the next larger field. For
        // example, 1 minute 0 seconds becomes 0 minutes 60 seconds, which the tick below turns
        // into 59.
        if (ActivityDetailFragment.getSecond(fragment) == 0 && ActivityDetailFragment.getMinute(fragment) != 0) {
            ActivityDetailFragment.getMinute(fragment);
            ActivityDetailFragment.setMinute(fragment, ActivityDetailFragment.getMinute(fragment) - 1);
            ActivityDetailFragment.setSecond(fragment, 60L);
        }
        if (ActivityDetailFragment.getMinute(fragment) == 0 && ActivityDetailFragment.getHour(fragment) != 0) {
            ActivityDetailFragment.getHour(fragment);
            ActivityDetailFragment.setHour(fragment, ActivityDetailFragment.getHour(fragment) - 1);
            ActivityDetailFragment.setMinute(fragment, 59L);
        }
        if (ActivityDetailFragment.getHour(fragment) == 0 && ActivityDetailFragment.getDay(fragment) != 0) {
            ActivityDetailFragment.getDay(fragment);
            ActivityDetailFragment.setDay(fragment, ActivityDetailFragment.getDay(fragment) - 1);
            ActivityDetailFragment.setHour(fragment, 23L);
        }

        // The next tick is scheduled one second ahead before this one decrements. When seconds are
        // already zero, nothing is reposted and the countdown stops.
        if (ActivityDetailFragment.getSecond(fragment) != 0) {
            fragment.timeHandler.postDelayed(this, 1000);
            ActivityDetailFragment.getSecond(fragment);
            // 秒
            ActivityDetailFragment.setSecond(fragment, ActivityDetailFragment.getSecond(fragment) - 1);
            // With no days left the text is hours:minutes:seconds without zero padding; for
            // example, 2 h 5 min 9 s gives "2:5:9".
            if (ActivityDetailFragment.getDay(fragment) <= 0) {
                // 时:分:秒
                sCurTime = sCurTime + ActivityDetailFragment.getHour(fragment) + ":" + ActivityDetailFragment.getMinute(fragment)
                        + ":" + ActivityDetailFragment.getSecond(fragment);

            } else if (ActivityDetailFragment.getHour(fragment) <= 0 && ActivityDetailFragment.getDay(fragment) <= 0) {
                // 分:秒
                sCurTime = sCurTime + ActivityDetailFragment.getMinute(fragment) + ":" + ActivityDetailFragment.getSecond(fragment);

            } else if (ActivityDetailFragment.getMinute(fragment) <= 0 && ActivityDetailFragment.getHour(fragment) <= 0 && ActivityDetailFragment.getDay(fragment) <= 0) {
                // 秒
                sCurTime = sCurTime + ActivityDetailFragment.getSecond(fragment);

            } else if (ActivityDetailFragment.getSecond(fragment) <= 0 && ActivityDetailFragment.getMinute(fragment) <= 0 && ActivityDetailFragment.getHour(fragment) <= 0 && ActivityDetailFragment.getDay(fragment) <= 0) {
                // 结束了,关闭定时器
                fragment.timeHandler.removeCallbacks(fragment.timeRunnable);

            } else {
                // 天 时:分:秒
                sCurTime = sCurTime + ActivityDetailFragment.getDay(fragment) + "天 " + ActivityDetailFragment.getHour(fragment) + ":" + ActivityDetailFragment.getMinute(fragment)
                        + ":" + ActivityDetailFragment.getSecond(fragment);
            }

        }
    }
}
