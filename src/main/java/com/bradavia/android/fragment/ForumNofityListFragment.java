/*
 * Lists notifications of one type, given in the fragment arguments, in a pull-to-refresh list with
 * footer paging. onCreate reads the title and type, and onViewCreated sets up the list and adapter
 * before requesting page one with message id 10001. Responses replace the list for 10001 and
 * append for 10002; an empty first page swaps the list for an empty-state layout. Paging uses the
 * inherited page counter, which code outside the class moves or resets through static accessors.
 */
package com.bradavia.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.volley.VolleyError;
import com.bradavia.android.BaseFragment;
import com.bradavia.android.R;
import com.bradavia.android.adapter.NotifyListAdapter;
import com.bradavia.android.entity.response.MessageRespEntity;
import com.bradavia.android.entity.response.MesssageEntity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.JsonHelper;

import java.util.HashMap;
import java.util.List;

import unnamed.ForumNotifyListRefreshListener;

/**
 * 论坛通知列表
 */
public class ForumNofityListFragment extends BaseFragment {
  private PullToRefreshListView listView;

  private LinearLayout emptyLayout;

  private NotifyListAdapter adapter;

  /**
   * Sent as nums; onResponseSuccess compares against the literal 20, which equals this value.
   */
  private int pageSize = 20;

  /**
   * Sent as messageType and passed to the adapter, so the adapter is created only after onCreate
   * has set it.
   */
  private int notifyType; // 通知类型

  PullToRefreshListView.OnRefreshListener refreshListener =
      new ForumNotifyListRefreshListener(this);

  /**
   * Post-increment returns the page before the step: with mPageNum at 1 it returns 1 and leaves 2.
   */
  public static int incrementPageNum(ForumNofityListFragment fragment) {
    return fragment.mPageNum++;
  }

  public static int setPageNum(ForumNofityListFragment fragment, int pageNum) {
    fragment.mPageNum = pageNum;
    return pageNum;
  }

  public static void requestList(ForumNofityListFragment fragment, int msgId) {
    fragment.requestList(msgId);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getDetailActivity().setDetailTitle(getArguments().getString("KEY_NOTIFY_TITLE"));
    // The type arrives as a string and goes through Integer.parseInt, so a missing or non-numeric
    // value throws NumberFormatException.
    notifyType = Integer.parseInt(getArguments().getString("KEY_NOTIFY_TYPE"));
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(R.layout.frg_notify_list, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {

    super.onViewCreated(view, savedInstanceState);

    initViews(view);
    // The counter is reset before the first request so limit starts at 1.
    mPageNum = 1;
    requestList(10001);

  }

  private void initViews(View view) {
    listView = (PullToRefreshListView) view.findViewById(R.id.lv_common);
    emptyLayout = (LinearLayout) view.findViewById(R.id.ll_null_notice);

    adapter = new NotifyListAdapter(getActivity(), listView, notifyType);
    listView.setRefreshAdapter(adapter);

    // The footer starts hidden with auto-loading off until a response brings a full page.
    listView.hideFooterRefresh(true);
    listView.enableAutoRefreshFooter(false);
    listView.setOnRefreshListener(refreshListener);

  }

  @Override
  public boolean onResponseSuccess(int requestCode, String response, Object... objects) {
    int msgId = (objects.length != 0) ? (Integer) objects[0] : 0;

    MessageRespEntity messageRespEntity = JsonHelper.fromJson(response, MessageRespEntity.class);
    // A missing response or data block only hides loading; this method returns true on every path.
    if (Helper.isEmpty(messageRespEntity) || Helper.isEmpty(messageRespEntity.getDataEntity())) {

      hideGlobalLoading();

    } else {
      List<MesssageEntity> msgList = messageRespEntity.getDataEntity().getMsgList();
      if (Helper.isNull(msgList)) {
        hideGlobalLoading();
      } else {
        // An empty first page shows the empty layout in place of the list and returns early; an
        // empty 10002 page skips this and only turns the footer off.
        if (msgId == 10001 && msgList.size() == 0) {
          emptyLayout.setVisibility(View.VISIBLE);
          listView.setVisibility(View.GONE);
          hideGlobalLoading();
          return true;
        }
        // Fewer than 20 items ends paging by hiding the footer, for example 5 items; 20 or more
        // keeps footer loading on.
        if (msgList.size() < 20) {
          listView.hideFooterRefresh(true);
          listView.enableAutoRefreshFooter(false);
        } else {
          listView.hideFooterRefresh(false);
          listView.enableAutoRefreshFooter(true);
        }

        switch (msgId) {

          case 10001:
            // Clearing before adding at the head makes a first-page response replace the list.
            listView.getRefreshAdapter().getItemList().clear();
            listView.addItemsToHead(msgList);
            break;

          case 10002:
            listView.addItemsToFoot(msgList);
            break;
        }

        hideGlobalLoading();
      }
    }

    return true;
  }

  @Override
  public boolean onResponseError(int requestCode, String result, VolleyError error,
      Object... objects) {
    return super.onResponseError(requestCode, result, error, objects);
  }

  @Override
  public void globalReload() {
    super.globalReload();
    // Reload asks for a 10001 response, so the list is replaced.
    requestList(10001);
  }

  /**
   * 网络请求列表
   * 
   * @param msgId
   */
  private void requestList(int msgId) {

    // a and m select the server action, messageType filters by notifyType, limit carries the page
    // number and nums the page size.
    HashMap<String, String> params = new HashMap<String, String>();
    params.put("a", "NotificationList");
     params.put("m", "notification");
    params.put("messageType", String.valueOf(notifyType));
    params.put("limit", "" + mPageNum);
    params.put("nums", "" + pageSize);
    get("http://api.example/index.php?isdrivers=1", params, msgId);
  }
}
