package master.com.tmiao.android.gamemaster.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renrelix.android.fw2.helper.ResponseListener;
import com.renrelix.android.fw2.utils.Helper;

import master.com.tmiao.android.gamemaster.data.RequestDataHelper;
import master.com.tmiao.android.gamemaster.entity.db.AppInfoDbEntity;
import master.com.tmiao.android.gamemaster.entity.resp.GameGiftListRespEntity;
import master.com.tmiao.android.gamemaster.helper.GlobleViewHelper;
import master.com.tmiao.android.gamemaster.helper.MasterHelper;
import master.com.tmiao.android.gamemaster.ui.view.base.BasePageItemView;

import unnamed.GameGiftListAdapter;
import unnamed.GiftAppLookupTask;
import unnamed.GiftItemClickListener;
import unnamed.GiftListHandler;
import unnamed.GiftListRefreshTask;
import unnamed.GiftListRespType;
import unnamed.GiftMoreClickListener;

/**
 * The plugin board's gift page: the gifts of the game in front. When first shown it looks the
 * game up in the database (GiftAppLookupTask), then GiftListHandler builds the list and loads it;
 * pulling the list or tapping the error view reloads it (GiftListRefreshTask). A gift opens its
 * detail page, "更多" the page of all games' gifts.
 */
public class GameGiftListView extends BasePageItemView implements View.OnClickListener {

	private final Handler uiHandler;
	private PullToRefreshListView gameGiftList;
	private GameGiftListAdapter gameGiftTypeShowAdp;
	private volatile AppInfoDbEntity appInfo;
	private String giftUrl;

	public GameGiftListView(Context context) {
		super(context, "礼包");
		uiHandler = new GiftListHandler(this, Looper.getMainLooper());
		TextView moreText = new TextView(context);
		moreText.setText("更多");
		moreText.setTextColor(Color.WHITE);
		moreText.setOnClickListener(new GiftMoreClickListener(this));
		titleBar.addView(moreText);
	}

	@Override
	protected void onFirstShow() {
		new Thread(new GiftAppLookupTask(this, MasterHelper.getCurrentApplication(getContext()))).start();
	}

	/** A tap on the error view. */
	@Override
	public void onClick(View v) {
		uiHandler.post(new GiftListRefreshTask(this));
	}

	public static Handler getUiHandler(GameGiftListView view) {
		return view.uiHandler;
	}

	/** The game found; called off the main thread, so the title is set on it. */
	public static void setGiftToolbarTitle(final GameGiftListView view, final AppInfoDbEntity appInfo) {
		view.appInfo = appInfo;
		view.uiHandler.post(new Runnable() {
			@Override
			public void run() {
				view.titleText.setText(appInfo.getAppName() + "礼包");
			}
		});
	}

	public static PullToRefreshListView getGameGiftList(GameGiftListView view) {
		return view.gameGiftList;
	}

	public static String getGiftUrl(GameGiftListView view) {
		return view.giftUrl;
	}

	public static FrameLayout getContentLayout(GameGiftListView view) {
		return view.contentLayout;
	}

	public static GameGiftListAdapter getGameGiftTypeShowAdp(GameGiftListView view) {
		return view.gameGiftTypeShowAdp;
	}

	public static void initGameGiftList(final GameGiftListView view) {
		view.gameGiftTypeShowAdp = new GameGiftListAdapter(view, view.getContext());
		view.gameGiftList = new PullToRefreshListView(view.getContext());
		view.gameGiftList.setRefreshAdapter(view.gameGiftTypeShowAdp);
		view.gameGiftList.hideFooterRefresh(true);
		view.gameGiftList.setOnItemClickListener(new GiftItemClickListener(view, view.gameGiftTypeShowAdp.getItemList()));
		view.gameGiftList.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				view.uiHandler.post(new GiftListRefreshTask(view));
			}
		});
		view.contentLayout.addView(view.gameGiftList, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/** Asks for the game's gifts; they replace those shown. */
	public static void loadGiftData(final GameGiftListView view) {
		RequestDataHelper.requestGameGiftList(view.getContext(), view.appInfo.getPid(), new ResponseListener() {
			@Override
			public boolean onResponseSuccess(int gact, String response, Object... params) {
				GameGiftListRespEntity giftListResp = null;
				try {
					giftListResp = new Gson().fromJson(response, new GiftListRespType(view).getType());
				} catch (JsonParseException e) {
					e.printStackTrace();
				}
				if (Helper.isNull(giftListResp)) {
					return onResponseError(gact, response, null, params);
				}
				view.giftUrl = giftListResp.getGiftUrl();
				view.gameGiftTypeShowAdp.clearData();
				if (Helper.isEmpty(giftListResp.getList())) {
					view.gameGiftTypeShowAdp.notifyDataSetChanged();
					view.gameGiftList.onRefreshComplete();
					GlobleViewHelper.showGlobelEmptyView(view.contentLayout);
				} else {
					GlobleViewHelper.hideGlobleView(view.contentLayout);
					view.gameGiftList.addItemsToHead(giftListResp.getList());
				}
				return true;
			}

			@Override
			public boolean onResponseError(int gact, String errorResponse, VolleyError error, Object... params) {
				view.gameGiftList.onRefreshComplete();
				GlobleViewHelper.showGlobleErrorView(view.contentLayout, view);
				return true;
			}
		});
	}
}
