/*
 * Shows one handbook entry as HTML. onCreate takes the entry id and title from the fragment
 * arguments. onViewCreated sets up the WebView and then sends one GET request for that id.
 * onResponseSuccess takes the HTML from the JSON field Data and renders it in that WebView, so
 * initWebView has to have run before any response is handled.
 */
package com.bradavia.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.android.volley.VolleyError;
import com.bradavia.android.R;
import com.bradavia.android.BaseFragment;
import com.renrelix.android.fw2.utils.Helper;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ToolHandBookDetailFragment extends BaseFragment{
	private WebView				webView;

	private String				detailId;

	@Override
    public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
		
	    //get string from arguments
	    detailId		= getArguments().getString("id");
	    getDetailActivity().setDetailTitle(getArguments().getString("name"));
	    
	    
    }

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
	    return inflater.inflate(R.layout.frg_tool_handbook_detail, container, false);
    }

	@Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
	    super.onViewCreated(view, savedInstanceState);
	    
	    // The WebView is configured before loadDetail sends the request, so the webView field is
	    // already set when the success callback writes into it.
	    initWebView(view);
	    loadDetail(detailId);
    }
	
	
	private void initWebView(View view){
		webView		= (WebView)view.findViewById(R.id.wbv_tool_detail);
		
		webView.getSettings().setSupportZoom(false);
		webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		webView.getSettings().setBuiltInZoomControls(false);
		// JavaScript is enabled so scripts inside the loaded HTML can run; zoom is turned off both
		// as a setting and as built-in controls.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY); 
	}
	


	


	/**========================================Request==================================**/

	@Override
    public boolean onResponseSuccess(int requestCode, String response,
            Object... parameters) {
		JSONObject			jsonObject			= null;
		String				body				= null;
		
		try {
			jsonObject		= new JSONObject(response);
			// JSONObject.getString throws JSONException when Data is missing, which sends control
			// to the catch block: the error is shown and false is returned.
			body			= jsonObject.getString("Data");
			
			if(Helper.isNotNull(body)){
				// No base URL is given, so relative links in the HTML have nothing to resolve
				// against; the body is read as UTF-8 text/html.
				webView.loadDataWithBaseURL(null, body, "text/html", "UTF-8", null);
			}
        } catch (JSONException e) {
        	e.printStackTrace();
        	showServerError();
        	return false;
        }
		
	    // Loading is hidden whenever parsing succeeds, even when the Helper check rejects body and
	    // the page stays blank.
	    hideGlobalLoading();
	    return true;
    }
	
	@Override
    public boolean onResponseError(int requestCode, String response,
            VolleyError volleyError, Object... parameters) {
	    return super.onResponseError(requestCode, response, volleyError,
	            parameters);
    }


	private void loadDetail(String detailId) {
		HashMap<String, String> params = new HashMap<String, String>();
		// The server expects the entry id under the key Id; the Integer 10001 goes along with the
		// request as its extra.
		params.put("Id", detailId);
		get("http://card.toolbox.example/app/BbsAtlasThreeDetail?isdrivers=1", params, Integer.valueOf(10001));
	}

}
