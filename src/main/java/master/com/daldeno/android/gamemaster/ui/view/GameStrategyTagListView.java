package master.com.tmiao.android.gamemaster.ui.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.android.volley.VolleyError;
import com.bradavia.android.adapter.AbstractRefreshAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renrelix.android.fw2.helper.ResponseListener;
import com.renrelix.android.fw2.utils.Helper;

import java.util.List;

import master.com.tmiao.android.gamemaster.data.RequestDataHelper;
import master.com.tmiao.android.gamemaster.entity.db.AppInfoDbEntity;
import master.com.tmiao.android.gamemaster.entity.resp.GameStrategryItemRespEntity;
import master.com.tmiao.android.gamemaster.entity.resp.GameStrategyTagRespEntity;
import master.com.tmiao.android.gamemaster.helper.GlobleViewHelper;
import master.com.tmiao.android.gamemaster.ui.view.base.BasePageItemView;
import master.com.tmiao.android.gamemaster.ui.window.PluginsWindow;

import unnamed.StrategyTagListAdapter;

/**
 * A page of the strategies of one tag of the game in front, 20 at a time: the footer loads the
 * next page, pulling reloads, a tap on the error view tries again. A strategy opens its detail
 * page. The strategy page and the girl players' page are lists of the same kind.
 */
public class GameStrategyTagListView extends BasePageItemView implements View.OnClickListener {

	private final int tagId;
	protected AppInfoDbEntity appInfo;
	protected PullToRefreshListView strategyList;
	private AbstractRefreshAdapter<GameStrategryItemRespEntity> strategyAdapter;
	private int nextPage = 1;

	public GameStrategyTagListView(Context context, GameStrategyTagRespEntity tag) {
		this(context, tag.getTagName(), tag.getTagId());
	}

	protected GameStrategyTagListView(Context context, String title, int tagId) {
		super(context, title);
		this.tagId = tagId;
	}

	/** The rows' adapter; the first newCount rows are marked new. */
	protected AbstractRefreshAdapter<GameStrategryItemRespEntity> createAdapter() {
		return new StrategyTagListAdapter(this, getContext(), 0);
	}

	@Override
	protected void onFirstShow() {
		appInfo = findCurrentAppInfo();
		if (Helper.isNull(appInfo)) {
			GlobleViewHelper.showGlobelEmptyView(contentLayout);
			return;
		}
		strategyAdapter = createAdapter();
		strategyList = new PullToRefreshListView(getContext());
		onListCreated(strategyList);
		strategyList.setRefreshAdapter(strategyAdapter);
		strategyList.enableAutoRefreshFooter(true);
		strategyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Object item = parent.getItemAtPosition(position);
				if (item instanceof GameStrategryItemRespEntity) {
					openPage(new GameStrategyDetailView(getContext(), (GameStrategryItemRespEntity) item));
				}
			}
		});
		strategyList.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				loadPage(1);
			}

			@Override
			public void onRefreshFooter() {
				loadPage(nextPage);
			}
		});
		contentLayout.addView(strategyList, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		loadPage(1);
	}

	/** The list is made, before its adapter is set: the place for headers. */
	protected void onListCreated(PullToRefreshListView list) {
	}

	protected void openPage(View page) {
		((PluginsWindow) getContext()).switchToNextPage(page);
	}

	/** A tap on the error view: the page that failed again. */
	@Override
	public void onClick(View v) {
		loadPage(strategyAdapter.getCount() == 0 ? 1 : nextPage);
	}

	/** Page 1 replaces the strategies shown, a later page follows them. */
	private void loadPage(final int page) {
		RequestDataHelper.requestStrategyList(getContext(), appInfo.getPid(), tagId, page, new ResponseListener() {
			@Override
			public boolean onResponseSuccess(int gact, String response, Object... params) {
				List<GameStrategryItemRespEntity> strategies = null;
				try {
					strategies = new Gson().fromJson(response, new TypeToken<List<GameStrategryItemRespEntity>>() {
					}.getType());
				} catch (JsonParseException e) {
					e.printStackTrace();
				}
				if (Helper.isNull(strategies)) {
					return onResponseError(gact, response, null, params);
				}
				if (page == 1) {
					strategyAdapter.clearData();
				}
				boolean hasMore = strategies.size() >= RequestDataHelper.PAGE_SIZE;
				strategyList.enableAutoRefreshFooter(hasMore);
				if (strategyAdapter.getCount() + strategies.size() == 0) {
					strategyAdapter.notifyDataSetChanged();
					GlobleViewHelper.showGlobelEmptyView(contentLayout);
				} else {
					GlobleViewHelper.hideGlobleView(contentLayout);
					strategyList.addItemsToFoot(strategies);
					nextPage = page + 1;
				}
				strategyList.onRefreshFinished(hasMore);
				return true;
			}

			@Override
			public boolean onResponseError(int gact, String errorResponse, VolleyError error, Object... params) {
				strategyList.onRefreshFinished(true);
				GlobleViewHelper.showGlobleErrorView(contentLayout, GameStrategyTagListView.this);
				return true;
			}
		});
	}
}
