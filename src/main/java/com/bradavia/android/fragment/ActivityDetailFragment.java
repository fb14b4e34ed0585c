/*
 * Shows one activity's detail screen: banner, product info, reward strip, date range, countdown,
 * action button, like control and a list of prize winners. After the views are bound, it requests
 * the detail using the id from the fragment arguments (code 1012). onResponseSuccess dispatches on
 * the request code handed back, renders the detail and stores the action fields, then requests the
 * winners list (code 1013) with the numeric id taken from that response, so the two requests
 * always run in that order. Like requests go out as code 1015 through postZan. The countdown
 * fields and countdownView are state shared with the separate runnable class, which a Handler
 * first posts one second after rendering; onDestroy drops any pending post.
 */
package com.bradavia.android.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bradavia.android.BaseFragment;
import com.bradavia.android.R;
import com.bradavia.android.adapter.ActivityPrizeAdapter;
import com.bradavia.android.adapter.ActivityRewardAdapter;
import com.bradavia.android.adapter.ActivityUserZanAdapter;
import com.bradavia.android.app.ProjectApplication;
import com.bradavia.android.entity.response.ActivityRewardRespEntity;
import com.bradavia.android.entity.response.ActivityZanListRespEntity;
import com.bradavia.android.entity.response.CommonEntity;
import com.bradavia.android.entity.response.DataEntity;
import com.bradavia.android.entity.response.UserPrizeListResp;
import com.bradavia.android.entity.response.ZanEntity;
import com.bradavia.android.helper.OperateHelper;
import com.bradavia.android.helper.ProjectHelper;
import com.bradavia.android.widget.HorizontalListView;
import com.bradavia.android.widget.RoundAngleImageView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renrelix.android.fw2.utils.AppHelper;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.JsonHelper;
import com.renrelix.android.fw2.utils.ProgressDialogHelper;
import com.renrelix.android.fw2.utils.ToastHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import unnamed.ActivityDetailActionsClickListener;
import unnamed.ActivityDetailCountdownRunnable;

public class ActivityDetailFragment extends BaseFragment {
    /**
     * Numeric id read from the detail response and sent as the activityid parameter of the winners
     * request; it is separate from argActivityId, the string id taken from the fragment arguments.
     */
    private int activityId;
    private PullToRefreshListView prizeListView;
    private HorizontalListView rewardListView;
    private TextView emptyTipView;

    private RoundAngleImageView iconImage;
    private ImageView bannerImage;
    private TextView productNameView;
    private TextView productDescView;
    private Button downloadButton;
    private String downloadUrl;
    private String rewardList;
    private TextView activityTimeView;
    private TextView actionRuleView;
    private TextView countdownView;
    private String startTime;
    private String endTime;
    private long currentTime;
    /**
     * Copied from the detail response: -1 selects the not-started layout, -2 the ended layout, and
     * any other value the running layout in showActivityData.
     */
    private int actionMark;
    /**
     * Set from the detail response; bbsActionId and bbsActionTitle are filled only when this is 1,
     * otherwise they keep their earlier values (0 and null on first load).
     */
    private int actionType;
    private int bbsActionId;
    private String bbsActionTitle;

    private List<UserPrizeListResp> userPrizeList;
    private List<ActivityRewardRespEntity> rewardEntities;

    private ImageView zanImage;
    private LinearLayout likeLayout;
    private LinearLayout zanLayout;

    private String argActivityId;
    private ActivityUserZanAdapter userZanAdapter;
    private List<ActivityZanListRespEntity> zanList = new ArrayList<>();
    /**
     * True when the detail response says the user already liked; showActivityData uses it to pick
     * the like icon and to decide whether likeLayout gets a click listener.
     */
    boolean zan = false;
    public String actionName;
    public String actionUrl;
    /**
     * These boxed fields stay null until formatCountdown first runs, so the getters return null if
     * called before the detail response is rendered.
     */
    private Long days;
    private Long hours;
    private Long minutes;
    private Long seconds;
    private Button actionButton;

    /**
     * The same instance is registered on zanLayout, likeLayout, downloadButton and actionButton.
     */
    View.OnClickListener clickListener = new ActivityDetailActionsClickListener(this);

    // Accessors used by the click listener and the countdown runnable
    public static String getArgActivityId(ActivityDetailFragment fragment) {
        return fragment.argActivityId;
    }


    public static int getActionType(ActivityDetailFragment fragment) {
        return fragment.actionType;
    }


    public static int getBbsActionId(ActivityDetailFragment fragment) {
        return fragment.bbsActionId;
    }


    public static String getBbsActionTitle(ActivityDetailFragment fragment) {
        return fragment.bbsActionTitle;
    }


    public static TextView getCountdownView(ActivityDetailFragment fragment) {
        return fragment.countdownView;
    }

    public static int getActionMark(ActivityDetailFragment fragment) {
        return fragment.actionMark;
    }

    public static String getDownloadUrl(ActivityDetailFragment fragment) {
        return fragment.downloadUrl;
    }

    public static Long getDays(ActivityDetailFragment fragment) {
        return fragment.days;
    }

    public static Long getHours(ActivityDetailFragment fragment) {
        return fragment.hours;
    }

    public static Long getMinutes(ActivityDetailFragment fragment) {
        return fragment.minutes;
    }

    public static Long getSeconds(ActivityDetailFragment fragment) {
        return fragment.seconds;
    }

    /**
     * Sends the like request under code 1015; its result is handled in the 1015 branch of
     * onResponseSuccess.
     */
    public static void postZan(ActivityDetailFragment fragment, String bbsActionId) {
        fragment.requestZan(bbsActionId);
    }

    /**
     * Each setter returns the value it stored, since a Java assignment is itself an expression
     * with that value.
     */
    public static Long setDays(ActivityDetailFragment fragment, Long days) {
        return fragment.days = days;
    }

    public static Long setHours(ActivityDetailFragment fragment, Long hours) {
        return fragment.hours = hours;
    }

    public static Long setMinutes(ActivityDetailFragment fragment, Long minutes) {
        return fragment.minutes = minutes;
    }

    public static Long setSeconds(ActivityDetailFragment fragment, Long seconds) {
        return fragment.seconds = seconds;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() returns null when the fragment was created without arguments, which would
        // throw a NullPointerException here.
        argActivityId = getArguments().getString("KEY_ACTIVITY_ID");
        if (Helper.isNotNull(getDetailActivity())) {
            getDetailActivity().setDetailTitle(R.string.fragment_detail_title);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_activity_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        // Views are bound before the request goes out because the response handler writes straight
        // into them.
        requestActionDetail(argActivityId);
    }

    private void initViews(View view) {

        likeLayout = (LinearLayout) view.findViewById(R.id.like_layout);
        zanLayout = (LinearLayout) view.findViewById(R.id.layout_zan);
        zanImage = (ImageView) view.findViewById(R.id.detail_praise);

        bannerImage = (ImageView) view.findViewById(R.id.iv_banner);
        bannerImage.setFocusable(true);
        bannerImage.setFocusableInTouchMode(true);
        bannerImage.requestFocus();
        iconImage = (RoundAngleImageView) view.findViewById(R.id.iv_icon);
        productNameView = (TextView) view.findViewById(R.id.iv_title);
        productDescView = (TextView) view.findViewById(R.id.tv_text);
        downloadButton = (Button) view.findViewById(R.id.download_button);

        actionButton=(Button) view.findViewById(R.id.detail_action_button);
        activityTimeView = (TextView) view.findViewById(R.id.tv_start_time);
        actionRuleView = (TextView) view.findViewById(R.id.tv_behavior);
        countdownView = (TextView) view.findViewById(R.id.tv_end_time);

        emptyTipView = (TextView) view.findViewById(R.id.prize_empty_tip);
        prizeListView = (PullToRefreshListView) view.findViewById(R.id.detail_prize_list);
        rewardListView = (HorizontalListView) view.findViewById(R.id.detail_reward_list);
        // Measured here while the list is still empty; the height is measured again in the 1013
        // branch after rows are added.
        ProjectHelper.setListViewHeightBasedOnChildren(prizeListView);
        // The footer and auto-refresh are turned off; requestPrizeList only ever asks for one page
        // of 8 rows.
        prizeListView.hideFooterRefresh(true);
        prizeListView.enableAutoRefreshFooter(false);
        prizeListView.setRefreshAdapter(new ActivityPrizeAdapter(getActivity()));


        // zanLayout always gets the listener, whereas likeLayout gets it in showActivityData only
        // when the user has not liked yet.
        zanLayout.setOnClickListener(clickListener);

    }

    private void showActivityData(DataEntity activityData) {

        zan = activityData.isZan();
        // Banner height is 0.42 of the screen width, cast to int; a 1080-pixel-wide screen gives
        // 453.6, truncated to 453.
        bannerImage.setLayoutParams(new LinearLayout.LayoutParams(AppHelper.getScreenWidth(), (int) (AppHelper.getScreenWidth() * 0.42)));
        ProjectApplication.getsFinalBitmap().configLoadingImage(R.drawable.img_backgroud);
        ProjectApplication.getsFinalBitmap().display(bannerImage, activityData.getImgB());

        productNameView.setText(activityData.getProductName());
        productDescView.setText(activityData.getProductDesc());
        downloadUrl = activityData.getAndroidDownloadUrl();
        downloadButton.setOnClickListener(clickListener);
        ProjectApplication.getsFinalBitmap().configLoadfailImage(R.drawable.ic_launcher);
        ProjectApplication.getsFinalBitmap().display(iconImage, activityData.getProductIcon());
        rewardEntities = activityData.getActivityReward();
        ActivityRewardAdapter adapter = new ActivityRewardAdapter(getActivity(), rewardEntities, ProjectApplication.getsFinalBitmap());
        rewardListView.setAdapter(adapter);
        startTime = activityData.getStartTime();
        endTime = activityData.getEndTime();
        // Takes the first ten characters of each time, so a "yyyy-MM-dd ..." value shows as
        // "yyyy/MM/dd"; a string shorter than ten characters throws
        // StringIndexOutOfBoundsException.
        activityTimeView.setText(new StringBuilder().append("活动时间：").append(startTime.substring(0, 10).replace("-", "/")).append("  -  ").append(endTime.substring(0, 10).replace("-", "/")));
        actionRuleView.setText(activityData.getActionRule());
        currentTime = 0;
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Formatting now with a seconds pattern and parsing it back truncates the current time to
        // whole seconds, so differences from the parsed start and end times come out in whole
        // seconds.
        String currDate = dateFormat.format(new Date());
        String text = "";
        try {
            currentTime = dateFormat.parse(currDate).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        actionMark = activityData.getActionMark();

        // Not started: the countdown runs toward startTime, and actionButton gets a grey
        // background and no click listener.
        if (activityData.getActionMark() == -1) {
            text = formatCountdown(startTime, currentTime, -1, dateFormat);
            // The first countdown tick is posted one second after this initial text is shown.
            handler.postDelayed(countdownRunnable, 1000);
            actionButton.setText("活动未开始");
            emptyTipView.setText("活动未开始"+"\n\n"+"暂无获奖名单");
            actionButton.setBackgroundResource(R.drawable.button_selector_fill_grey);
        } else if (activityData.getActionMark() != -2) {
            // Running: the countdown runs toward endTime, and only in this branch does
            // actionButton get the click listener.
            text = formatCountdown(endTime, currentTime, 1, dateFormat);
            handler.postDelayed(countdownRunnable, 1000);
            actionButton.setOnClickListener(clickListener);
        }
        else {
            // Ended (-2): no countdown is posted, so text stays empty and countdownView is set to
            // an empty string below.
            actionButton.setText("活动已结束");
            actionButton.setBackgroundResource(R.drawable.button_selector_fill_grey);
            emptyTipView.setText("活动已结束"+"\n\n"+"详情请关注活动官网");
        }

        if (zan) {
            zanImage.setBackgroundResource(R.drawable.detail_praise_targe);
        } else {
            zanImage.setBackgroundResource(R.drawable.detail_praise_normal);
            likeLayout.setOnClickListener(clickListener);

        }

        // Both countdown prefixes are five characters long, so any countdown string passes this
        // check; only the ended case's empty text falls to the else branch.
        if (text.length() > 5) {

            countdownView.setText(ProjectHelper.textStyles(getActivity(), text, 5));
        } else {

            countdownView.setText(text);
        }
    }

    // Splits the time left until the given date into days, hours, minutes and seconds
    private String formatCountdown(String start, long currentTime, int i, SimpleDateFormat dateFormat) {
        start.replace("-", "").replace(" ", "").replace(":", "");

        // If the date fails to parse, remainingMillis stays 0 and every field shows 0.
        long remainingMillis = 0;
        try {
            remainingMillis = dateFormat.parse(start).getTime() - currentTime;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // remainingMillis = 90061000 ms gives days 1, hours 1, minutes 1, seconds 1. The fields are not
        // zero-padded, so 5 seconds shows as "5". A time already past gives negative fields,
        // because long division truncates toward zero.
        days = remainingMillis / 1000 / 60 / 60 / 24;
        hours = remainingMillis / 1000 / 60 / 60 - 24 * days;
        minutes = remainingMillis / 1000 / 60 - 60 * hours - 24 * days * 60;
        seconds = remainingMillis / 1000 - 60 * minutes - 60 * 60 * hours - 24 * days * 60 * 60;
        String text = null;
        // The value 1 picks the time-left-to-end prefix and -1 the start prefix; any other value
        // leaves text null, and Java string concatenation then prints "null" ahead of the numbers.
        if (i == 1) {
            text = "距离结束：";
        } else if (i == -1) {
            text = "开始时间：";
        }
        // When less than a full day is left, the day part is dropped: 3723000 ms gives days 0,
        // hours 1, minutes 2, seconds 3, shown as "1:2:3". Past times give negative days, which
        // are also below 1, so they take this branch too.
        if (days < 1) {
            text = text + hours + ":" + minutes + ":" + seconds;
        } else {
            text = text + days + "天 " + hours + ":" + minutes + ":" + seconds;
        }
        return text;
    }

    @Override
    public boolean onResponseSuccess(int responseCode, String content, Object... args) {
        // args[0] is the request code passed to get(). A response without args falls back to 0,
        // takes the CommonEntity path, matches no branch below, and still hides loading and
        // returns true.
        int requestCode = 0;
        if (args.length != 0) {
            requestCode = (int) args[0];
        }
        CommonEntity activityDetail = null;
        DataEntity activityData = null;
        ZanEntity zanEntity = null;
        // Every code except 1015 shares the CommonEntity envelope with a data object; the like
        // response is parsed as ZanEntity instead.
        if (requestCode != 1015) {
            activityDetail = JsonHelper.fromJson(content, CommonEntity.class);
            if (Helper.isNull(activityDetail)) {
                showServerError();
                ProgressDialogHelper.dismissProgressDialog();
                return false;
            }
            activityData = activityDetail.getData();
            if (Helper.isNull(activityData)) {
                showServerError();
                return false;
            }
        } else {
            zanEntity = JsonHelper.fromJson(content, ZanEntity.class);
            if (Helper.isNull(zanEntity)) {
                showServerError();
                return false;
            }
        }

        // Detail response: the screen is rendered first, the action fields are stored, and only
        // then is the winners list requested, because that request needs activityId from this
        // response.
        if (requestCode == 1012) {
            if (Helper.isNull(activityData)) {
                showServerError();
                return false;
            }
            showActivityData(activityData);
            activityId = activityData.getActivityid();
            rewardList = activityData.getRewardList();
            actionName = activityData.getActionName();
            actionType = activityData.getActionType();
            actionUrl = activityData.getActionUrl();
            if (actionType == 1) {
                bbsActionId = activityData.getBbsActionId();
                bbsActionTitle = activityData.getBbsActionTitle();
            }
            requestPrizeList(activityId);
        } else if (requestCode == 1013) {

            userPrizeList = activityData.getUserPrizeList();
            if (Helper.isNull(userPrizeList)) {
                showServerError();
                ProgressDialogHelper.dismissProgressDialog();
                return false;
            }
            if (userPrizeList.size() > 0) {
                prizeListView.setVisibility(View.VISIBLE);
                emptyTipView.setVisibility(View.GONE);
                // The adapter's items are cleared before the new rows are added, so a reload
                // through globalReload, which re-runs the detail request and then this one, does
                // not show the winners twice.
                prizeListView.getRefreshAdapter().getItemList().clear();
                prizeListView.addItemsToHead(userPrizeList);
                ProjectHelper.setListViewHeightBasedOnChildren(prizeListView);
            } else if (userPrizeList.size() == 0) {
                // With no winners, the list is hidden and emptyTipView shown; its text was set in
                // showActivityData for the not-started and ended states.
                prizeListView.setVisibility(View.GONE);
                emptyTipView.setVisibility(View.VISIBLE);
            }
        } else if (requestCode == 1015) {
            // A positive code means the like went through and -1 means it was already there; both
            // show the liked icon. Any other code only shows a failure toast and leaves the icon
            // unchanged.
            int code = zanEntity.getData();
            if (code > 0) {
                zanImage.setBackgroundResource(R.drawable.detail_praise_targe);
            } else if (code == -1) {
                zanImage.setBackgroundResource(R.drawable.detail_praise_targe);
                ToastHelper.showToast("亲~已经赞过了哦");
            } else {
                ToastHelper.showToast("亲~没赞成功哦");
            }
        }
        // Reached by each successful branch and also by codes such as 1014 or 0 that match none of
        // them.
        hideGlobalLoading();
        OperateHelper.dismissProgressDialog();
        return true;
    }

    @Override
    public boolean onResponseError(int gact, String errorResponse, VolleyError error, Object... args) {
        return super.onResponseError(gact, errorResponse, error, args);
    }

    private void requestActionDetail(String actionId) {
        HashMap<String, String> params = new HashMap<>();

        // The detail is keyed by argActivityId, the string taken from the fragment arguments in
        // onCreate.
        params.put("actionid", actionId);
        get("http://api.example/App/BbsAppActionDetail", params, 1012);

    }

    private void requestPrizeList(int activityId) {
        HashMap<String, String> params = new HashMap<>();
        // The int id is turned into a string by concatenating it with an empty string.
        params.put("activityid", activityId + "");
        params.put("pagesize", "8");
        get("http://api.example/app/BbsGetActivityUserPrize", params, 1013);
    }

    private void requestZanList(String bbsActionId) {

        HashMap<String, String> params = new HashMap<>();

        // Uses code 1014, which onResponseSuccess parses as a CommonEntity but handles in no
        // branch of its own.
        params.put("actionid", bbsActionId);
        get("http://api.example/App/BbsAppActionZanList", params, 1014);
    }

    private void requestZan(String bbsActionId) {
        HashMap<String, String> params = new HashMap<>();

        params.put("actionid", bbsActionId);
        get("http://api.example/App/BbsAppActionZan", params, 1015);
    }


    /**
     * A Handler created with no arguments binds to the Looper of the thread that constructs the
     * fragment, so posted runnables run on that thread.
     */
    public Handler handler = new android.os.Handler();


    /**
     * Created with this fragment during construction and first posted from showActivityData.
     */
    public Runnable countdownRunnable = new ActivityDetailCountdownRunnable(this);


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes any pending post of countdownRunnable so it does not run against a destroyed
        // fragment.
        handler.removeCallbacks(countdownRunnable);
    }


    @Override
    public void globalReload() {
        super.globalReload();
        // Reloading starts the chain again: the detail request, then the winners request once the
        // detail arrives.
        requestActionDetail(argActivityId);
    }
}
