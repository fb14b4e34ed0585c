/*
 * Hosts the forum home, with a sign-in button, a new-message indicator, and a pager holding one
 * ForumPlateListFragment per plate class. All requests use one endpoint, and onResponseSuccess
 * routes each response by the request code in its first extra. Code 1050 is the new-message check
 * and 1009 is sign-in, while any other code, including none, is taken as the plate class list that
 * setupPages turns into pages. Sign-in results are saved to preferences and sent out as a local
 * broadcast. A receiver registered in onCreate and removed in onDestroy listens for sign-info
 * updates. onResume and onPause record tracking data.
 */
package com.bradavia.android.fragment;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bradavia.android.BaseFragment;
import com.bradavia.android.R;
import com.bradavia.android.adapter.PagerListFragmentAdapter;
import com.bradavia.android.constants.SmpConstants;
import com.bradavia.android.data.CurrentUser;
import com.bradavia.android.entity.response.BaseRespEntity;
import com.bradavia.android.entity.response.CommonEntity;
import com.bradavia.android.entity.response.DataEntity;
import com.bradavia.android.entity.response.PlateClassEntity;
import com.bradavia.android.entity.response.UserEntity;
import com.bradavia.android.helper.ProjectHelper;
import com.bradavia.android.helper.SpmAgentHelper;
import com.bradavia.android.helper.SpmHelper;
import com.bradavia.android.impl.PagerFragmentImpl;
import com.bradavia.android.widget.BounceBackViewPager;
import com.bradavia.android.widget.ClearableEditText;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.JsonHelper;
import com.renrelix.android.fw2.utils.PreferencesHelper;
import com.renrelix.android.fw2.utils.ResourceHelper;
import com.renrelix.android.fw2.utils.ToastHelper;
import com.viewpagerindicator.TextTabPageIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ForumPagerClickListener;
import unnamed.ForumPagerRefreshListener;
import unnamed.ForumPagerTextReceiver;

/**
 * 论坛分版块Fragment 1.签到功能作为对外接口给其他类提供调用 2.获取到版区后，内部容器加载版块
 */
public class ForumPagerFragment extends BaseFragment implements PagerFragmentImpl {
    private View rootView;
    private TextView signButton;
    private ClearableEditText searchBox;
    private PullToRefreshListView listView;
    /**
     * These package-private views are filled in initViews and only populated with pages once
     * setupPages runs.
     */
    BounceBackViewPager viewPager;
    TextTabPageIndicator tabIndicator;
    private ImageView newMsgDot;

    private List<PlateClassEntity> plateClasses;
    private LocalBroadcastManager broadcastManager;
    /**
     * Registered for UPDATE_SIGN_INFO in onCreate and unregistered in onDestroy, so it outlives
     * any single view of this fragment.
     */
    private BroadcastReceiver updateReceiver = new ForumPagerTextReceiver(this);
    private View.OnClickListener clickListener = new ForumPagerClickListener(this);
    private PullToRefreshListView.OnRefreshListener refreshListener = new ForumPagerRefreshListener(this);

    /**
     * Static helpers taking the fragment let outside code set the inherited mPageNum and trigger
     * sign-in or plate loading; setPageNum returns the value it stored.
     */
    public static int setPageNum(ForumPagerFragment fragment, int pageNum) {
        fragment.mPageNum = pageNum;
        return pageNum;
    }

    public static TextView getSignButton(ForumPagerFragment fragment) {
        return fragment.signButton;
    }

    public static void callRequestSign(ForumPagerFragment fragment) {
        fragment.requestSign();
    }

    public static void callLoadPlateClasses(ForumPagerFragment fragment) {
        fragment.loadPlateClasses();
    }

    /**
     * Title required by PagerFragmentImpl, taken from a string resource.
     */
    @Override
    public String getFragmentTitle() {
        return ResourceHelper.getString(R.string.fragment_forum_pager_title);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 注册广播监听
        broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        // Registering here instead of in onViewCreated keeps the receiver active across view
        // recreation until onDestroy.
        broadcastManager.registerReceiver(updateReceiver, new IntentFilter("UPDATE_SIGN_INFO"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        broadcastManager.unregisterReceiver(updateReceiver);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_forum_pager, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.rootView = view;
        initViews(view);
        // The plate load starts only after initViews, because its response writes into viewPager
        // and tabIndicator.
        loadPlateClasses();
    }

    @Override
    public void globalReload() {
        super.globalReload();
        loadPlateClasses();
        // A global reload refreshes both the plates and the new-message dot.
        checkNewMessages();         // 检测新消息
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume re-checks new messages, but plates are loaded only on view creation, reload,
        // refresh or a successful sign-in.
        checkNewMessages();         // 检测新消息
        SpmAgentHelper.getCreateDate(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        SpmAgentHelper.getEndDate(getClass().getSimpleName());
        String fatherId = PreferencesHelper.getInstance().getString("KEY_SOURCE_LANMU", "0");
        String childId = PreferencesHelper.getInstance().getString("KEY_SOURCE_PINDAO", "0");

        // Unlike the message list, the target source here is the forum detail column constant, and
        // the event argument fields are left blank.
        SpmHelper.saveSpm(getActivity(), getClass().getSimpleName(), "0", "", "", SpmAgentHelper.getEventSource(fatherId, childId),
                SpmAgentHelper.getTargetSource(SmpConstants.LANMU.SMP_FORUM_DETAIL), SpmAgentHelper
                        .getEventArgument("", "", "", "0"));

    }

    /**
     * Uses request code 1050, which onResponseSuccess maps to the new-message branch.
     */
    private void checkNewMessages() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("a", "IsMemberNotiNew");
        params.put("m", "notification");
        get("http://api.example/index.php?isdrivers=1", params, 1050);
    }

    @Override
    public boolean onResponseSuccess(int tag, String result, Object... extras) {
        boolean success = false;

        // With no extras the code stays 0 and falls to the last branch, which is how the plate
        // list from loadPlateClasses, sent without a code, is recognised.
        int requestId = 0;
        if (extras.length != 0) {
            requestId = (int) extras[0];
        }

        if (requestId == 1050) {
            CommonEntity respEntity = JsonHelper.fromJson(result, CommonEntity.class);

            if (Helper.isNotNull(respEntity)) {
                DataEntity dataEntity = respEntity.getData();
                if (Helper.isNotNull(dataEntity)) {
                    // isNew equal to 1 stores true and any other value stores false; if the entity
                    // or its data is null, the stored flag is left unchanged.
                    if (dataEntity.getIsNew() == 1) {
                        PreferencesHelper.getInstance().putBoolean("KEY_NEW_MSG", true);
                    } else {
                        PreferencesHelper.getInstance().putBoolean("KEY_NEW_MSG", false);
                    }
                }
            }

            // The dot follows the stored flag, so after an unparseable reply it still shows the
            // last known state.
            if (PreferencesHelper.getInstance().getBoolean("KEY_NEW_MSG", false)) {
                newMsgDot.setVisibility(View.VISIBLE);
            } else {
                newMsgDot.setVisibility(View.GONE);
            }

            success = true;
        } else if (requestId == 1009) {
            BaseRespEntity respEntity = JsonHelper.fromJson(result, BaseRespEntity.class);

            if (Helper.isNull(respEntity)) {
                return false;
            } else if (Integer.parseInt(respEntity.getResultCode()) == 0) {
                ToastHelper.showToast(respEntity.getResultMessage());
                // On success today's date is stored first, then the button text is refreshed, the
                // plates are reloaded and UPDATE_USER_INFO is broadcast locally.
                PreferencesHelper.getInstance().putString("KEY_SIGN_DATE", Helper.long2DateString(System.currentTimeMillis()));
                updateSignButton();
                loadPlateClasses();
                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("UPDATE_USER_INFO")); // 签到成功后发送更新用户信息应用广播
            } else {
                // A failure whose message exactly equals the server's already-signed-today text is
                // still recorded as signed for today; any other failure only shows the toast.
                if ("今日已签到,请不要重复签到".equals(respEntity.getResultMessage())) {
                    PreferencesHelper.getInstance().putString("KEY_SIGN_DATE", Helper.long2DateString(System.currentTimeMillis()));
                    updateSignButton();
                }
                ToastHelper.showToast(respEntity.getResultMessage());
            }

            success = true;
        } else {
            // Any code other than 1050 or 1009 is parsed as the plate class list; a null entity or
            // payload shows the server error and returns false.
            CommonEntity respEntity = JsonHelper.fromJson(result, CommonEntity.class);

            if (Helper.isNull(respEntity)) {
                showServerError();
                return false;
            }
            DataEntity dataEntity = respEntity.getData();
            if (Helper.isNull(dataEntity)) {
                showServerError();
                return false;
            }
            // May be null, in which case setupPages builds nothing and the pager keeps its
            // previous state.
            plateClasses = dataEntity.getClassList();

            /* 初始化viewpager和ViewPageInicator */
            setupPages();
            hideGlobalLoading();

            success = true;
        }

        return success;
    }

    @Override
    public boolean onResponseError(int tag, String errorNo, VolleyError error, Object... extras) {
        // A network failure on sign-in is handled here with a toast and reported as handled; every
        // other failure goes to the base class.
        int requestId = 0;
        if (extras.length != 0) {
            requestId = (int) extras[0];
        }

        if (requestId == 1009) {
            ToastHelper.showToast(R.string.info_net_error);
            return true;
        }

        return super.onResponseError(tag, errorNo, error, extras);
    }

    /**
     * 初始化view
     */
    private void initViews(View view) {
        searchBox = (ClearableEditText) view.findViewById(R.id.edit_forum_pager_search);
        // Not focusable, so a tap fires clickListener instead of opening text input.
        searchBox.setFocusable(false);
        signButton = (TextView) view.findViewById(R.id.txt_forum_pager_sign);
        signButton.setOnClickListener(clickListener);

        // Applied to the sign button so rapid repeated taps do not each trigger the click handler.
        ProjectHelper.disableViewDoubleClick(signButton);

        RelativeLayout messageButton = (RelativeLayout) view.findViewById(R.id.layout_message_entry);
        messageButton.setOnClickListener(clickListener);
        newMsgDot = (ImageView) view.findViewById(R.id.icon_new_message);
        listView = (PullToRefreshListView) view.findViewById(R.id.list_forum_pager_classes);
        viewPager = (BounceBackViewPager) view.findViewById(R.id.pager_plates);
        tabIndicator = (TextTabPageIndicator) view.findViewById(R.id.ind_plates);

        // 关闭上拉加载
        listView.hideFooterRefresh(true);
        listView.enableAutoRefreshFooter(false);

        // 添加头部
        View headerView = createListHeader();
        if (Helper.isNotNull(headerView)) {
            listView.getRefreshableView().addHeaderView(headerView, null, true);
        }

        listView.setOnRefreshListener(refreshListener);

        // 设置点击事件监听
        searchBox.setOnClickListener(clickListener);

        // 是否显示新消息标识
        if (PreferencesHelper.getInstance().getBoolean("KEY_NEW_MSG")) {
            newMsgDot.setVisibility(View.VISIBLE);
        } else {
            newMsgDot.setVisibility(View.GONE);
        }

        // 设置签到按钮

        updateSignButton();
    }

    /**
     * Text depends only on ProjectHelper.hasSign, so callers must update the stored sign date
     * before calling this for the change to show.
     */
    private void updateSignButton() {
        if (ProjectHelper.hasSign()) {
            signButton.setText("已签到");
        } else {
            signButton.setText("一键签到");
        }
    }

    /**
     * 加载所有版块
     */
    private void loadPlateClasses() {
        // Sent without a request code, so the reply reaches the last branch of onResponseSuccess.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("a", "PlateClass");
        params.put("m", "app");
        get("http://api.example/index.php?isdrivers=1", params);
    }

    /**
     * 本吧签到
     */
    private void requestSign() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("a", "AmupperAppMonth");
        params.put("m", "member");
        get("http://api.example/index.php?isdrivers=1", params, 1009);
    }

    /**
     * 创建列表头部
     */
    private View createListHeader() {
        // Guards against being called while detached, since the inflater needs the activity.
        View headerView = null;

        if (Helper.isNull(getActivity())) {
            return null;
        }

        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_forum_search_header, null);
        ClearableEditText searchBox = (ClearableEditText) headerView.findViewById(R.id.edit_forum_search_box);
        searchBox.setOnClickListener(clickListener);

        return headerView;
    }

    /**
     * Marks the button checked-in and unclickable only when CurrentUser reports born and isCheckin
     * is 1; every other case restores the check-in text and clickability.
     */
    private void updateCheckinButton(UserEntity userEntity) {
        if (CurrentUser.getInstance().born() && userEntity.getIsCheckin() == 1) {
            signButton.setText(R.string.txt_checkined);
            signButton.setClickable(false);
        } else {
            signButton.setText(R.string.txt_checkin);
            signButton.setClickable(true);
        }
    }

    /**
     * 设置每个版块下的页面
     */
    private void setupPages() {
        // Builds one ForumPlateListFragment per plate, passing its name and fid as arguments, in
        // list order.
        List<Fragment> fragments = new ArrayList<Fragment>();

        if (Helper.isNotNull(plateClasses)) {
            for (PlateClassEntity plateClass : plateClasses) {
                Bundle args = new Bundle();
                args.putString("KEY_FORUM_PLATE_NAME", plateClass.getName());
                args.putString("KEY_FORUM_PLATE_FID", plateClass.getFid());

                ForumPlateListFragment pagerFragment = new ForumPlateListFragment();
                pagerFragment.setArguments(args);

                fragments.add(pagerFragment);
            }

            viewPager.setVisibility(View.VISIBLE);
            tabIndicator.setVisibility(View.VISIBLE);
            // The child fragment manager is used because the pages are fragments nested inside
            // this one.
            PagerListFragmentAdapter fragmentAdapter = new PagerListFragmentAdapter(getChildFragmentManager(), fragments);
            viewPager.setAdapter(fragmentAdapter);

            viewPager.setPageMargin(50);

            // Keeps all pages alive: with 5 plates the limit is 4, so every page beyond the
            // current one stays loaded. With one or no plates the value falls below 1, and
            // ViewPager replaces it with its default of 1.
            viewPager.setOffscreenPageLimit(fragments.size() - 1);

            tabIndicator.setViewPager(viewPager);
            // Always resets the selected tab to the first plate after rebuilding.
            tabIndicator.setCurrentItem(0);
        }
    }
}
