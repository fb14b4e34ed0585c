/*
 * Builds the activity centre as a pull-to-refresh list with a header holding a banner pager, its
 * dots and three fixed play slots. onViewCreated binds the header, sets the listeners and loads
 * page 0 with tag 10001. That response refills the banner, the slots and the list, and sets up
 * footer paging from packCount, while tag 10002 appends rows. Listener classes page, reload and
 * open a detail through the static accessors.
 */
package com.bradavia.android.fragment.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradavia.android.BaseFragment;
import com.bradavia.android.R;
import com.bradavia.android.adapter.FuliActivityListAdapter;
import com.bradavia.android.adapter.HeadAcitivtyAdapter;
import com.bradavia.android.app.ProjectApplication;
import com.bradavia.android.entity.response.ActivityAdverListRespEntity;
import com.bradavia.android.entity.response.ActivityPlayRespEntity;
import com.bradavia.android.entity.response.CommonEntity;
import com.bradavia.android.entity.response.DataEntity;
import com.bradavia.android.helper.ProjectHelper;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.JsonHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Timer;

import unnamed.ActivityPagerAutoScrollTask;
import unnamed.ActivityPagerBannerPageListener;
import unnamed.ActivityPagerFirstPlayClickListener;
import unnamed.ActivityPagerListItemClickListener;
import unnamed.ActivityPagerRefreshListener;
import unnamed.ActivityPagerSecondPlayClickListener;
import unnamed.ActivityPagerThirdPlayClickListener;

/**
 * 活动中心: a looping banner of activities, three "everyone plays" activities and the week's
 * activities, 20 a page. Tag 10001 is the first page (it also fills the header), 10002 a next page.
 */
public class ActivityPagerFragment extends BaseFragment {
	private static final String URL = "http://card.service.example/App/BbsAppWelfareIndex?isdrivers=1";

	private PullToRefreshListView listView;
	private View bannerLayout;
	private ViewPager adverPager;
	private LinearLayout indicatorLayout;
	private View[] playLayouts = new View[3];
	private ImageView[] playIcons = new ImageView[3];
	private TextView[] playTitles = new TextView[3];
	/**
	 * Set only by a first-page response; it stays 0 until then.
	 */
	private int packCount;
	private Timer bannerTimer;

	// Accessors used by the listener classes
	public static ViewPager getAdverPager(ActivityPagerFragment fragment) {
		return fragment.adverPager;
	}

	public static LinearLayout getIndicatorLayout(ActivityPagerFragment fragment) {
		return fragment.indicatorLayout;
	}

	public static PullToRefreshListView getListView(ActivityPagerFragment fragment) {
		return fragment.listView;
	}

	/** Post-increment: returns the page before the step. */
	public static int nextPageNum(ActivityPagerFragment fragment) {
		return fragment.mPageNum++;
	}

	public static int getPageNum(ActivityPagerFragment fragment) {
		return fragment.mPageNum;
	}

	public static int getPageNumber(ActivityPagerFragment fragment) {
		return fragment.mPageNum;
	}

	public static void setPageNum(ActivityPagerFragment fragment, int pageNum) {
		fragment.mPageNum = pageNum;
	}

	/** Number of pages of the week's activities, from the first page. */
	public static int getPackCount(ActivityPagerFragment fragment) {
		return fragment.packCount;
	}

	public static void requestNextPage(ActivityPagerFragment fragment) {
		// Both go through loadPage, so the tag alone decides which page number is sent.
		fragment.loadPage(10002);
	}

	public static void reloadFirstPage(ActivityPagerFragment fragment) {
		fragment.loadPage(10001);
	}

	public static void openActivityDetailFor(ActivityPagerFragment fragment, String actionId) {
		Bundle args = new Bundle();
		args.putString("KEY_ACTIVITY_ID", actionId);
		// The activity id travels under "KEY_ACTIVITY_ID", the same key the prize fragments read
		// in onCreate.
		ProjectHelper.switchToDetailActivity(fragment.getActivity(), ActivityDetailFragment.class.getName(), args);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.frg_pager_activity, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		View header = LayoutInflater.from(getActivity()).inflate(R.layout.header_acitivities, null);
		bannerLayout = header.findViewById(R.id.rel_vip_container_activity);
		adverPager = (ViewPager) header.findViewById(R.id.vip_activity_pager);
		indicatorLayout = (LinearLayout) header.findViewById(R.id.vip_activity_indicator);
		// Each row holds the layout, icon and title ids of one play slot, in that order, so index
		// i in the loop below fills slot i.
		int[][] playIds = { { R.id.layout_activity_play1, R.id.im_im_activity_icon1, R.id.tv_activity_title_play1 },
				{ R.id.layout_activity_play2, R.id.im_im_activity_icon2, R.id.tv_activity_title_play2 },
				{ R.id.layout_activity_play3, R.id.im_im_activity_icon3, R.id.tv_activity_title_play3 } };
		for (int i = 0; i < 3; i++) {
			playLayouts[i] = header.findViewById(playIds[i][0]);
			playIcons[i] = (ImageView) header.findViewById(playIds[i][1]);
			playTitles[i] = (TextView) header.findViewById(playIds[i][2]);
		}

		listView = (PullToRefreshListView) view.findViewById(R.id.lsv_activity);
		listView.addHeaderView(header);
		// Footer paging starts off; it is turned on only after the first page reports more than
		// one page.
		listView.hideFooterRefresh(true);
		listView.enableAutoRefreshFooter(false);
		listView.setOnRefreshListener(new ActivityPagerRefreshListener(this));
		listView.setOnItemClickListener(new ActivityPagerListItemClickListener(this));
		listView.setRefreshAdapter(new FuliActivityListAdapter(getActivity(), listView));
		mPageNum = 0;
		loadPage(10001);
	}

	/** 10001 asks for page 0, 10002 for the page in mPageNum. */
	private void loadPage(int tag) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("pageSize", "20");
		// With mPageNum 2, tag 10002 sends pageNum=2, while tag 10001 still sends 0.
		params.put("pageNum", tag == 10001 ? "0" : String.valueOf(mPageNum));
		get(URL, params, tag);
	}

	@Override
	public boolean onResponseSuccess(int requestType, String json, Object... params) {
		// The tag comes from the first extra argument, not from requestType. With no extras the
		// tag is 0, no branch runs, and only the loading view is hidden.
		int tag = params.length != 0 ? (Integer) params[0] : 0;
		CommonEntity entity = JsonHelper.fromJson(json, CommonEntity.class);
		if (Helper.isNull(entity) || Helper.isNull(entity.getData())) {
			showServerError();
			return false;
		}
		DataEntity data = entity.getData();
		if (tag == 10001) {
			// packCount is refreshed only on the first page, so later pages keep the value from
			// the last refresh.
			packCount = data.getPackCount();
			showBanner(data.getAdverList());
			showPlays(data.getPlayList());
			// A pull-down refresh replaces the rows.
			listView.getRefreshAdapter().getItemList().clear();
			listView.addItemsToHead(data.getWeekList());
			listView.onRefreshComplete();
			// With packCount 1 the footer stays hidden and auto-load stays off; with 3 both are
			// turned on.
			boolean more = packCount > 1;
			listView.hideFooterRefresh(!more);
			listView.enableAutoRefreshFooter(more);
		} else if (tag == 10002) {
			// Rows from a next page are appended below, and only the footer's refreshing state is
			// ended.
			listView.addItemsToFoot(data.getWeekList());
			listView.onRefreshFooterComplete();
		}
		hideGlobalLoading();
		return true;
	}

	private void showBanner(List<ActivityAdverListRespEntity> adverList) {
		// An empty or null list hides the whole banner area.
		if (Helper.isEmpty(adverList)) {
			bannerLayout.setVisibility(View.GONE);
			return;
		}
		bannerLayout.setVisibility(View.VISIBLE);
		adverPager.setAdapter(new HeadAcitivtyAdapter(getActivity(), adverList));
		adverPager.setOnPageChangeListener(new ActivityPagerBannerPageListener(this, adverList));
		// Old dots are removed so that a refresh with a different number of adverts does not pile
		// up dots; the first dot takes the selected drawable.
		indicatorLayout.removeAllViews();
		for (int i = 0; i < adverList.size(); i++) {
			ImageView dot = new ImageView(getActivity());
			dot.setImageResource(i == 0 ? R.drawable.ic_point_select : R.drawable.ic_pointer);
			dot.setPadding(6, 0, 6, 0);
			indicatorLayout.addView(dot);
		}
		adverPager.setCurrentItem(0);
		// The timer is made once per view: a refresh reuses the set field, and a single advert
		// never starts one. The task runs on the Timer's own thread, every 4 s.
		if (Helper.isNull(bannerTimer) && adverList.size() > 1) {
			bannerTimer = new Timer();
			bannerTimer.scheduleAtFixedRate(new ActivityPagerAutoScrollTask(this), 4000L, 4000L);
		}
	}

	/** One slot per entry, at most three; slots without an entry are hidden. */
	private void showPlays(List<ActivityPlayRespEntity> playList) {
		// The listeners are built from the whole list, even when it is null, and are attached only
		// to visible slots.
		View.OnClickListener[] clicks = { new ActivityPagerFirstPlayClickListener(this, playList),
				new ActivityPagerSecondPlayClickListener(this, playList),
				new ActivityPagerThirdPlayClickListener(this, playList) };
		// A null list counts as 0, so all three slots are hidden; with 2 entries, slots 0 and 1
		// show and slot 2 is hidden.
		int count = Helper.isNull(playList) ? 0 : playList.size();
		for (int i = 0; i < 3; i++) {
			if (i < count) {
				ActivityPlayRespEntity play = playList.get(i);
				playLayouts[i].setVisibility(View.VISIBLE);
				playTitles[i].setText(play.getActionName());
				ProjectApplication.getsFinalBitmap().display(playIcons[i], play.getIcon());
				playLayouts[i].setOnClickListener(clicks[i]);
			} else {
				// INVISIBLE, not GONE, so the hidden slot still takes its space and the other
				// slots keep their place.
				playLayouts[i].setVisibility(View.INVISIBLE);
			}
		}
	}

	@Override
	public void onDestroyView() {
		if (Helper.isNotNull(bannerTimer)) {
			bannerTimer.cancel();
			// Nulled so that showBanner's null check makes a new Timer when the view is built
			// again; a cancelled Timer cannot be rescheduled.
			bannerTimer = null;
		}
		super.onDestroyView();
	}

	@Override
	public void globalReload() {
		super.globalReload();
		mPageNum = 0;
		loadPage(10001);
	}
}
