/*
 * Shows a welfare home list under a header that holds a swipeable banner, dot indicators and a
 * clickable title. initViews inflates the header, adds it to the pull-to-refresh list and sets the
 * adapter. onResume and globalReload then request the home data with tag 10001. The reply in
 * onResponseSuccess replaces the list rows and rebuilds the banner from the slide list.
 * setupBanner creates a fresh adapter, page listener and indicators, and starts a Timer that
 * scrolls the banner. That timer is shared with onPause, which cancels it. Listener classes reach
 * the private views and the headerAdded flag through the static accessors.
 */
package com.bradavia.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bradavia.android.BaseFragment;
import com.bradavia.android.R;
import com.bradavia.android.adapter.ActivityHeadWheelAdapter;
import com.bradavia.android.adapter.FuliListAdapter;
import com.bradavia.android.app.ProjectApplication;
import com.bradavia.android.entity.response.ActivityWeekRespEntity;
import com.bradavia.android.entity.response.CommonFuliEntity;
import com.bradavia.android.entity.response.FuliAdvEntity;
import com.bradavia.android.entity.response.FuliHomeDataEntity;
import com.bradavia.android.entity.response.RecommendEntity;
import com.bradavia.android.impl.PagerFragmentImpl;
import com.bradavia.android.widget.FlingViewPager;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.JsonHelper;
import com.renrelix.android.fw2.utils.ProgressDialogHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Timer;

import net.tsz.afinal.FinalBitmap;

import unnamed.FuliPagerLayoutListener;
import unnamed.FuliPagerClickListener;
import unnamed.FuliPagerRefreshListener;
import unnamed.FuliPagerItemClickListener;
import unnamed.FuliPagerAutoScrollTask;
import unnamed.FuliPagerPageChangeListener;

public class FuliPagerFragment extends BaseFragment implements PagerFragmentImpl {

  private List<FuliAdvEntity> advList;
  /**
   * Changed only through setHeaderAdded; nothing in this class reads it apart from isHeaderAdded.
   */
  private boolean headerAdded=false;
  private List<ActivityWeekRespEntity> weekList;
  private FinalBitmap imageLoader;
  private String extraText1;
  private String extraText2;
  private PullToRefreshListView listView;
  private TextView headerTitle;

  private RelativeLayout bannerLayout;
  private FlingViewPager bannerPager;
  private LinearLayout indicatorLayout;
  private TextView pageIndicatorText;
  /**
   * Null whenever no auto-scroll is running; it is cancelled in onPause and before each restart.
   */
  private Timer bannerTimer;

  private View.OnClickListener headerClickListener=new FuliPagerClickListener(this);

  PullToRefreshListView.OnRefreshListener refreshListener=new FuliPagerRefreshListener(this);

  AdapterView.OnItemClickListener itemClickListener=new FuliPagerItemClickListener(this);

  // Accessors used by the listener classes.
  public static RelativeLayout getBannerLayout(FuliPagerFragment fragment) {
    return fragment.bannerLayout;
  }

  /**
   * Returns the value passed in, not the flag's previous value.
   */
  public static boolean setHeaderAdded(FuliPagerFragment fragment, boolean headerAdded) {
    fragment.headerAdded = headerAdded;
    return headerAdded;
  }

  public static void requestHomeData(FuliPagerFragment fragment) {
    fragment.loadHomeData();
  }

  public static PullToRefreshListView getListView(FuliPagerFragment fragment) {
    return fragment.listView;
  }

  public static boolean isHeaderAdded(FuliPagerFragment fragment) {
    return fragment.headerAdded;
  }

  public static FlingViewPager getBannerPager(FuliPagerFragment fragment) {
    return fragment.bannerPager;
  }

  public static TextView getPageIndicatorText(FuliPagerFragment fragment) {
    return fragment.pageIndicatorText;
  }

  public static LinearLayout getIndicatorLayout(FuliPagerFragment fragment) {
    return fragment.indicatorLayout;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.lay_base_pr_list_2, container, false);
    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initViews(view);
  }

  private void initViews(View view) {
    imageLoader= ProjectApplication.getsFinalBitmap();
    imageLoader.configLoadfailImage(R.drawable.ic_default_image_adv);

    listView=(PullToRefreshListView)view.findViewById(R.id.listview);
    listView.hideFooterRefresh(true);
    listView.enableAutoRefreshFooter(false);
    // The header exists only when createHeaderView could inflate it, that is, while the fragment
    // has an activity.
    View headerView=createHeaderView();
    if(Helper.isNotNull(headerView))
    listView.addHeaderView(headerView);
    listView.setOnRefreshListener(refreshListener);
    listView.setRefreshAdapter(new FuliListAdapter(getActivity(),listView));

    headerTitle.setOnClickListener(headerClickListener);

  }

  private View createHeaderView(){
    View item=null;
    if(!Helper.isNull(getActivity())){
      // Inflating with a null parent means the root's layout_* attributes in the XML are not
      // applied.
      item= LayoutInflater.from(getActivity()).inflate(R.layout.lay_header_fuli, null);
      headerTitle=(TextView)item.findViewById(R.id.iehf_tv_title);
      bannerLayout=(RelativeLayout)item.findViewById(R.id.ie_hv_pager_frame);
      bannerLayout.getViewTreeObserver().addOnGlobalLayoutListener(new FuliPagerLayoutListener(this));
      bannerPager=(FlingViewPager)item.findViewById(R.id.ie_hv_pager);
      indicatorLayout=(LinearLayout)item.findViewById(R.id.ie_hv_pager_indicator);
      pageIndicatorText=(TextView)item.findViewById(R.id.ie_hv_pager_text);
    }
    return item;
  }

  @Override
  public boolean onResponseSuccess(int reqeustType, String json, Object... parms) {
    // Every tag is parsed as CommonFuliEntity; with no parms the tag is 0, so a valid body hides
    // the loading view and returns true without changing the list or the banner.
    int fuliType = parms.length != 0 ? (Integer) parms[0] : 0;
    CommonFuliEntity entity;
    FuliHomeDataEntity data;
    boolean result=false;
    entity= JsonHelper.fromJson(json,CommonFuliEntity.class);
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
          weekList = data.getWeekList();
          // The banner is rebuilt only for first-page replies, so each home reload restarts its
          // timer and indicators.
          setupBanner(data.getWelfareSlide());
        }else if(fuliType == 10002){
          weekList=data.getWeekList();
        }
        switch (fuliType){
          case 10001:
            // Clearing before adding makes each reload replace the rows rather than pile them up.
            listView.getRefreshAdapter().getItemList().clear();
            listView.addItemsToHead(weekList);
            break;
          case 10002:
            listView.addItemsToFoot(weekList);
            break;
        }
        hideGlobalLoading();
        result = true;
      }
    }
    return result;
  }

  @Override
  public boolean onResponseError(int reqeustType, String json, VolleyError error, Object... parms) {
    return super.onResponseError(reqeustType, json, error, parms);
  }

  private void loadHomeData(){

    HashMap<String,String> paramMap=new HashMap<String,String>();
    // Requests only 5 rows and sends no page number, so the reply always fills the list from the
    // start.
    paramMap.put("pageSize", "5");
    get("http://card.service.example/App/BbsAppWelfareIndex?isdrivers=1",  paramMap, 10001);
  }

  private void setupBanner(List<RecommendEntity> data) {
    // An empty slide list hides the banner frame; any timer already running is left as it is.
    if(Helper.isEmpty(data))
      bannerLayout.setVisibility(View.GONE);
    else{
      bannerLayout.setVisibility(View.VISIBLE);
      ActivityHeadWheelAdapter adapter=new ActivityHeadWheelAdapter(getActivity(),data);
      bannerPager.setAdapter(adapter);
      // Starts at slide 0 to match the indicator that setupIndicators marks as selected.
      bannerPager.setCurrentItem(0);// 设置viewpager的当前item
      bannerPager.setOnPageChangeListener(new FuliPagerPageChangeListener(this, data));// 创建一个page监听器，对滑动页面改变时触发的事件进行监听
      // One dot per slide: for example, 4 slides give 4 dots with the first one selected.
      setupIndicators(data.size());
      startBannerTimer(data.size());
    }
  }

  private void startBannerTimer(int advSize){
    // Any earlier timer is cancelled so that each reload auto-scrolls over its own slide count.
    if(Helper.isNotNull(bannerTimer)){
      bannerTimer.cancel();
      bannerTimer=null;
    }
    // After the block above, bannerTimer is null here, so this check always passes and a new timer
    // is always created.
    if(!Helper.isNotNull(bannerTimer)){
      FuliPagerAutoScrollTask autoScrollTask=new FuliPagerAutoScrollTask(this,advSize);
      bannerTimer=new Timer();
      // The first tick comes after 2 s, then one every 4 s; java.util.Timer runs the task on its
      // own background thread, not the UI thread.
      bannerTimer.scheduleAtFixedRate(autoScrollTask, 2000L, 4000L);
    }
  }

  private void setupIndicators(int count) {
    // Removes the old dots so that repeated reloads do not keep adding more.
    indicatorLayout.removeAllViews();
    for (int i = 0; i < count; i++) {
      ImageView imageView = new ImageView(getActivity());
      if (i == 0) {
        imageView.setImageResource(R.drawable.ic_banner_indicator_select);
      } else {
        imageView.setImageResource(R.drawable.ic_banner_indicator_normal);
      }
      // setPadding takes pixels, so the gap between dots varies with screen density.
      imageView.setPadding(6,0,6,0);
      indicatorLayout.addView(imageView);
    }
  }

  @Override
  public void globalReload() {
    super.globalReload();
    loadHomeData();
  }

  @Override
  public String getFragmentTitle() {
    return "活动";
  }


  @Override
  public void onResume() {
    super.onResume();
    // Runs on every resume, and its reply restarts the banner timer that onPause cancelled.
    loadHomeData();
  }

  @Override
  public void onPause() {
    super.onPause();
    // The banner timer is started again by the reload in onResume.
    if(Helper.isNotNull(bannerTimer)){
      bannerTimer.cancel();
      bannerTimer=null;
    }
  }

  private void checkNewMsg(){
    HashMap<String,String> paramMap=new HashMap<String,String>();
    paramMap.put("a","IsMemberNotiNew");
    paramMap.put("m","notification");
    get("http://appassistantapi.service.example/index.php?isdrivers=1", paramMap, 1050);
  }
}
