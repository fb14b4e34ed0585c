/*
 * Shows one activity's prizes as pages with a row of dots, or a placeholder image when there are
 * none. onCreate takes the id from the arguments, onViewCreated binds the views and sends the
 * request, and onResponseSuccess passes the rewards to showPrizes. With more than one prize, a
 * Timer drives a turning task every 3 s. That task and the page listener reach the pager, the dots
 * and autoScrolling through the static accessors.
 */
package com.bradavia.android.fragment.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bradavia.android.BaseFragment;
import com.bradavia.android.R;
import com.bradavia.android.adapter.ActivityPrizeWheelAdapter;
import com.bradavia.android.entity.response.ActivityRewardRespEntity;
import com.bradavia.android.entity.response.CommonEntity;
import com.bradavia.android.impl.PagerFragmentImpl;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.JsonHelper;
import com.renrelix.android.fw2.utils.ResourceHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Timer;

import unnamed.ActivityPagePrizePageListener;
import unnamed.ActivityPagePrizeTimerTask;

/**
 * 活动详情——奖品: the activity's prizes as pages that turn by themselves, with a dot per prize.
 */
public class ActivityPagePrizeFragment extends BaseFragment implements PagerFragmentImpl {
	private ViewPager prizePager;
	private LinearLayout indicatorLayout;
	private ImageView noPrizeImage;
	private String activityId;
	/** Set at the last page, so the next turn goes back to the first. */
	private boolean autoScrolling;
	private Timer timer;

	// Accessors used by the page listener and the turning task
	public static LinearLayout getIndicatorLayout(ActivityPagePrizeFragment fragment) {
		return fragment.indicatorLayout;
	}

	public static ViewPager getPrizePager(ActivityPagePrizeFragment fragment) {
		return fragment.prizePager;
	}

	public static boolean isAutoScrolling(ActivityPagePrizeFragment fragment) {
		return fragment.autoScrolling;
	}

	public static void setAutoScrolling(ActivityPagePrizeFragment fragment, boolean autoScrolling) {
		fragment.autoScrolling = autoScrolling;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Helper.isNotNull(getArguments())) {
			// Without arguments activityId stays null, and the request then carries a null
			// actionid.
			activityId = getArguments().getString("KEY_ACTIVITY_ID");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.pager_activity_prize, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		prizePager = (ViewPager) view.findViewById(R.id.vip_prize_pager);
		indicatorLayout = (LinearLayout) view.findViewById(R.id.lin_prize_indicator);
		noPrizeImage = (ImageView) view.findViewById(R.id.imv_no);
		loadPrizes();
	}

	/** The prizes come with the activity detail (code 1012, as on the first page). */
	private void loadPrizes() {
		HashMap<String, String> formParams = new HashMap<String, String>();
		formParams.put("actionid", activityId);
		get("http://api.example/App/BbsAppActionDetail?isdrivers=1", formParams, 1012);
	}

	@Override
	public boolean onResponseSuccess(int requestType, String response, Object... objects) {
		CommonEntity entity = JsonHelper.fromJson(response, CommonEntity.class);
		// A missing body or data shows the server error state and stops; the loading view is not
		// hidden on this path.
		if (Helper.isNull(entity) || Helper.isNull(entity.getData())) {
			showServerError();
			return false;
		}
		// A detached fragment has no activity to build the adapter and dots with, so the list is
		// dropped, but the loading view is still hidden.
		if (Helper.isNotNull(getActivity())) {
			showPrizes(entity.getData().getActivityReward());
		}
		hideGlobalLoading();
		return true;
	}

	private void showPrizes(List<ActivityRewardRespEntity> rewards) {
		// Stops any earlier timer first, so a reload never leaves two tasks turning the same
		// pager.
		stopTurning();
		if (Helper.isEmpty(rewards)) {
			prizePager.setVisibility(View.GONE);
			indicatorLayout.setVisibility(View.GONE);
			noPrizeImage.setVisibility(View.VISIBLE);
			return;
		}
		noPrizeImage.setVisibility(View.GONE);
		prizePager.setVisibility(View.VISIBLE);
		indicatorLayout.setVisibility(View.VISIBLE);
		prizePager.setAdapter(new ActivityPrizeWheelAdapter(getActivity(), rewards));
		prizePager.setOnPageChangeListener(new ActivityPagePrizePageListener(this, rewards));
		// One dot per prize; the first starts selected, in the page listener's colours.
		indicatorLayout.removeAllViews();
		for (int i = 0; i < rewards.size(); i++) {
			ImageView dot = new ImageView(getActivity());
			dot.setImageResource(i == 0 ? R.drawable.ic_point : R.drawable.roll_pointer_select);
			dot.setPadding(6, 0, 6, 0);
			indicatorLayout.addView(dot);
		}
		// The flag is cleared for each new list, so a value left from an earlier list cannot carry
		// over.
		autoScrolling = false;
		if (rewards.size() > 1) {
			timer = new Timer();
			// java.util.Timer runs the task on its own background thread, first 3 s after
			// scheduling and then every 3 s. A single prize gets no timer.
			timer.scheduleAtFixedRate(new ActivityPagePrizeTimerTask(this, rewards.size()), 3000L, 3000L);
		}
	}

	private void stopTurning() {
		if (Helper.isNotNull(timer)) {
			timer.cancel();
			// A cancelled Timer cannot be scheduled again, so the field is nulled and showPrizes
			// makes a fresh one.
			timer = null;
		}
	}

	@Override
	public void onDestroyView() {
		// Stops the timer before the views go, so no task keeps turning a pager that is gone.
		stopTurning();
		super.onDestroyView();
	}

	@Override
	public void globalReload() {
		super.globalReload();
		// A reload repeats the same request, and showPrizes then rebuilds the adapter, the dots
		// and the timer.
		loadPrizes();
	}

	@Override
	public String getFragmentTitle() {
		return ResourceHelper.getString(R.string.label_activity_reward);
	}
}
