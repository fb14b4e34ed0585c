/*
 * Counts down a days/hours/minutes/seconds value by one second each time it runs, reading and
 * writing the fields through the fragment's static getters and setters. When seconds is zero it
 * first borrows from minutes, then hours, then days. If seconds is non-zero after that, it reposts
 * itself on the fragment's handler with a one-second delay and decrements seconds. When every
 * field is zero nothing is reposted, so the chain of runs ends there. A prefix chosen from the
 * activity status and the remaining time are joined into a text in one of several formats.
 */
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

        // Status 1 gives the "until end" prefix and status -1 gives the "until start" prefix. Any
        // other status, or null, leaves the prefix empty.
        String sCurTime = "";
        if (Helper.isNotNull(ActivityDetailFragment.getActivityStatus(fragment)) && ActivityDetailFragment.getActivityStatus(fragment) == 1) {
            // 未结束
            sCurTime = "距离结束：";
        } else if (Helper.isNotNull(ActivityDetailFragment.getActivityStatus(fragment)) && ActivityDetailFragment.getActivityStatus(fragment) == -1) {
            sCurTime = "距离开始：";
        }

        // Seconds is reset to 60, not 59, because the same run decrements it once below. For
        // example, 0:05:00 becomes 0:04:60 here and 0:04:59 after the decrement.
        if (ActivityDetailFragment.getSeconds(fragment) == 0 && ActivityDetailFragment.getMinutes(fragment) != 0) {
            ActivityDetailFragment.getMinutes(fragment);
            ActivityDetailFragment.setMinutes(fragment, ActivityDetailFragment.getMinutes(fragment) - 1);
            ActivityDetailFragment.setSeconds(fragment, 60L);
        }
        // This check runs after the minute borrow, so it fires only when minutes was already 0.
        // For example, 2:00:00 becomes 1:59:60 here and then 1:59:59.
        if (ActivityDetailFragment.getSeconds(fragment) == 0 && ActivityDetailFragment.getMinutes(fragment) == 0 && ActivityDetailFragment.getHours(fragment) != 0) {
            ActivityDetailFragment.getHours(fragment);
            ActivityDetailFragment.setHours(fragment, ActivityDetailFragment.getHours(fragment) - 1);
            ActivityDetailFragment.setMinutes(fragment, 59L);
            ActivityDetailFragment.setSeconds(fragment, 60L);
        }
        // The day borrow works the same way. For example, 1 day 0:00:00 becomes 0 days 23:59:60
        // and then 23:59:59.
        if (ActivityDetailFragment.getSeconds(fragment) == 0 && ActivityDetailFragment.getMinutes(fragment) == 0 && ActivityDetailFragment.getHours(fragment) == 0 && ActivityDetailFragment.getDays(fragment) != 0) {
            ActivityDetailFragment.getDays(fragment);
            ActivityDetailFragment.setDays(fragment, ActivityDetailFragment.getDays(fragment) - 1);
            ActivityDetailFragment.setHours(fragment, 23L);
            ActivityDetailFragment.setMinutes(fragment, 59L);
            ActivityDetailFragment.setSeconds(fragment, 60L);
        }

        // The next tick is posted before the decrement. When every field is zero this block is
        // skipped, so nothing is reposted.
        if (ActivityDetailFragment.getSeconds(fragment) != 0) {
            fragment.handler.postDelayed(this, 1000);
            ActivityDetailFragment.getSeconds(fragment);
            // 秒
            ActivityDetailFragment.setSeconds(fragment, ActivityDetailFragment.getSeconds(fragment) - 1);
            // If days is at or below zero, the H:M:S format is chosen. Values are not zero-padded,
            // so 1 hour 5 minutes 9 seconds reads 1:5:9.
            if (ActivityDetailFragment.getDays(fragment) <= 0) {
                // 时:分:秒
                sCurTime = sCurTime + ActivityDetailFragment.getHours(fragment) + ":" + ActivityDetailFragment.getMinutes(fragment)
                        + ":" + ActivityDetailFragment.getSeconds(fragment);

            } else if (ActivityDetailFragment.getHours(fragment) <= 0 && ActivityDetailFragment.getDays(fragment) <= 0) {
                // 分:秒
                sCurTime = sCurTime + ActivityDetailFragment.getMinutes(fragment) + ":" + ActivityDetailFragment.getSeconds(fragment);

            } else if (ActivityDetailFragment.getMinutes(fragment) <= 0 && ActivityDetailFragment.getHours(fragment) <= 0 && ActivityDetailFragment.getDays(fragment) <= 0) {
                // 秒
                sCurTime = sCurTime + ActivityDetailFragment.getSeconds(fragment);

            } else if (ActivityDetailFragment.getSeconds(fragment) <= 0 && ActivityDetailFragment.getMinutes(fragment) <= 0 && ActivityDetailFragment.getHours(fragment) <= 0 && ActivityDetailFragment.getDays(fragment) <= 0) {
                // 结束了,关闭定时器
                fragment.handler.removeCallbacks(fragment.refreshRunnable);

            } else {
                // 天 时:分:秒
                sCurTime = sCurTime + ActivityDetailFragment.getDays(fragment) + "天 " + ActivityDetailFragment.getHours(fragment) + ":" + ActivityDetailFragment.getMinutes(fragment)
                        + ":" + ActivityDetailFragment.getSeconds(fragment);
            }

        }
    }
}
