package master.com.tmiao.android.gamemaster.ui.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renrelix.android.fw2.helper.ResponseListener;
import com.renrelix.android.fw2.utils.Helper;

import java.util.List;

import master.com.tmiao.android.gamemaster.data.RequestDataHelper;
import master.com.tmiao.android.gamemaster.entity.db.AppInfoDbEntity;
import master.com.tmiao.android.gamemaster.entity.resp.GameNoticeItemRespEntity;
import master.com.tmiao.android.gamemaster.helper.GlobleViewHelper;
import master.com.tmiao.android.gamemaster.ui.view.base.BasePageItemView;

import unnamed.GameNoticeListAdapter;
import unnamed.NoticeListHandler;
import unnamed.NoticeLoadTask;

/**
 * The plugin board's notice page: the notices of the game in front, a page of 20 at a time.
 * When first shown, NoticeListHandler builds the list and loads the first page; the list's footer
 * loads the next, pulling it reloads from page 1, and a tap on the error view runs NoticeLoadTask.
 */
public class GameNoticeListView extends BasePageItemView implements View.OnClickListener {

	private final Handler uiHandler;
	private PullToRefreshListView gameNoticeList;
	private GameNoticeListAdapter noticePageAdapter;
	private AppInfoDbEntity appInfo;
	private int nextPage = 1;

	public GameNoticeListView(Context context) {
		super(context, "公告");
		uiHandler = new NoticeListHandler(this, Looper.getMainLooper());
	}

	@Override
	protected void onFirstShow() {
		appInfo = findCurrentAppInfo();
		if (Helper.isNull(appInfo)) {
			GlobleViewHelper.showGlobelEmptyView(contentLayout);
			return;
		}
		titleText.setText(appInfo.getAppName() + "公告");
		uiHandler.sendEmptyMessage(0);
	}

	/** A tap on the error view. */
	@Override
	public void onClick(View v) {
		uiHandler.post(new NoticeLoadTask(this));
	}

	public static GameNoticeListAdapter getNoticePageAdapter(GameNoticeListView view) {
		return view.noticePageAdapter;
	}

	public static FrameLayout getContentLayout(GameNoticeListView view) {
		return view.contentLayout;
	}

	public static PullToRefreshListView getGameNoticeList(GameNoticeListView view) {
		return view.gameNoticeList;
	}

	public static int getNextPage(GameNoticeListView view) {
		return view.nextPage;
	}

	public static void setNextPage(GameNoticeListView view, int nextPage) {
		view.nextPage = nextPage;
	}

	public static void initGameNoticeList(final GameNoticeListView view) {
		view.noticePageAdapter = new GameNoticeListAdapter(view, view.getContext());
		view.gameNoticeList = new PullToRefreshListView(view.getContext());
		view.gameNoticeList.setRefreshAdapter(view.noticePageAdapter);
		view.gameNoticeList.enableAutoRefreshFooter(true);
		view.gameNoticeList.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				loadNoticePage(view, 1);
			}

			@Override
			public void onRefreshFooter() {
				loadNoticePage(view, view.nextPage);
			}
		});
		view.contentLayout.addView(view.gameNoticeList, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/** Page 1 replaces the notices shown, a later page follows them. */
	public static void loadNoticePage(final GameNoticeListView view, final int page) {
		RequestDataHelper.requestGameNoticeList(view.getContext(), view.appInfo.getPid(), page, new ResponseListener() {
			@Override
			public boolean onResponseSuccess(int gact, String response, Object... params) {
				List<GameNoticeItemRespEntity> notices = null;
				try {
					notices = new Gson().fromJson(response, new TypeToken<List<GameNoticeItemRespEntity>>() {
					}.getType());
				} catch (JsonParseException e) {
					e.printStackTrace();
				}
				if (Helper.isNull(notices)) {
					return onResponseError(gact, response, null, params);
				}
				if (page == 1) {
					view.noticePageAdapter.clearData();
				}
				boolean hasMore = notices.size() >= RequestDataHelper.PAGE_SIZE;
				view.gameNoticeList.enableAutoRefreshFooter(hasMore);
				if (view.noticePageAdapter.getCount() + notices.size() == 0) {
					view.noticePageAdapter.notifyDataSetChanged();
					GlobleViewHelper.showGlobelEmptyView(view.contentLayout);
				} else {
					GlobleViewHelper.hideGlobleView(view.contentLayout);
					view.gameNoticeList.addItemsToFoot(notices);
					view.nextPage = page + 1;
				}
				view.gameNoticeList.onRefreshFinished(hasMore);
				return true;
			}

			@Override
			public boolean onResponseError(int gact, String errorResponse, VolleyError error, Object... params) {
				view.gameNoticeList.onRefreshFinished(true);
				GlobleViewHelper.showGlobleErrorView(view.contentLayout, view);
				return true;
			}
		});
	}
}
