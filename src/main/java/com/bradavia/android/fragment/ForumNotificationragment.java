/*
 * Shows a forum screen with a message entry, a sign-in button and a pager holding one list
 * fragment per forum plate. The notifyType field, read from the fragment arguments, picks which
 * list is loaded. Type 1 goes through loadNews and type 2 through loadTypeList, both against the
 * same endpoint with a request code. onResponseSuccess parses the body with the entity class for
 * the current type and binds a new NotifyAdapter. It then either replaces the items (code 10001)
 * or appends them (10002). Static helpers expose private views, fields and loaders to code outside
 * the class, and onResume and onPause record tracking data.
 */
package com.bradavia.android.fragment;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bradavia.android.BaseFragment;
import com.bradavia.android.R;
import com.bradavia.android.adapter.NotifyAdapter;
import com.bradavia.android.constants.SmpConstants;
import com.bradavia.android.entity.response.CommonEntity;
import com.bradavia.android.entity.response.MessageRespEntity;
import com.bradavia.android.entity.response.MesssageEntity;
import com.bradavia.android.helper.ProjectHelper;
import com.bradavia.android.helper.SpmAgentHelper;
import com.bradavia.android.helper.SpmHelper;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.JsonHelper;
import com.renrelix.android.fw2.utils.PreferencesHelper;

import java.util.HashMap;
import java.util.List;

import unnamed.ForumNotificationRefreshListener;
import unnamed.ForumNotificationTabClickListener;

/**
 * 论坛版块列表消息通知
 */
public class ForumNotificationragment extends BaseFragment {
    /**
     * Holds the list parsed by the most recent response; as a field, it keeps its earlier value
     * when notifyType is neither 1 nor 2, since neither parse branch then runs.
     */
    List<MesssageEntity> messages;
    private TextView titleText;
    private Button leftTabButton;
    private Button rightTabButton;
    private PullToRefreshListView listView;
    private LinearLayout loadingLayout;
    /**
     * 1 selects the first tab and 2 the second; onCreate overwrites this default from the
     * arguments bundle.
     */
    private int notifyType = 1;
    /**
     * 每页显示条数
     */
    private int pageSize = 20;
    /**
     * 页码
     */
    private int pageNum = 1;
    /**
     * Replaced by a fresh NotifyAdapter on every successful response rather than reused.
     */
    private NotifyAdapter adapter;

    private View.OnClickListener clickListener = new ForumNotificationTabClickListener(this);

    PullToRefreshListView.OnRefreshListener refreshListener = new ForumNotificationRefreshListener(this);

    /**
     * These static helpers take the fragment as a parameter so code outside the class can read and
     * set private state and start the private loaders; each setter returns the value it stored.
     */
    public static int setNotifyType(ForumNotificationragment fragment, int notifyType) {
        fragment.notifyType = notifyType;
        return notifyType;
    }

    public static LinearLayout getLoadingLayout(ForumNotificationragment fragment) {
        return fragment.loadingLayout;
    }

    public static Button getLeftTabButton(ForumNotificationragment fragment) {
        return fragment.leftTabButton;
    }

    public static void callLoadNews(ForumNotificationragment fragment, int requestCode) {
        fragment.loadNews(requestCode);
    }

    public static Button getRightTabButton(ForumNotificationragment fragment) {
        return fragment.rightTabButton;
    }

    public static void callLoadTypeList(ForumNotificationragment fragment, int requestCode) {
        fragment.loadTypeList(requestCode);
    }

    public static int setPageNum(ForumNotificationragment fragment, int pageNum) {
        fragment.pageNum = pageNum;
        return pageNum;
    }

    public static PullToRefreshListView getListView(ForumNotificationragment fragment) {
        return fragment.listView;
    }

    public static int getNotifyType(ForumNotificationragment fragment) {
        return fragment.notifyType;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments must be non-null here, so the fragment has to be created with an arguments
        // bundle; a missing KEY_NOTIFY_TYPE falls back to 1.
        notifyType = getArguments().getInt("KEY_NOTIFY_TYPE", 1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_forum_notification, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((ActionBarActivity) getActivity()).getSupportActionBar().hide();
        initViews(view);
    }

    private void initViews(View rootView) {
        loadingLayout = (LinearLayout) rootView.findViewById(R.id.layout_forum_post_loading);
        leftTabButton = (Button) rootView.findViewById(R.id.btn_area_tab_left);
        rightTabButton = (Button) rootView.findViewById(R.id.btn_area_tab_right);
        titleText = (TextView) rootView.findViewById(R.id.txt_area_tab_title);
        listView = (PullToRefreshListView) rootView.findViewById(R.id.list_forum_notification);
        // With the footer hidden and auto footer refresh off, only the pull-down gesture reaches
        // refreshListener.
        listView.hideFooterRefresh(true);
        listView.enableAutoRefreshFooter(false);
        listView.setOnRefreshListener(refreshListener);

        // 监听器
        leftTabButton.setOnClickListener(clickListener);
        rightTabButton.setOnClickListener(clickListener);
        titleText.setOnClickListener(clickListener);

        // 初始状态
        switch (notifyType) {
            case 1:
                leftTabButton.setBackgroundResource(R.drawable.btn_left_selected);
                leftTabButton.setTextColor(getResources().getColor(R.color.color_white_ffffff));
                rightTabButton.setBackgroundResource(R.drawable.btn_right_normal);
                rightTabButton.setTextColor(getResources().getColor(R.color.color_area_tab_news));
                break;
            case 2:
                rightTabButton.setBackgroundResource(R.drawable.btn_right_selected);
                rightTabButton.setTextColor(getResources().getColor(R.color.color_white_ffffff));
                leftTabButton.setBackgroundResource(R.drawable.btn_left_normal);
                leftTabButton.setTextColor(getResources().getColor(R.color.color_area_tab_news));
                break;
        }
    }

    @Override
    public boolean onResponseSuccess(int tag, String result, Object... extras) {
        boolean success = false;

        int requestId = 0;
        // The code passed to get in the loaders is read from the first extra. With no extras it
        // stays 0, which matches neither case in the switch below, so no items are added but
        // loading is still hidden and true is returned.
        if (extras.length != 0) {
            requestId = (int) extras[0];
        }

        // 消息列表
        if (notifyType == 1) {
            // Type 1 parses MessageRespEntity and reads getDataEntity, while type 2 parses
            // CommonEntity and reads getData; both end in getMsgList.
            MessageRespEntity respEntity = JsonHelper.fromJson(result,
                    MessageRespEntity.class);
            if (Helper.isEmpty(respEntity) || Helper.isEmpty(respEntity.getDataEntity())) {
                showServerError();
                return success;
            }
            messages = respEntity.getDataEntity().getMsgList();

        }
        // 系统通知
        else if (notifyType == 2) {
            CommonEntity respEntity = JsonHelper.fromJson(result,
                    CommonEntity.class);
            if (Helper.isNull(respEntity) || Helper.isNull(respEntity.getData())) {
                showServerError();
                return success;
            }

            messages = respEntity.getData().getMsgList();

        }

        // Only a null message list counts as a server error here; an empty list still goes down
        // the success path.
        if (Helper.isNull(messages)) {
            showServerError();
        } else {

            // Items are added through listView after the adapter is bound, not through the adapter
            // directly.
            adapter = new NotifyAdapter(getActivity(), listView, notifyType);
            listView.setRefreshAdapter(adapter);
            adapter.notifyDataSetChanged();
            switch (requestId) {
                case 10001:
                    // Code 10001, used by onResume and globalReload, clears the current items
                    // before inserting the page at the head; 10002 appends the page at the foot.
                    listView.getRefreshAdapter().getItemList().clear();
                    listView.addItemsToHead(messages);
                    break;

                case 10002:
                    listView.addItemsToFoot(messages);
                    break;
            }

            // The base class's global loading and the in-layout loadingLayout are both dismissed
            // before the list is made visible.
            hideGlobalLoading();
            loadingLayout.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            success = true;
        }

        return success;
    }

    @Override
    public boolean onResponseError(int tag, String errorNo, VolleyError error, Object... extras) {
        // All error handling is left to the base class.
        return super.onResponseError(tag, errorNo, error, extras);
    }

    /**
     * 加载新闻
     */
    private void loadNews(int requestCode) {
        // Both loaders call the same endpoint and differ only in the a parameter; the requestCode
        // given here is the value onResponseSuccess compares against its first extra.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("a", "NotificationNews");
        params.put("m", "notification");
        get("http://api.example/index.php?isdrivers=1", params, requestCode);

        // Sends an event with id 001 through ProjectHelper, labelled by which of the two lists was
        // requested.
        ProjectHelper.sendUMengEvent(getActivity(), "001", "消息");
    }

    /**
     * 加载类别
     */
    private void loadTypeList(int requestCode) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("a", "NotificationTypeList");
        params.put("m", "notification");
        get("http://api.example/index.php?isdrivers=1", params, requestCode);

        ProjectHelper.sendUMengEvent(getActivity(), "001", "通知");
    }

    @Override
    public void globalReload() {
        super.globalReload();
        // 加载通知
        switch (notifyType) {
            // Reload always uses 10001, so the current list is replaced rather than extended.
            case 1:
                loadNews(10001);
                break;

            case 2:
                loadTypeList(10001);
                break;

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 加载通知
        switch (notifyType) {
            // Every resume refetches the current list from scratch with 10001.
            case 1:
                loadNews(10001);
                break;

            case 2:
                loadTypeList(10001);
                break;

        }
        // Paired with getEndDate in onPause; both calls are keyed by the class's simple name.
        SpmAgentHelper.getCreateDate(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        SpmAgentHelper.getEndDate(getClass().getSimpleName());

        // The source column and channel ids default to 0 when nothing has been stored.
        String fatherId = PreferencesHelper.getInstance().getString("KEY_SOURCE_LANMU", "0");
        String childId = PreferencesHelper.getInstance().getString("KEY_SOURCE_PINDAO", "0");

        // Saves a tracking record whose event source is built from the stored ids and whose event
        // argument carries SMP_UES_XIAOXI.
        SpmHelper.saveSpm(getActivity(), getClass().getSimpleName(), "0", "", "", SpmAgentHelper.getEventSource(fatherId, childId),
                SpmAgentHelper.getTargetSource("0"), SpmAgentHelper
                        .getEventArgument("0", "0", SmpConstants.ARGUMENT.SMP_UES_XIAOXI, "0"));

    }
}
