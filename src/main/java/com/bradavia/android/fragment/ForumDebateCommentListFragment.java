/*
 * Shows one debate comment and its replies in a pull-to-refresh list styled by the viewpoint type
 * passed in the fragment arguments. onCreate reads the post id, debate id and type, and
 * onViewCreated builds the list and a header that match that type before requesting page one. Each
 * response is routed by the message id attached to its request: 10001 writes the comment into the
 * header and replaces the reply list, and 10002 appends replies. The page counter inherited from
 * BaseFragment is sent as the paging parameter, and static accessors let code outside the class
 * set it and start requests.
 */
package com.bradavia.android.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bradavia.android.BaseFragment;
import com.bradavia.android.R;
import com.bradavia.android.adapter.DebateAgainstAdapter;
import com.bradavia.android.adapter.DebateNeutralAdapter;
import com.bradavia.android.adapter.DebateSupportAdapter;
import com.bradavia.android.entity.response.ForumDebateCommentDataEntity;
import com.bradavia.android.entity.response.ForumDebateCommentRespEntity;
import com.bradavia.android.entity.response.ForumDebateEntity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.JsonHelper;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import unnamed.ForumDebateCommentListButtonClickListener;
import unnamed.ForumDebateCommentListItemClickListener;
import unnamed.ForumDebateCommentListRefreshListener;

/**
 * 话题评论列表详情
 * 
 * @ClassName ForumDebateCommentListFragment
 */
public class ForumDebateCommentListFragment extends BaseFragment {

  /**
   * Header text views, assigned in createHeaderView and filled by bindDebateEntity, so the header
   * must exist before a 10001 response is bound.
   */
  private TextView postUserView;
  private TextView dateView;
  private TextView contentView;
  private TextView commentNumView;
  private PullToRefreshListView listView;
  private String postId; // 帖子ID
  private String debateId; // 话题ID
  /**
   * Selects the adapter, background color and header layout; only 1 and 2 have their own branches,
   * and every other value takes the default one.
   */
  private int debateType; // 观点类型

  /**
   * Built during field initialization with this fragment as its argument, so it exists before
   * onCreate runs.
   */
  private PullToRefreshListView.OnRefreshListener refreshListener = new ForumDebateCommentListRefreshListener(
      this);

  /**
   * Static setter for the inherited page counter; it returns the value it stored, not the previous
   * one.
   */
  public static int setPageNum(ForumDebateCommentListFragment fragment, int pageNum) {
    fragment.mPageNum = pageNum;
    return pageNum;
  }

  /**
   * Static read-only accessors give code outside the class the ids and type read from the
   * arguments.
   */
  public static String getDebateId(ForumDebateCommentListFragment fragment) {
    return fragment.debateId;
  }

  public static String getPostId(ForumDebateCommentListFragment fragment) {
    return fragment.postId;
  }

  /**
   * Static bridge to the private requestList, so outside code can start a load with a chosen
   * message id.
   */
  public static void requestList(ForumDebateCommentListFragment fragment, int msgId) {
    fragment.requestList(msgId);
  }

  public static int getDebateType(ForumDebateCommentListFragment fragment) {
    return fragment.debateType;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getDetailActivity().setDetailTitle(R.string.title_forum_debate);
    // The arguments bundle must be set before creation; if the type key is missing it falls back
    // to 2, which takes the second styled branch in initViews and createHeaderView.
    postId = getArguments().getString("KEY_POST_ID");
    debateId = getArguments().getString("KEY_DEBATE_ID");
    debateType = getArguments().getInt("KEY_DEBATE_TYPE", 2); // 1.支持,2.反对，3.中立
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {

    return inflater.inflate(R.layout.frg_debate_comment_list, container, false);
  }


  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {

    super.onViewCreated(view, savedInstanceState);
    // The page counter is reset before the first request so the paging parameter starts at 1.
    mPageNum = 1;
    initViews(view);
    // 10001 marks a first-page load, so onResponseSuccess binds the header and replaces the list.
    requestList(10001);
  }

  @Override
  public void globalReload() {
    super.globalReload();
    // Reload restarts from page one, and its response replaces everything shown.
    mPageNum = 1;
    requestList(10001);
  }

  @Override
  public boolean onResponseSuccess(int requestCode, String result, Object... objects) {

    // The message id given to get comes back as the first extra; with no extras it is 0, which
    // matches neither case below, so the list is left as is while loading is still hidden and true
    // returned.
    int msgId = (objects.length != 0) ? (Integer) objects[0] : 0;
    boolean isValid = false;
    ForumDebateCommentRespEntity debateCommentRE =
        JsonHelper.fromJson(result, ForumDebateCommentRespEntity.class);

    // Three levels must each be present: the response, its data and the comment; if any is missing
    // the server error is shown and false returned.
    if (Helper.isEmpty(debateCommentRE)) {

      showServerError();

    } else {

      final ForumDebateCommentDataEntity debateCommentDataEntity =
          debateCommentRE.getDebateCommentDataEntity();


      if (Helper.isEmpty(debateCommentDataEntity)) {

        showServerError();

      } else {


        final ForumDebateEntity debateEntity = debateCommentDataEntity.getComment();

        if (Helper.isEmpty(debateEntity)) {

          showServerError();

        } else {

          List<ForumDebateEntity> debateList = debateEntity.getReplys();

          switch (msgId) {

            case 10001:

              bindDebateEntity(debateEntity);
              // Clearing the adapter items before adding at the head makes a first-page response
              // replace the shown replies rather than stack on top of them.
              listView.getRefreshAdapter().getItemList().clear();
              listView.addItemsToHead(debateList);
              break;

            case 10002:

              // Later pages go below the existing replies, and the header is left untouched.
              listView.addItemsToFoot(debateList);
              break;
          }

          hideGlobalLoading();
          isValid = true;
        }
      }

    }

    return isValid;
  }

  @Override
  public boolean onResponseError(int requestCode, String result, VolleyError error,
      Object... objects) {

    return super.onResponseError(requestCode, result, error, objects);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only a successful result for request code 1 reloads; the request sends the first-page
    // message id with whatever page counter is current.
    if (resultCode == Activity.RESULT_OK) {
      switch (requestCode) {
        case 1:
          requestList(10001);
          break;
      }
    }
  }

  private void initViews(View view) {

    listView = (PullToRefreshListView) view.findViewById(R.id.lv_forum_debate_commentlist);
    listView.setOnRefreshListener(refreshListener);
    RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.rl_forum_debate_list);
    ImageView nullImage = (ImageView) view.findViewById(R.id.imv_debate_edit);
    nullImage.setOnClickListener(new ForumDebateCommentListItemClickListener(this));
     listView.hideFooterRefresh(true);
     listView.enableAutoRefreshFooter(false);
    listView.getRefreshableView().setDivider(getResources().getDrawable(R.drawable.list_divider));
    // Type 2 and type 1 each get their own adapter and background; any other value, 3 included,
    // gets the neutral adapter. The same color is set on the container and the list so both match.
    switch (debateType) {

      case 2:
        listView.setRefreshAdapter(new DebateAgainstAdapter(getActivity()));
        relativeLayout.setBackgroundColor(Color.parseColor("#301C1F"));
        listView.setBackgroundColor(Color.parseColor("#301C1F"));
        break;
      case 1:
        listView.setRefreshAdapter(new DebateSupportAdapter(getActivity()));
        relativeLayout.setBackgroundColor(Color.parseColor("#1E252F"));
        listView.setBackgroundColor(Color.parseColor("#1E252F"));
        break;
      default:

        listView.setRefreshAdapter(new DebateNeutralAdapter(getActivity()));
        relativeLayout.setBackgroundColor(Color.parseColor("#262422"));
        listView.setBackgroundColor(Color.parseColor("#262422"));
        break;
    }

    // The header is null when no activity is attached, and it is added only when present.
    View viewHeader = createHeaderView();
    if (Helper.isNotNull(viewHeader)) {
      listView.addHeaderView(viewHeader);
    }
  }

  /**
   * 创建HeadView
   */
  private View createHeaderView() {

    // Returns null when no activity is attached; otherwise it inflates the header layout chosen by
    // the same debateType rule as initViews and stores the four header text views. Inflating with
    // a null parent leaves the root's XML layout parameters unapplied.
    View view = null;

    if (!Helper.isNull(getActivity())) {
      switch (debateType) {

        case 2:
          view = LayoutInflater.from(getActivity()).inflate(R.layout.header_debate_against, null);
          break;
        case 1:
          view = LayoutInflater.from(getActivity()).inflate(R.layout.header_debate_support, null);
          break;
        default:
          view = LayoutInflater.from(getActivity()).inflate(R.layout.header_debate_neutral, null);
          break;
      }

      contentView = (TextView) view.findViewById(R.id.tv_header_debate_content);
      postUserView = (TextView) view.findViewById(R.id.tv_header_debate_post_user);
      dateView = (TextView) view.findViewById(R.id.tv_header_debate_date);
      commentNumView = (TextView) view.findViewById(R.id.tv_header_debate_commentnum);
      // Tapping the comment count goes to a listener that receives this fragment.
      commentNumView.setOnClickListener(new ForumDebateCommentListButtonClickListener(this));
    }

    return view;
  }

  /**
   * 绑定评论数据
   * 
   * @param debateEntity
   */
  private void bindDebateEntity(ForumDebateEntity debateEntity) {


    // 设置数据
    contentView.setText(debateEntity.getContent());
    postUserView.setText(debateEntity.getPostUser());
    // The date text is parsed and then formatted again with the same pattern, so what is shown is
    // the text Helper produces for the parsed Date.
    Date debateDate = Helper.string2Date(debateEntity.getDate(), "yyyy-MM-dd");
    dateView.setText(Helper.date2String(debateDate, "yyyy-MM-dd"));
    commentNumView.setText(debateEntity.getCommentNum());
  }

  /**
   * 网络请求列表
   * 
   * @param msgId
   */
  private void requestList(int msgId) {

    // a and m select the server action, pid and tid name the post and debate, limit carries the
    // page number and nums a page size of 20. msgId travels through get and comes back in
    // onResponseSuccess.
    HashMap<String, String> params = new HashMap<String, String>();
    params.put("a", "DebateReplyList");
    params.put("m", "debate");
    params.put("pid", postId);
    params.put("tid", debateId);
    params.put("limit", String.valueOf(mPageNum));
    params.put("nums", String.valueOf(20));
    get("http://api.example/index.php?isdrivers=1", params, msgId);
  }

}
