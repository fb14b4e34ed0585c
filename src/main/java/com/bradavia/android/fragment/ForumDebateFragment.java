/*
 * Drives a debate topic screen: a header with the topic image, three vote options with their
 * titles and counts, and a recommendation list, above a pull-to-refresh list of debate entries.
 * requestIndex loads the topic one page at a time, and requestDebateType sends a vote under the
 * fixed message id 1020; both responses arrive in onResponseSuccess and onResponseError, which
 * branch on that id. A first-page response (10001) fills the header, stores the topic id that
 * later votes send, and replaces the list, while 10002 appends to it. Static accessors give code
 * outside the class the list, the topic id, the page counter and both requests.
 */
package com.bradavia.android.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bradavia.android.BaseFragment;
import com.bradavia.android.R;
import com.bradavia.android.adapter.DebateAdapter;
import com.bradavia.android.adapter.DebateRecommendAdapter;
import com.bradavia.android.entity.response.BaseRespEntity;
import com.bradavia.android.entity.response.ForumDebateDataEntity;
import com.bradavia.android.entity.response.ForumDebateEntity;
import com.bradavia.android.entity.response.ForumDebateRespEntity;
import com.bradavia.android.helper.UserAgentHelper;
import com.bradavia.android.widget.ScrollListView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.JsonHelper;
import com.renrelix.android.fw2.utils.ToastHelper;

import java.util.HashMap;
import java.util.List;

import unnamed.ForumDebateOpenCommentClickListener;
import unnamed.ForumDebateVoteClickListener;
import unnamed.ForumDebateRefreshListener;
import unnamed.ForumDebateItemClickListener;

/**
 * 话题主题
 * 
 * @ClassName ForumDebateFragment
 */
public class ForumDebateFragment extends BaseFragment {
  /**
   * The list starts with its footer hidden, and the footer is switched on only after a response
   * that returns a full page.
   */
  private PullToRefreshListView listView;
  private ImageView headerImage; // 话题图片
  private TextView approvalTitleView; // 赞成标题
  private TextView passbyTitleView; // 路过标题
  private TextView oppositionTitleView; // 反对标题
  private TextView approvalNumView; // 赞成人数
  private TextView passbyNumView; // 路过人数
  private TextView oppositionNumView; // 反对人数
  private ScrollListView recommendList; // 推荐列表
  private String debateId; // 话题ID（主题ID）
  /**
   * emptyView is shown, and the list and floatButton hidden, when the server returns a nonzero
   * result code; a zero code reverses all three.
   */
  private TextView emptyView;
  private ImageView floatButton;

  /**
   * 监听点击事件
   */
  private View.OnClickListener clickListener = new ForumDebateVoteClickListener(this);

  /**
   * 刷新监听
   */
  private PullToRefreshListView.OnRefreshListener refreshListener = new ForumDebateRefreshListener(this);

  /**
   * 列表监听
   */
  private AdapterView.OnItemClickListener itemClickListener = new ForumDebateItemClickListener(this);


  /**
   * Stays null until a page-one response has been handled, because only that branch assigns
   * debateId.
   */
  public static String getDebateId(ForumDebateFragment fragment) {
    return fragment.debateId;
  }

  /**
   * Static bridge to the private vote request, for code outside the class.
   */
  public static void requestDebateType(ForumDebateFragment fragment, int debateType) {
    fragment.requestDebateType(debateType);
  }

  public static PullToRefreshListView getListView(ForumDebateFragment fragment) {
    return fragment.listView;
  }

  public static void requestIndex(ForumDebateFragment fragment, int msgId) {
    fragment.requestIndex(msgId);
  }

  /**
   * Post-increment returns the page number before the step: with mPageNum at 1 it returns 1 and
   * leaves 2, so the next requestIndex sends limit=2.
   */
  public static int incrementPageNum(ForumDebateFragment fragment) {
    return fragment.mPageNum++;
  }

  /**
   * Returns the value it stored, not the old one.
   */
  public static int setPageNum(ForumDebateFragment fragment, int pageNum) {
    fragment.mPageNum = pageNum;
    return pageNum;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);
    getDetailActivity().setDetailTitle(R.string.title_forum_debate);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {

    return inflater.inflate(R.layout.frg_debate, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {

    super.onViewCreated(view, savedInstanceState);
    // The page counter is reset before the first request so paging starts at page one.
    mPageNum = 1;
    initViews(view);
    requestIndex(10001);
  }

  @Override
  public void globalReload() {
    super.globalReload();
    mPageNum = 1;
    // Reload restarts at page one, and its response replaces the list and rebinds the header.
    requestIndex(10001);
  }

  @Override
  public boolean onResponseSuccess(int requestCode, String result, Object... objects) {

    // The message id given to get returns as the first extra, or 0 if there are none; 0 takes the
    // topic branch but matches neither list case.
    int msgId = (objects.length != 0) ? (Integer) objects[0] : 0;
    boolean isValid = false;
    // Vote responses carry the fixed id 1020. A response that fails to parse shows the failure
    // toast and returns false; a parsed one counts as handled whatever its code.
    if (msgId == 1020) {
      BaseRespEntity baseRespEntity = JsonHelper.fromJson(result, BaseRespEntity.class);
      if (Helper.isNull(baseRespEntity)) {
        ToastHelper.showToast(R.string.hint_vote_fail);
      } else {
        // The result code goes through Integer.parseInt, so a non-numeric code throws
        // NumberFormatException. 0 reloads page one so the new counts show, -2 shows the finished
        // hint, and any other code shows the server's own message.
        if (Integer.parseInt(baseRespEntity.getResultCode()) == 0) {
          ToastHelper.showToast(R.string.hint_vote_success);
          requestIndex(10001);
        } else if (Integer.parseInt(baseRespEntity.getResultCode()) == -2) {
          ToastHelper.showToast(R.string.hint_vote_finished);
        } else {
          ToastHelper.showToast(baseRespEntity.getResultMessage());
        }
        isValid = true;
      }

    } else {
      ForumDebateRespEntity forumDebateRespEntity =
          JsonHelper.fromJson(result, ForumDebateRespEntity.class);
      if (Helper.isEmpty(forumDebateRespEntity)) {

        showServerError();

      } else {
        // Loading is hidden as soon as the body parses, before the result code is checked.
        hideGlobalLoading();
        if (Integer.parseInt(forumDebateRespEntity.getResultCode()) != 0) {
          listView.setVisibility(View.GONE);
          emptyView.setVisibility(View.VISIBLE);
          floatButton.setVisibility(View.GONE);
          isValid = true;
        } else {
          listView.setVisibility(View.VISIBLE);
          emptyView.setVisibility(View.GONE);
          floatButton.setVisibility(View.VISIBLE);

          final ForumDebateDataEntity debateDataEntity = forumDebateRespEntity.getDebateDatas();

          // When the data block is missing, the response counts as handled and the list stays
          // visible but unchanged.
          if (Helper.isEmpty(debateDataEntity)) {

            isValid = true;

          } else {

            List<ForumDebateEntity> debateList = debateDataEntity.getDebateList();
            // Footer loading is enabled only when exactly 20 entries arrive, the page size
            // requested. For example, 20 entries enable it, while 13 entries or an empty list
            // disable it, which ends paging.
            if (!Helper.isEmpty(debateList) && debateList.size() == 20) {
              listView.hideFooterRefresh(false);
              listView.enableAutoRefreshFooter(true);
            } else {
              listView.hideFooterRefresh(true);
              listView.enableAutoRefreshFooter(false);
            }

            switch (msgId) {

              case 10001:

                bindDebateData(debateDataEntity);
                // Only first-page responses store the topic id; requestDebateType sends it as tid.
                debateId = debateDataEntity.getTid();
                // Clearing before adding at the head makes a first-page response replace the list
                // rather than stack on it.
                listView.getRefreshAdapter().getItemList().clear();
                listView.addItemsToHead(debateList);
                break;

              case 10002:

                // Later pages go below the current entries, and the header is left as it was.
                listView.addItemsToFoot(debateList);
                break;

            }
            isValid = true;
          }
        }
      }

    }
    return isValid;
  }

  @Override
  public boolean onResponseError(int requestCode, String result, VolleyError error,
      Object... objects) {
    boolean isValid = false;
    // Vote failures are handled here with a toast and reported as handled; every other failure
    // goes to the base class.
    int msgId = (objects.length != 0) ? (Integer) objects[0] : 0;
    if (msgId == 1020) {
      ToastHelper.showToast(R.string.hint_vote_fail);
      isValid = true;
    } else {
      isValid = super.onResponseError(requestCode, result, error, objects);
    }

    return isValid;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == Activity.RESULT_OK) {
      switch (requestCode) {
        case 1:
          // A successful result for request code 1 puts the list into its refreshing state.
          listView.setRefreshing();
          break;
      }
    }
  }

  /**
   * 初始化View
   * 
   * @param view
   */
  private void initViews(View view) {

    // Views are wired in one pass: the header goes in first, then the adapter, divider, item-click
    // and refresh listeners, and the floating button's click listener built with this fragment.
    listView = (PullToRefreshListView) view.findViewById(R.id.lv_common);
    emptyView = (TextView) view.findViewById(R.id.no_null);
    floatButton = (ImageView) view.findViewById(R.id.imv_debate_edit);
    listView.hideFooterRefresh(true);
    listView.enableAutoRefreshFooter(false);
    View viewHeader = createHeaderView();
    if (Helper.isNotNull(viewHeader)) {
      listView.addHeaderView(viewHeader);
    }
    listView.setRefreshAdapter(new DebateAdapter(getActivity()));
    listView.getRefreshableView().setDivider(getResources().getDrawable(R.drawable.list_divider));
    listView.setOnItemClickListener(itemClickListener);
    listView.setOnRefreshListener(refreshListener);
    floatButton.setOnClickListener(new ForumDebateOpenCommentClickListener(this));

  }

  /**
   * 创建HeadView
   */
  private View createHeaderView() {

    // Returns null when no activity is attached; otherwise it inflates the topic header and stores
    // the image, title and count views that bindDebateData writes.
    View view = null;

    if (!Helper.isNull(getActivity())) {

      view = LayoutInflater.from(getActivity()).inflate(R.layout.header_forum_debate,
          null);
      headerImage = (ImageView) view.findViewById(R.id.iv_forum_debate_image);
      approvalTitleView = (TextView) view.findViewById(R.id.tv_forum_debate_approval_title);
      passbyTitleView = (TextView) view.findViewById(R.id.tv_forum_debate_passby_title);
      oppositionTitleView = (TextView) view.findViewById(R.id.tv_forum_debate_opposition_title);

      approvalNumView = (TextView) view.findViewById(R.id.tv_forum_debate_approval_num);
      passbyNumView = (TextView) view.findViewById(R.id.tv_forum_debate_passby_num);
      oppositionNumView = (TextView) view.findViewById(R.id.tv_forum_debate_opposition_num);

      recommendList = (ScrollListView) view.findViewById(R.id.slv_forum_debate_recommendlist);

      LinearLayout approvalLayout = (LinearLayout) view.findViewById(R.id.ll_forum_debate_approval);
      LinearLayout passbyLayout = (LinearLayout) view.findViewById(R.id.ll_forum_debate_passby);
      LinearLayout oppostionLayout =
          (LinearLayout) view.findViewById(R.id.ll_forum_debate_opposition);

      // All three vote options share one listener.
      approvalLayout.setOnClickListener(clickListener);
      passbyLayout.setOnClickListener(clickListener);
      oppostionLayout.setOnClickListener(clickListener);
    }

    return view;
  }

  /**
   * 绑定话题数据
   * 
   * @param debateDataEntity
   */
  private void bindDebateData(ForumDebateDataEntity debateDataEntity) {

    // 设置图片


    ImageLoader.getInstance().displayImage(debateDataEntity.getImageUrl(), headerImage);

    // 标题
    approvalTitleView.setText(debateDataEntity.getApprovalTitle());
    passbyTitleView.setText(debateDataEntity.getPassbyTitle());
    oppositionTitleView.setText(debateDataEntity.getOppsitionTitle());

    // 投票人数
    approvalNumView.setText("" + debateDataEntity.getApprovalNum());
    // Concatenating with an empty string forces the CharSequence overload of setText, so a numeric
    // count is shown as text and not looked up as a string resource id.
    passbyNumView.setText("" + debateDataEntity.getPassbyNum());
    oppositionNumView.setText("" + debateDataEntity.getOppsitionNum());


    // 推荐列表
    recommendList.setAdapter(new DebateRecommendAdapter(getActivity(),
        debateDataEntity.getDebateReommentList()));
  }

  /**
   * 网络请求--话题主界面
   * 
   * @param msgId
   */
  private void requestIndex(int msgId) {

    // fid comes from UserAgentHelper, limit carries the page number and nums the page size of 20,
    // the same count onResponseSuccess checks to enable the footer.
    HashMap<String, String> params = new HashMap<String, String>();
    params.put("a", "DebaseIndex");
    params.put("m", "debate");
    params.put("fid", UserAgentHelper.getsFid());
    params.put("limit", String.valueOf(mPageNum));
    params.put("nums", String.valueOf(20));
    get("http://api.example/index.php?isdrivers=1", params, msgId);
  }

  /**
   * 网络请求--投票
   * 
   * @param debateType
   */
  private void requestDebateType(int debateType) {

    // tid is the topic id stored by the last page-one response and debateType the chosen option;
    // the fixed message id 1020 routes the reply to the vote branch whoever calls this.
    HashMap<String, String> params = new HashMap<String, String>();
    params.put("a", "DebateType");
    params.put("m", "debate");
    params.put("tid", debateId);
    params.put("debateType", String.valueOf(debateType));

    get("http://api.example/index.php?isdrivers=1", params, 1020);
  }

}
