package master.com.tmiao.android.gamemaster.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import master.com.tmiao.android.gamemaster.entity.resp.GameStrategryItemRespEntity;
import master.com.tmiao.android.gamemaster.helper.StrategyHelper;
import master.com.tmiao.android.gamemaster.ui.view.base.BasePageItemView;

import unnamed.CheckCollectStateTask;
import unnamed.CollectStrategyTask;

/**
 * A strategy's page: the strategy's web page, marked read when shown, and a collect toggle in the
 * title bar (CollectStrategyTask; CheckCollectStateTask reads the state kept).
 */
public class GameStrategyDetailView extends BasePageItemView {

	private final GameStrategryItemRespEntity strategyItem;
	private final WebView webView;
	private final TextView collectText;
	private volatile boolean collected;

	public GameStrategyDetailView(Context context, GameStrategryItemRespEntity strategyItem) {
		super(context, strategyItem.getTitle());
		this.strategyItem = strategyItem;
		collectText = new TextView(context);
		collectText.setTextColor(Color.WHITE);
		collectText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new CollectStrategyTask(GameStrategyDetailView.this).execute();
			}
		});
		titleBar.addView(collectText);
		refreshCollectState(this);
		webView = new WebView(context);
		webView.setWebViewClient(new WebViewClient());
		contentLayout.addView(webView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	}

	@Override
	protected void onFirstShow() {
		webView.loadUrl(strategyItem.getUrl());
		new CheckCollectStateTask(this, false).execute();
		StrategyHelper.addStrategyId(strategyItem.getStrategyId(), StrategyHelper.sReadListStrategyId);
		StrategyHelper.cacheStrategysIds(StrategyHelper.sReadListStrategyId, StrategyHelper.sReadXml);
	}

	public static GameStrategryItemRespEntity getStrategyItem(GameStrategyDetailView view) {
		return view.strategyItem;
	}

	public static boolean isCollected(GameStrategyDetailView view) {
		return view.collected;
	}

	public static void setCollected(GameStrategyDetailView view, boolean collected) {
		view.collected = collected;
	}

	public static void refreshCollectState(GameStrategyDetailView view) {
		view.collectText.setText(view.collected ? "已收藏" : "收藏");
	}
}
