/*
 * Shows one activity's detail screen. It reads an activity ID from its arguments, builds a
 * three-page ViewPager whose child fragments get the same ID, and requests the activity detail
 * from the server with request code 1012. onResponseSuccess reads the request code from objects[0]
 * and parses the JSON. For 1012 it binds the banner, the advert, the product download block and
 * the join area, and keeps the share and join target fields. Public static accessors expose
 * private fields to other classes, including the click listener and the countdown task, which are
 * both built with this fragment; onDestroy removes that task from the handler, and
 * onResume/onPause bracket analytics timing.
 */
package com.bradavia.android.fragment.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bradavia.android.BaseFragment;
import com.bradavia.android.R;
import com.bradavia.android.activity.ShareActivity;
import com.bradavia.android.adapter.ActivityUserZanAdapter;
import com.bradavia.android.adapter.PagerListFragmentAdapter;
import com.bradavia.android.app.ProjectApplication;
import com.bradavia.android.constants.SmpConstants.ARGUMENT;
import com.bradavia.android.constants.SmpConstants.LANMU;
import com.bradavia.android.entity.response.ActivityRewardRespEntity;
import com.bradavia.android.entity.response.ActivityZanListRespEntity;
import com.bradavia.android.entity.response.CommonEntity;
import com.bradavia.android.entity.response.DataEntity;
import com.bradavia.android.entity.response.RecommendEntity;
import com.bradavia.android.entity.response.UserPrizeListResp;
import com.bradavia.android.entity.response.ZanEntity;
import com.bradavia.android.helper.OperateHelper;
import com.bradavia.android.helper.SpmAgentHelper;
import com.bradavia.android.helper.SpmHelper;
import com.bradavia.android.widget.BounceBackViewPager;
import com.bradavia.android.widget.RoundAngleImageView;
import com.renrelix.android.fw2.utils.AppHelper;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.JsonHelper;
import com.renrelix.android.fw2.utils.PreferencesHelper;
import com.renrelix.android.fw2.utils.ProgressDialogHelper;
import com.viewpagerindicator.TextTabPageIndicator;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

import unnamed.ActivityDetailClickListener;
import unnamed.ActivityDetailCountdownTask;

/**
 * 活动详情
 * 
 */
public class ActivityDetailFragment extends BaseFragment {
    /**
     * 加载显示Bitmap
     */
    private FinalBitmap bitmapLoader;
    /**
     * 活动标题、副标题
     */
    private TextView titleView, subtitleView;
    /**
     * activityId comes from the "KEY_ACTIVITY_ID" argument and is reused for every request, for
     * the child pages and for analytics; downloadUrl is filled only when a 1012 response is bound.
     */
    private String activityId, downloadUrl;
    private List<ActivityZanListRespEntity> zanList = new ArrayList<ActivityZanListRespEntity>();
    /**
     * 赠送赞适配器
     */
    private ActivityUserZanAdapter zanAdapter;
    /**
     * 广告图片、广告内容
     */
    private ImageView bannerImage, adImage;
    /**
     * 广告
     */
    private RelativeLayout adLayout;
    private Button downloadButton;
    private TextView productName, productDesc;
    private RoundAngleImageView productIcon;
    private LinearLayout actionLayout;
    /**
     * Boxed countdown parts, written by formatCountdown and by the static setters below; they stay
     * null until one of those runs.
     */
    private Long days, hours, minutes, seconds;
    private String startTime, endTime;
    private int pageIndex, actionMark, shareType;
    private int activityStatus;
    /**
     * userPrizeList is set by a 1013 response, activityRewards by bindActivityData.
     */
    private List<UserPrizeListResp> userPrizeList;
    private List<ActivityRewardRespEntity> activityRewards;
    /**
     * Mid-page advert taken from the detail; null or empty hides the advert layout.
     */
    private RecommendEntity midAdEntity;
    private ImageButton closeButton;
    /**
     * onDestroy clears pending posts of refreshRunnable from this handler.
     */
    public Handler handler = new Handler();
    /**
     * 判断是否赞
     */
    boolean isZan = false;
    /**
     * Runnable holding this fragment; onDestroy removes it only from handler, so it must be posted
     * through that handler to be cancelled.
     */
    public Runnable refreshRunnable = new ActivityDetailCountdownTask(this);
    private String activityTitle;
    private String shareText;
    /**
     * shareUrl and shareTitle are set from the 1012 detail; before that response the share menu
     * sends null extras.
     */
    public String shareUrl;
    String shareTitle;
    private long timeOffset;
    /**
     * 监听
     */
    View.OnClickListener clickListener = new ActivityDetailClickListener(this);

    /**
     * @category 实例化
     */
    public ActivityDetailFragment() {
    }

    /*
     * 供点击监听和倒计时任务读写字段的存取方法
     */
    public static Long setMinutes(ActivityDetailFragment fragment, Long minutes) {
        // Each setter stores the value and returns it unchanged, so it can be used inside an
        // expression the way an assignment can.
        fragment.minutes = minutes;
        return minutes;
    }

    public static String getDownloadUrl(ActivityDetailFragment fragment) {
        return fragment.downloadUrl;
    }

    public static int getActivityStatus(ActivityDetailFragment fragment) {
        return fragment.activityStatus;
    }

    public static Long setSeconds(ActivityDetailFragment fragment, Long seconds) {
        fragment.seconds = seconds;
        return seconds;
    }

    public static Long setHours(ActivityDetailFragment fragment, Long hours) {
        fragment.hours = hours;
        return hours;
    }

    public static String getShareText(ActivityDetailFragment fragment) {
        return fragment.shareText;
    }

    public static int getShareType(ActivityDetailFragment fragment) {
        return fragment.shareType;
    }

    public static Long setDays(ActivityDetailFragment fragment, Long days) {
        fragment.days = days;
        return days;
    }

    public static RecommendEntity getMidAdEntity(ActivityDetailFragment fragment) {
        return fragment.midAdEntity;
    }

    public static int getActionMark(ActivityDetailFragment fragment) {
        return fragment.actionMark;
    }

    public static Long getSeconds(ActivityDetailFragment fragment) {
        return fragment.seconds;
    }

    public static Long getMinutes(ActivityDetailFragment fragment) {
        return fragment.minutes;
    }

    public static Long getHours(ActivityDetailFragment fragment) {
        return fragment.hours;
    }

    public static Long getDays(ActivityDetailFragment fragment) {
        return fragment.days;
    }

    // Join target for the click listener, read from the detail as the package-level twin does.
    private int actionType, bbsActionId;
    private String bbsActionTitle;

    /**
     * actionType, bbsActionId and bbsActionTitle are set only by a 1012 response, so these getters
     * return 0 or null before it arrives.
     */
    public static int getJoinType(ActivityDetailFragment fragment) {
        return fragment.actionType;
    }

    public static String getForumPostId(ActivityDetailFragment fragment) {
        return fragment.bbsActionTitle;
    }

    public static int getForumId(ActivityDetailFragment fragment) {
        return fragment.bbsActionId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Requires arguments carrying "KEY_ACTIVITY_ID"; the ID is read here, before any view
        // exists, so onViewCreated can send the request with it.
        activityId = getArguments().getString("KEY_ACTIVITY_ID");
        if (Helper.isNotNull(getDetailActivity()) || Helper.isNotNull(getActivity())) {
            getDetailActivity().setDetailTitle(R.string.set_title_activity_detail);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Views must be bound before the request is sent, because bindActivityData writes into
        // them when the 1012 response arrives.
        initViews(view);

        /**
         * 加载活动详情
         */
        loadActivityDetail(activityId);

    }

    /**
     * @Category 加载布局
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_activity, container, false);
    }

    /**
     * @Category 初始化布局
     */

    private void initViews(View view) {
        // Loader returned by the application; bindActivityData sets its loading and fail images
        // before its display calls.
        bitmapLoader = ProjectApplication.getsFinalBitmap();

        titleView = (TextView) view.findViewById(R.id.fragment_activity_title);

        actionLayout = (LinearLayout) view.findViewById(R.id.fragment_activity_action);
        adLayout = (RelativeLayout) view.findViewById(R.id.fragment_mainactivity_product);
        adImage = (ImageView) view.findViewById(R.id.fragment_mainactivity_product_image);

        bannerImage = (ImageView) view.findViewById(R.id.fragment_activity_banner_image);
        // A view must be focusable in touch mode for requestFocus to take effect while the device
        // is in touch mode; setFocusable alone is not enough.
        bannerImage.setFocusable(true);
        bannerImage.setFocusableInTouchMode(true);
        bannerImage.requestFocus();
        productIcon = (RoundAngleImageView) view.findViewById(R.id.fragment_mainactivity_product_icon);
        productName = (TextView) view.findViewById(R.id.fragment_mainactivity_product_name);
        productDesc = (TextView) view.findViewById(R.id.fragment_mainactivity_product_desc);
        downloadButton = (Button) view.findViewById(R.id.fragment_mainactivity_product_download);

        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // 为获取屏幕宽、高
        layoutParams.width = wm.getDefaultDisplay().getWidth() - 20;
        layoutParams.height = (int) (layoutParams.width * 0.166);
        adImage.setLayoutParams(layoutParams);

        // The same clickListener instance is later attached to the download button and the join
        // area too.
        adImage.setOnClickListener(clickListener);

        // The pager and its child pages are set up before this fragment's own detail request is
        // sent.
        initViewPager(view);
    }

    /**
     * @category 初始化菜单
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Adds the share item that onOptionsItemSelected handles.
        inflater.inflate(R.menu.menu_detail, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case R.id.menu_share:
            // Sends the title and URL stored from the last 1012 response, with "KEY_SHARE_IS_TASK"
            // set to false.
            Intent intentObject = new Intent(getActivity(), ShareActivity.class);
            intentObject.putExtra("KEY_SHARE_TITLE", shareTitle);
            intentObject.putExtra("KEY_SHARE_URL", shareUrl);
            intentObject.putExtra("KEY_SHARE_IS_TASK", false);
            startActivity(intentObject);
            break;
        }

        // Returns the base class result even after handling the share item.
        return super.onOptionsItemSelected(item);
    }

    /**
     * @category 初始化ViewPager
     */
    private void initViewPager(View view) {
        // A single Bundle is given to all three children, so each reads the same activity ID under
        // "KEY_ACTIVITY_ID".
        Bundle bundle = new Bundle();
        bundle.putString("KEY_ACTIVITY_ID", activityId);
        /**
         * 添加Pager相关Fragment
         */
        List<Fragment> fragmentList = new ArrayList<Fragment>();
        ActivityPageDetailFragment detailFragment = new ActivityPageDetailFragment();
        ActivityPagePrizeFragment prizeFragment = new ActivityPagePrizeFragment();
        ActivityPagePrizeListFragment prizeListFragment = new ActivityPagePrizeListFragment();

        detailFragment.setArguments(bundle);
        prizeFragment.setArguments(bundle);
        prizeListFragment.setArguments(bundle);

        // The order of adding sets the tab order: detail page at index 0, prize page at 1, prize
        // list at 2, and setCurrentItem(0) opens on the detail page.
        fragmentList.add(detailFragment);
        fragmentList.add(prizeFragment);
        fragmentList.add(prizeListFragment);
        /**
         * ViewPager 和 标题
         */
        BounceBackViewPager pager = (BounceBackViewPager) view.findViewById(R.id.pager);
        TextTabPageIndicator titleIndicator = (TextTabPageIndicator) view.findViewById(R.id.titleIndicator);
        // The child fragment manager ties the pages' lifecycle to this fragment.
        PagerListFragmentAdapter adapter = new PagerListFragmentAdapter(getChildFragmentManager(), fragmentList);
        pager.setAdapter(adapter);
        titleIndicator.setViewPager(pager);
        titleIndicator.setCurrentItem(0);

    }

    /**
     * @category 绑定活动详情——>第一页
     */
    private void bindActivityData(DataEntity activityEntity) {
        bitmapLoader.configLoadingImage(R.drawable.ico_loading);
        // The banner is shown with the loading placeholder configured on the line above.
        bitmapLoader.display(bannerImage, activityEntity.getImgB());

        // 广告
        midAdEntity = activityEntity.getMidAdEntity();
        // The advert is hidden when the entity is null or Helper.isEmpty reports it empty;
        // otherwise it is shown with the recommend image.
        if (Helper.isNull(midAdEntity) || Helper.isEmpty(midAdEntity)) {
            adLayout.setVisibility(View.GONE);
        } else {
            adLayout.setVisibility(View.VISIBLE);
            bitmapLoader.display(adImage, midAdEntity.getRecommendUrl());
        }

        titleView.setText(activityEntity.getActionName());
        isZan = activityEntity.isZan();

        // The banner spans the full screen width at 0.42 of it in height: 1080 px wide gives
        // (int)(453.6) = 453 px high.
        bannerImage.setLayoutParams(new RelativeLayout.LayoutParams(AppHelper.getScreenWidth(),
                (int) (AppHelper.getScreenWidth() * 0.42)));

        /**
         * 下载
         */
        productName.setText(activityEntity.getProductName());
        productDesc.setText(activityEntity.getProductDesc());
        downloadUrl = activityEntity.getAndroidDownloadUrl();

        downloadButton.setOnClickListener(clickListener);

        // The fail image is configured before the product icon is displayed, so a failed load
        // shows it.
        ProjectApplication.getsFinalBitmap().configLoadfailImage(R.drawable.ico_loadfail);
        ProjectApplication.getsFinalBitmap().display(productIcon, activityEntity.getProductIcon());

        activityRewards = activityEntity.getActivityReward();

        startTime = activityEntity.getStartTime();
        endTime = activityEntity.getEndTime();
        /**
         * 过期和活动参与
         */
        if (activityEntity.getActionMark() == -1) {
            actionLayout.setBackgroundResource(R.drawable.rectangle_activity_false);
        } else if (activityEntity.getActionMark() == -2) {
            actionLayout.setBackgroundResource(R.drawable.rectangle_activity_false);
        } else {
            actionLayout.setBackgroundResource(R.drawable.rectangle_background_blue_selector);
            actionLayout.setOnClickListener(clickListener);
        }
    }

    /**
     * 计算倒计时文本
     */
    private String formatCountdown(String currentTime, long time, int type, SimpleDateFormat mSimpleDateFormat) {
        currentTime.replace("-", "").replace(" ", "").replace(":", "");

        // diff stays 0 if parsing fails, so every part then becomes 0.
        long diff = 0;

        try {
            diff = mSimpleDateFormat.parse(currentTime).getTime() - time;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // diff is in milliseconds and is split into whole days, then remainders. For diff 90 061
        // 000: days 1, hours 25 − 24 = 1, minutes 1501 − 60 − 1440 = 1, seconds 90061 − 60 − 3600
        // − 86400 = 1.
        days = diff / (1000 * 60 * 60 * 24);

        hours = (diff / (1000 * 60 * 60) - days * 24);

        minutes = (diff / (1000 * 60) - hours * 60 - days * 60 * 24);

        seconds = (diff / 1000 - minutes * 60 - hours * 60 * 60 - days * 60 * 60 * 24);

        String title = null;

        // Type 1 selects the "距离结束：" label and type -1 the "开始时间：" label.
        if (type == 1) {
            title = "距离结束：";
        } else if (type == -1) {
            title = "开始时间：";
        }

        // Under one day the day part is left out, so the example above gives "1天 1:1:1", while a
        // diff under a day gives only hours:minutes:seconds; parts are not zero-padded.
        if (days < 1) {
            return title + hours + ":" + minutes + ":" + seconds;
        } else {
            return title + days + "天 " + hours + ":" + minutes + ":" + seconds;

        }
    }

    /**
     * @category 处理响应
     */

    @Override
    public boolean onResponseSuccess(int what, String response, Object... objects) {
        // The request code arrives as objects[0]; with no extra objects, type stays 0 and goes
        // through CommonEntity parsing without matching any case.
        int type = 0;
        DataEntity element = null;

        if (objects.length != 0) {
            type = ((Integer) objects[0]).intValue();
        }

        // A 1015 response is only checked to parse as a ZanEntity; nothing from it is kept.
        if (type == 1015) {
            ZanEntity entity = JsonHelper.fromJson(response, ZanEntity.class);

            if (Helper.isNull(entity)) {
                showServerError();
                return false;
            }
        } else {
            // Every other code uses the CommonEntity envelope, whose data is a DataEntity.
            CommonEntity activityRespEntity = JsonHelper.fromJson(response, CommonEntity.class);

            if (Helper.isNull(activityRespEntity)) {
                showServerError();
                ProgressDialogHelper.dismissProgressDialog();
                return false;
            }

            element = activityRespEntity.getData();
            if (Helper.isNull(activityRespEntity)) {
                showServerError();
                return false;
            }
        }

        switch (type) {
        case 1012:
            if (Helper.isNull(element)) {
                showServerError();
                return false;
            }

            // Binding is skipped when no activity is attached, but the share and join fields below
            // are still stored.
            if (Helper.isNotNull(getActivity())) {
                bindActivityData(element);
            }

            shareUrl = element.getActionUrl();
            shareTitle = element.getActionName();
            actionType = element.getActionType();
            bbsActionId = element.getBbsActionId();
            bbsActionTitle = element.getBbsActionTitle();

            break;
        case 1013:
            // Stores the prize winners list and treats a null list as a server error; otherwise
            // execution falls through to the 1015 case's break.
            userPrizeList = element.getUserPrizeList();
            if (Helper.isNull(userPrizeList)) {
                showServerError();
                ProgressDialogHelper.dismissProgressDialog();
                return false;
            }
        case 1015:
            break;
        }

        // Every successful code reaches this point, including 1014 and 1015, so the global loading
        // view and the progress dialog close whichever request finished.
        hideGlobalLoading();

        /**
         * 关闭加载框
         */

        OperateHelper.dismissProgressDialog();

        return true;
    }

    /**
     * @category 处理错误
     */
    @Override
    public boolean onResponseError(int what, String response, VolleyError error, Object... objects) {
        // Leaves error handling to the base class.
        return super.onResponseError(what, response, error, objects);
    }

    /**
     * @category 加载活动详情
     */
    private void loadActivityDetail(String actionId) {
        HashMap<String, String> formParams = new HashMap<String, String>();
        formParams.put("actionid", actionId);

        // The code 1012 matches the type checked in onResponseSuccess.
        super.get("http://api.example/App/BbsAppActionDetail?isdrivers=1", formParams, 1012);
    }

    /**
     * @category 加载活动奖品中签用户列表(活动第三页)
     */
    private void loadUserPrizes(int activityId) {
        HashMap<String, String> formParams = new HashMap<String, String>();
        formParams.put("activityid", activityId + "");
        // The page size is fixed at 8, and the integer ID is sent as a string.
        formParams.put("pagesize", "8");

        super.get("http://api.example/app/BbsGetActivityUserPrize?isdrivers=1", formParams, 1013);
    }

    /**
     * @category 加载赞列表
     */
    private void loadZanList(String actionId) {
        HashMap<String, String> formParams = new HashMap<String, String>();
        formParams.put("actionid", actionId);

        // Code 1014 has no case in the switch, so its response only needs to parse as a
        // CommonEntity.
        super.get("http://api.example/App/BbsAppActionZanList?isdrivers=1", formParams, 1014);
    }

    /**
     * @category 赠送赞
     */
    private void sendZan(String actionId) {
        HashMap<String, String> formParams = new HashMap<String, String>();
        formParams.put("actionid", actionId);

        // A 1015 response is handled by the ZanEntity branch of onResponseSuccess.
        super.get("http://api.example/App/BbsAppActionZan?isdrivers=1", formParams, 1015);
    }

    /**
     * @category 取消handler队列中的任务
     */
    public void onDestroy() {
        super.onDestroy();

        // Drops pending posts of refreshRunnable so none runs after the fragment is destroyed.
        handler.removeCallbacks(refreshRunnable);
    }

    /**
     * 数据埋点开始
     */
    @Override
    public void onResume() {
        super.onResume();
        // Starts timing under the class's simple name; onPause ends it under the same key.
        SpmAgentHelper.getCreateDate(this.getClass().getSimpleName());
    }

    /**
     * 数据埋点结束，统计数据
     */
    @Override
    public void onPause() {
        super.onPause();

        SpmAgentHelper.getEndDate(this.getClass().getSimpleName());

        // Saves the record with the source column and channel read from preferences, each
        // defaulting to "0", the activity-detail column as target and the activity ID as argument.
        SpmHelper.saveSpm(
                getActivity(),
                this.getClass().getSimpleName(),
                "0",
                "",
                "",
                SpmAgentHelper.getEventSource(
                        PreferencesHelper.getInstance().getString("KEY_SOURCE_LANMU", "0"),
                        PreferencesHelper.getInstance().getString("KEY_SOURCE_PINDAO", "0")),
                SpmAgentHelper.getTargetSource(LANMU.SMP_ACTIVITY_DETAIL),
                SpmAgentHelper.getEventArgument(activityId, "",
                        ARGUMENT.SMP_ACTIVTY_DETAIL, "0"));
    }

    /**
     * @category 重新加载
     */
    @Override
    public void globalReload() {
        super.globalReload();

        // A reload repeats only the detail request, with the stored ID.
        loadActivityDetail(activityId);
    }

}
