package com.bradavia.android;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bradavia.android.activity.DetailFragmentActivity;
import com.bradavia.android.helper.ProjectHelper;
import com.bradavia.android.impl.FragmentKeyDownImpl;
import com.renrelix.android.fw2.helper.RequestEntity;
import com.renrelix.android.fw2.helper.RequestHelper;
import com.renrelix.android.fw2.helper.ResponseListener;
import com.renrelix.android.fw2.utils.EncryptHelper;
import com.renrelix.android.fw2.utils.GlobalLoadingHelper;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.ResourceHelper;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the app's fragments: sends their requests and takes the answers, and lays the global
 * loading/error view (layout global_loading) over the fragment's view. The global view shows
 * loading from the start; a page hides it once its data is shown, and a tap on the error reloads
 * through onGlobalReload and globalReload.
 */
public class BaseFragment extends Fragment implements ResponseListener,
		GlobalLoadingHelper.OnGlobalReloadListener, FragmentKeyDownImpl {

	/** Page number that paged screens keep here. */
	protected int mPageNum;

	private GlobalLoadingHelper.GlobalLoadingBinder globalBinder;

	/** A page's own menu (add friend, reload, share...) joins the action bar: the pages only inflate it. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		attachGlobalView(view);
	}

	/**
	 * Over a FrameLayout or RelativeLayout the global view is added on top; in a LinearLayout it
	 * goes first and fills the page while shown. Other roots get none.
	 */
	private void attachGlobalView(View view) {
		boolean onTop = view instanceof FrameLayout || view instanceof RelativeLayout;
		if (!onTop && !(view instanceof LinearLayout)) {
			return;
		}
		ViewGroup root = (ViewGroup) view;
		View globalView = LayoutInflater.from(view.getContext()).inflate(R.layout.global_loading, root, false);
		ViewGroup.LayoutParams params = globalView.getLayoutParams();
		params.width = ViewGroup.LayoutParams.MATCH_PARENT;
		params.height = ViewGroup.LayoutParams.MATCH_PARENT;
		root.addView(globalView, onTop ? root.getChildCount() : 0, params);
		globalBinder = new GlobalLoadingHelper.GlobalLoadingBinder(globalView,
				globalView.findViewById(R.id.lin_global_loading), globalView.findViewById(R.id.lin_global_error),
				(TextView) globalView.findViewById(R.id.txv_global_error), this);
		globalBinder.showGlobalLoading();
	}

	/** The detail activity that shows this fragment. */
	public DetailFragmentActivity getDetailActivity() {
		return (DetailFragmentActivity) getActivity();
	}

	// ------------------------------------------------------------ requests

	/** GET with the app's user agent; args come back to the response methods as params. */
	public void get(String url, Map<String, String> params, Object... args) {
		get(ProjectHelper.getUserAgent1(), url, params, args);
	}

	public void get(String userAgent, String url, Map<String, String> params, Object... args) {
		RequestHelper.get(buildEntity(userAgent, url, params), this, args);
	}

	public void post(String userAgent, String url, Map<String, String> params, Object... args) {
		RequestHelper.post(buildEntity(userAgent, url, params), this, args);
	}

	/**
	 * Request to the user centre: the JSON goes as "par", simply encoded with three random
	 * characters; the caller decodes the answer with EncryptHelper.simpleDecode("", 3, ...).
	 */
	public void getForUser(String url, JSONObject json, Object... args) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("par", EncryptHelper.simpleEncode("", 3, json.toString()));
		RequestEntity entity = new RequestEntity.Builder().setUrl(url)
				.setRequestHeader(ProjectHelper.getUserAgent1()).setRequestParamsMap(params)
				.getRequestEntity();
		RequestHelper.get(entity, this, args);
	}

	// The same decrypt method, key and decode prefix as the activities' and BbsBaseFragment's requests.
	private RequestEntity buildEntity(String userAgent, String url, Map<String, String> params) {
		return new RequestEntity.Builder().setUrl(url).setRequestHeader(userAgent)
				.setRequestParamsMap(params).setDecryptMethod(2).setDecryptKey("YOUR_DECRYPT_KEY")
				.setDecodePrefix(String.valueOf(2)).getRequestEntity();
	}

	/** Leaves the answer to the page: false, not handled here. */
	@Override
	public boolean onResponseSuccess(int gact, String response, Object... params) {
		return false;
	}

	/** A failed request shows the global error, which a tap reloads. */
	@Override
	public boolean onResponseError(int gact, String errorResponse, VolleyError error, Object... params) {
		showGlobalError();
		return false;
	}

	// ------------------------------------------------------------ global view

	public void showGlobalLoading() {
		if (globalBinder != null) {
			globalBinder.showGlobalLoading();
		}
	}

	public void hideGlobalLoading() {
		if (globalBinder != null) {
			globalBinder.hideGlobalLoading();
		}
	}

	/** The error with the network hint. */
	public void showGlobalError() {
		showGlobalErrorWith(ResourceHelper.getString(R.string.label_global_view_error));
	}

	/** The error with the server hint. */
	public void showServerError() {
		showGlobalErrorWith(ResourceHelper.getString(R.string.hint_server_error));
	}

	private void showGlobalErrorWith(String hint) {
		if (globalBinder != null) {
			globalBinder.showGlobalError(hint);
		}
	}

	public void setGlobalErrorHint(String hint) {
		if (getGlobalErrorHint() != null) {
			getGlobalErrorHint().setText(hint);
		}
	}

	public void setGlobalErrorHint(int hintResId) {
		setGlobalErrorHint(ResourceHelper.getString(hintResId));
	}

	public View getGlobalView() {
		return globalBinder == null ? null : globalBinder.getGlobalView();
	}

	public View getGlobalLoading() {
		return globalBinder == null ? null : globalBinder.getGlobalLoadingView();
	}

	public View getGlobalError() {
		return globalBinder == null ? null : globalBinder.getGlobalErrorView();
	}

	public TextView getGlobalErrorHint() {
		return globalBinder == null ? null : globalBinder.getGlobalErrorHintView();
	}

	/** The error was tapped: reload. */
	@Override
	public void onGlobalReload() {
		globalReload();
	}

	/** Shows loading again; pages add their request after calling this. */
	public void globalReload() {
		showGlobalLoading();
	}

	/** Keys that the hosting activity passes on; pages that want them override this. */
	@Override
	public void onKeyDown(int keyCode, KeyEvent event) {
	}
}
