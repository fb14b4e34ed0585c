package master.com.tmiao.android.gamemaster.ui.view;

import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import master.com.tmiao.android.gamemaster.data.RequestDataHelper;
import master.com.tmiao.android.gamemaster.ui.view.base.BasePageItemView;

/**
 * The page of all games' gifts (opened by "更多" on the gift page), the backend's web page.
 */
public class MoreGameGiftDetail extends BasePageItemView {

	private final WebView webView;

	public MoreGameGiftDetail(Context context, String title) {
		super(context, title);
		webView = new WebView(context);
		webView.setWebViewClient(new WebViewClient());
		contentLayout.addView(webView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	}

	@Override
	protected void onFirstShow() {
		webView.loadUrl(RequestDataHelper.MORE_GIFT_URL);
	}
}
