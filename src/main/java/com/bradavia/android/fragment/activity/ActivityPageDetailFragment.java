/*
 * Shows the first pager page of an activity. It reads the activity ID from its arguments, requests
 * the activity detail with code 1012, and on success fills in the start time, the rules and a
 * day/hour/minute/second countdown to the end time. The countdown parts and views are shared with
 * ActivityPageCountdownTask through public static getters, setters and decrementers.
 * bindActivityData posts that task one second after binding and onDestroy removes it; an action
 * mark of -1 or -2 hides the countdown and posts nothing.
 */
package com.bradavia.android.fragment.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bradavia.android.BaseFragment;
import com.bradavia.android.R;
import com.bradavia.android.entity.response.CommonEntity;
import com.bradavia.android.entity.response.DataEntity;
import com.bradavia.android.helper.OperateHelper;
import com.bradavia.android.impl.PagerFragmentImpl;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.JsonHelper;
import com.renrelix.android.fw2.utils.ProgressDialogHelper;
import com.renrelix.android.fw2.utils.ResourceHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import unnamed.ActivityPageCountdownTask;

/**
 * 活动详情——页面
 * 
 * 
 */
public class ActivityPageDetailFragment extends BaseFragment implements PagerFragmentImpl {
    /**
     * 文本显示
     */
    private LinearLayout countdownLayout;
    /**
     * Countdown text views, written by updateCountdown and exposed through the static getters.
     */
    private TextView daysView, hoursView, minutesView, secondsView;
    private TextView startTimeView, actionRuleView;

    private String activityId, startTime, endTime;

    /**
     * Countdown parts, computed once by updateCountdown from the end time and then changed through
     * the accessors below.
     */
    private long days, hours, minutes, seconds;

    public Handler handler = new Handler();
    /**
     * Built with this fragment; bindActivityData posts it to handler and onDestroy removes it.
     */
    public Runnable countdownRunnable = new ActivityPageCountdownTask(this);

    /**
     * @category 实例化
     */
    public ActivityPageDetailFragment() {

    }

    /*
     * 供倒计时任务读写字段的存取方法
     */
    public static long getSeconds(ActivityPageDetailFragment fragment) {
        // Getters return the field; setters store the value and return it.
        return fragment.seconds;
    }

    public static long setSeconds(ActivityPageDetailFragment fragment, long seconds) {
        fragment.seconds = seconds;
        return seconds;
    }

    public static long getMinutes(ActivityPageDetailFragment fragment) {
        return fragment.minutes;
    }

    public static long setMinutes(ActivityPageDetailFragment fragment, long minutes) {
        fragment.minutes = minutes;
        return minutes;
    }

    public static long decrementMinutes(ActivityPageDetailFragment fragment) {
        // Post-decrement returns the value before lowering it: minutes 5 returns 5 and leaves 4.
        // The other decrement methods work the same way.
        return fragment.minutes--;
    }

    public static long setHours(ActivityPageDetailFragment fragment, long hours) {
        fragment.hours = hours;
        return hours;
    }

    public static long getHours(ActivityPageDetailFragment fragment) {
        return fragment.hours;
    }

    public static long decrementHours(ActivityPageDetailFragment fragment) {
        return fragment.hours--;
    }

    public static long getDays(ActivityPageDetailFragment fragment) {
        return fragment.days;
    }

    public static long decrementDays(ActivityPageDetailFragment fragment) {
        return fragment.days--;
    }

    public static long decrementSeconds(ActivityPageDetailFragment fragment) {
        return fragment.seconds--;
    }

    public static TextView getDaysView(ActivityPageDetailFragment fragment) {
        return fragment.daysView;
    }

    public static TextView getHoursView(ActivityPageDetailFragment fragment) {
        return fragment.hoursView;
    }

    public static TextView getMinutesView(ActivityPageDetailFragment fragment) {
        return fragment.minutesView;
    }

    public static TextView getSecondsView(ActivityPageDetailFragment fragment) {
        return fragment.secondsView;
    }

    /**
     * @category 获取活动Id
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The null check keeps the ID null when the fragment has no arguments, instead of failing
        // here.
        if (Helper.isNotNull(getArguments())) {
            activityId = getArguments().getString("KEY_ACTIVITY_ID");
        }
    }

    /**
     * @category 初始化布局、加载数据
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Views are found before the request so bindActivityData can write to them.
        initViews(view);

        /**
         * 加载活动详情
         */
        loadActivityDetail(activityId);
    }

    /**
     * @category 加载布局
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_activity_page_detail, container, false);
    }

    /**
     * @category 初始化控件
     */
    private void initViews(View view) {
        /**
         * 倒计时控件
         */
        countdownLayout = (LinearLayout) view.findViewById(R.id.fragment_activity_page_detail_countdown);
        daysView = (TextView) view.findViewById(R.id.activity_detail_countdown_days);
        hoursView = (TextView) view.findViewById(R.id.activity_detail_countdown_hours);
        minutesView = (TextView) view.findViewById(R.id.activity_detail_countdown_minutes);
        secondsView = (TextView) view.findViewById(R.id.activity_detail_countdown_seconds);

        /**
         * 开始时间、活动规则
         */
        startTimeView = (TextView) view.findViewById(R.id.fragment_activity_page_detail_time_content);
        actionRuleView = (TextView) view.findViewById(R.id.fragment_activity_page_detail_rule_content);
    }

    /**
     * @category 处理活动详情响应
     */
    @Override
    public boolean onResponseSuccess(int resquestType, String response, Object... objects) {

        int type = 0;
        DataEntity dataEntity = null;

        if (objects.length != 0) {
            type = ((Integer) objects[0]).intValue();
        }

        // Only code 1012 is parsed; any other code goes straight to hiding the loading views and
        // still returns true.
        if (type == 1012) {
            CommonEntity commonEntity = JsonHelper.fromJson(response, CommonEntity.class);

            if (Helper.isNull(commonEntity)) {
                showServerError();
                ProgressDialogHelper.dismissProgressDialog();
                return false;
            }

            dataEntity = commonEntity.getData();
            if (Helper.isNull(commonEntity)) {
                showServerError();
                return false;
            }

            if (Helper.isNull(dataEntity)) {
                showServerError();
                return false;
            }

            // Binding needs an attached activity; a response that arrives after detach is accepted
            // but not shown.
            if (Helper.isNotNull(getActivity())) {
                bindActivityData(dataEntity);
            }
        }
        // 隐藏加载
        hideGlobalLoading();
        // Closes both loading indicators after any handled code.
        OperateHelper.dismissProgressDialog();

        return true;
    }

    /**
     * @category 可对错误进行单独处理的操作
     */
    @Override
    public boolean onResponseError(int what, String response, VolleyError error, Object... objects) {
        return super.onResponseError(what, response, error, objects);
    }

    /**
     * @category 绑定活动详情->第一页
     */
    private void bindActivityData(DataEntity activityEntity) {
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Formatting now as a seconds-precision string and parsing it back drops the milliseconds,
        // so time is now rounded down to the whole second, like the end time string; if the parse
        // fails, time stays 0.
        String currentTime = mSimpleDateFormat.format(new Date());
        long time = 0;

        startTime = activityEntity.getStartTime();
        endTime = activityEntity.getEndTime();
        /**
         * 活动状态 + 抽奖 + 倒计时显示
         */
        if (activityEntity.getActionMark() == -1) {
            countdownLayout.setVisibility(View.GONE);
        } else if (activityEntity.getActionMark() == -2) {
            countdownLayout.setVisibility(View.GONE);
        } else {
            try {
                time = mSimpleDateFormat.parse(currentTime).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The end time is passed as the first argument, so the difference computed is end
            // minus now.
            updateCountdown(endTime, time, mSimpleDateFormat);
            /**
             * 每秒更新倒计时
             */
            handler.postDelayed(countdownRunnable, 1000);
            countdownLayout.setVisibility(View.VISIBLE);
        }
        /**
         * 活动详情
         */
        startTimeView.setText(activityEntity.getStartTime());
        actionRuleView.setText(activityEntity.getActionRule());

    }

    /**
     * @category 更新倒计时信息
     */
    private void updateCountdown(String currentTime, long time, SimpleDateFormat mSimpleDateFormat) {
        long diff = 0;

        try {
            // An unparseable end time leaves diff at 0, so every view shows 0.
            diff = mSimpleDateFormat.parse(currentTime).getTime() - time;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Splits diff into whole days, then remainders. For diff 3 723 000 ms: 0 days, 1 hour, 62
        // − 60 = 2 minutes, 3723 − 120 − 3600 = 3 seconds. Integer division truncates toward zero,
        // so a past end time gives zero or negative parts.
        days = diff / (1000 * 60 * 60 * 24);

        hours = (diff / (1000 * 60 * 60) - days * 24);

        minutes = (diff / (1000 * 60) - hours * 60 - days * 60 * 24);

        seconds = (diff / 1000 - minutes * 60 - hours * 60 * 60 - days * 60 * 60 * 24);

        // Values are shown without zero-padding.
        daysView.setText(days + "");
        hoursView.setText(hours + "");
        minutesView.setText(minutes + "");
        secondsView.setText(seconds + "");
    }

    /**
     * @category 加载活动详情
     */
    private void loadActivityDetail(String actionId) {
        HashMap<String, String> formParams = new HashMap<String, String>();
        formParams.put("actionid", actionId);
        // Code 1012 is the only code onResponseSuccess parses.
        super.get("http://api.example/App/BbsAppActionDetail?isdrivers=1", formParams, 1012);
    }

    /**
     * @category 取消handler队列中的任务
     */
    public void onDestroy() {
        super.onDestroy();

        // Removes pending countdown ticks when the fragment is destroyed.
        handler.removeCallbacks(countdownRunnable);
    }

    /**
     * @category 获取页面标题
     */
    @Override
    public String getFragmentTitle() {
        // Title this page reports through PagerFragmentImpl.
        return ResourceHelper.getString(R.string.pager_fragment_activity_first);
    }
}
