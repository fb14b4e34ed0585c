/*
 * Shows a pull-to-refresh list of weekly entries fetched 20 at a time, with a badge in the header
 * that flags new messages. onViewCreated wires the views and requests page 0, and onResume asks
 * whether there are new messages. Every reply arrives in onResponseSuccess, which switches on
 * parms[0] to match the tags used by the request methods: 10001 for the first page, 10002 for the
 * next page and 1050 for the message check. The badge state is kept in preferences under
 * "KEY_NEW_MSG", so initViews and the 1050 reply share it. Listener classes reach private state
 * through the static accessors, and the inherited mPageNum holds the page number to request.
 */
package com.bradavia.android.fragment;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bradavia.android.BaseFragment;
import com.bradavia.android.R;
import com.bradavia.android.adapter.FuliActivityListAdapter;
import com.bradavia.android.entity.response.ActivityWeekRespEntity;
import com.bradavia.android.entity.response.CommonEntity;
import com.bradavia.android.entity.response.DataEntity;
import com.bradavia.android.impl.PagerFragmentImpl;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.JsonHelper;
import com.renrelix.android.fw2.utils.PreferencesHelper;
import com.renrelix.android.fw2.utils.ProgressDialogHelper;

import java.util.HashMap;
import java.util.List;

import unnamed.FuliActivityPagerClickListener;
import unnamed.FuliActivityPagerRefreshListener;
import unnamed.FuliActivityPagerItemClickListener;

public class FuliActivityPagerFragment extends BaseFragment implements PagerFragmentImpl {

  private PullToRefreshListView listView;
  private TextView titleText;
  private RelativeLayout actionLayout;
  private TextView actionText;
  private ImageView newMsgBadge;
  private ImageView emptyImage;
  /**
   * Holds only the entries from the latest reply; the rows on screen live in the list view's
   * adapter.
   */
  private List<ActivityWeekRespEntity> weekList;

  private int pageCount;
  /**
   * Set only from a first-page reply; listeners read it through getPageTotal.
   */
  private int pageTotal;
  private View.OnClickListener clickListener=new FuliActivityPagerClickListener(this);

  PullToRefreshListView.OnRefreshListener refreshListener=new FuliActivityPagerRefreshListener(this);

  AdapterView.OnItemClickListener itemClickListener=new FuliActivityPagerItemClickListener(this);

  // Accessors used by the listener classes.
  public static ImageView getNewMsgBadge(FuliActivityPagerFragment fragment) {
    return fragment.newMsgBadge;
  }

  public static void requestFirstPage(FuliActivityPagerFragment fragment) {
    fragment.loadFirstPage();
  }

  /**
   * Uses post-increment, so the caller gets the page number from before the step; getPageNum
   * returns the new value.
   */
  public static int incrementPageNum(FuliActivityPagerFragment fragment) {
    return fragment.mPageNum++;
  }

  public static int getPageNum(FuliActivityPagerFragment fragment) {
    return fragment.mPageNum;
  }

  public static int getPageTotal(FuliActivityPagerFragment fragment) {
    return fragment.pageTotal;
  }

  public static PullToRefreshListView getListView(FuliActivityPagerFragment fragment) {
    return fragment.listView;
  }

  public static void requestNextPage(FuliActivityPagerFragment fragment) {
    fragment.loadNextPage();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.lay_base_pr_list, container, false);
    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ((ActionBarActivity) getActivity()).getSupportActionBar().hide();
    initViews(view);
    loadFirstPage();
  }

  private void initViews(View view) {
    actionText=(TextView)view.findViewById(R.id.hd_tv_action);
    actionLayout=(RelativeLayout)view.findViewById(R.id.hd_layout_action);
    newMsgBadge=(ImageView)view.findViewById(R.id.hd_img_new_badge);
    titleText=(TextView)view.findViewById(R.id.hd_tv_title);
    titleText.setText(R.string.fuli_activity);
    actionText.setVisibility(View.VISIBLE);
    listView=(PullToRefreshListView)view.findViewById(R.id.listview);
    // Footer loading stays hidden and off until a first-page reply reports more than one page.
    listView.hideFooterRefresh(true);
    listView.enableAutoRefreshFooter(false);
    listView.setOnRefreshListener(refreshListener);
    listView.setRefreshAdapter(new FuliActivityListAdapter(getActivity(),listView));
    // Restores the last stored flag, so the badge is correct before the 1050 reply arrives.
    if(PreferencesHelper.getInstance().getBoolean("KEY_NEW_MSG",false))
      newMsgBadge.setVisibility(View.VISIBLE);
    else
      newMsgBadge.setVisibility(View.GONE);
    actionText.setOnClickListener(clickListener);
    actionLayout.setOnClickListener(clickListener);
  }

  @Override
  public boolean onResponseSuccess(int reqeustType, String json, Object... parms) {
    // With no parms the tag is 0, which goes to the default branch; since 0 is neither 10001 nor
    // 10002, a valid body only hides the loading view and returns true without touching the list.
    int fuliType = parms.length != 0 ? (Integer) parms[0] : 0;
    CommonEntity entity;
    DataEntity data;
    boolean result=false;
    switch (fuliType){
      // new message check
      case 1050:
        entity= JsonHelper.fromJson(json,CommonEntity.class);
        // If the entity or its data is null, the stored flag is kept and the badge below shows the
        // previous value, yet the branch still returns true.
        if(Helper.isNotNull(entity)){
          data=entity.getData();
          if(Helper.isNotNull(data)){
            if(data.getIsNew()==1)
              PreferencesHelper.getInstance().putBoolean("KEY_NEW_MSG",true);
            else
              PreferencesHelper.getInstance().putBoolean("KEY_NEW_MSG",false);
          }
        }
        if(PreferencesHelper.getInstance().getBoolean("KEY_NEW_MSG",false))
          newMsgBadge.setVisibility(View.VISIBLE);
        else
          newMsgBadge.setVisibility(View.GONE);
        result=true;
        break;
      default:
        entity=JsonHelper.fromJson(json,CommonEntity.class);
        // A null entity or null data shows the server error and leaves result false.
        if(Helper.isNull(entity)){
          showServerError();
          ProgressDialogHelper.dismissProgressDialog();
        }else{
          data=entity.getData();
          if(Helper.isNull(data)){
            showServerError();
            ProgressDialogHelper.dismissProgressDialog();
          }else{
            // 10001: first page, 10002: next page
            if(fuliType == 10001) {
              pageTotal = data.getPageTotal();
              pageCount = data.getPageCount();
              weekList = data.getWeekList();
              // For example, pageTotal 3 turns on footer loading, while pageTotal 1 leaves the
              // footer as it was.
              if(pageTotal>1) {
                listView.hideFooterRefresh(false);
                listView.enableAutoRefreshFooter(true);
              }
            }else if(fuliType == 10002){
              weekList=data.getWeekList();
            }
            switch (fuliType){
              case 10001:
                // Clearing first makes a refresh replace the rows instead of adding the same page
                // on top of them.
                listView.getRefreshAdapter().getItemList().clear();
                listView.addItemsToHead(weekList);
                break;
              case 10002:
                // Rows from a later page are added below the ones already shown.
                listView.addItemsToFoot(weekList);
                break;
            }
            hideGlobalLoading();
            result = true;
          }
        }
        break;
    }
    return result;
  }

  @Override
  public boolean onResponseError(int reqeustType, String json, VolleyError error, Object... parms) {
    return super.onResponseError(reqeustType, json, error, parms);
  }

  private void loadFirstPage(){
    HashMap<String,String> paramMap=new HashMap<String,String>();
    paramMap.put("pageSize", "20");
    // The first page is always numbered 0, and mPageNum restarts from it.
    mPageNum = 0;
    paramMap.put("pageNum","0");
    get("http://card.service.example/App/BbsAppWelfareIndex?isdrivers=1",  paramMap, 10001);
  }

  private void loadNextPage(){
    HashMap<String,String> paramMap=new HashMap<String,String>();
    paramMap.put("pageSize", "20");
    // This method does not change mPageNum, so it must be advanced (for example through
    // incrementPageNum) before each further page is requested.
    paramMap.put("pageNum", mPageNum + "");
    get("http://card.service.example/App/BbsAppWelfareIndex?isdrivers=1", paramMap, 10002);
  }

  private void checkNewMsg(){
    HashMap<String,String> paramMap=new HashMap<String,String>();
    paramMap.put("a","IsMemberNotiNew");
    paramMap.put("m","notification");
    get("http://appassistantapi.service.example/index.php?isdrivers=1", paramMap, 1050);
  }


  @Override
  public void globalReload() {
    super.globalReload();
    // Reloads page 0, which resets mPageNum, and checks for new messages again.
    loadFirstPage();
    checkNewMsg();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Checks on every resume, so the badge picks up changes made while the fragment was not shown.
    checkNewMsg();
  }

  @Override
  public String getFragmentTitle() {
    return "福利";
  }
}
