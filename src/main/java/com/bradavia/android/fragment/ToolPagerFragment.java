/*
 * Shows the list of tool menus for one product. onCreate takes the product id from the arguments
 * and sets a fixed title. onViewCreated sends the menu request and then looks up the ListView. The
 * success handler parses the response into menu entries and sets a ToolMenuAdapter that also gets
 * the product id, and globalReload sends the same request again.
 */
package com.bradavia.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.bradavia.android.R;
import com.bradavia.android.BaseFragment;
import com.bradavia.android.adapter.ToolMenuAdapter;
import com.bradavia.android.entity.response.ToolMenuEntity;
import com.bradavia.android.entity.response.ToolMenuRespEntitiy;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.JsonHelper;

import java.util.HashMap;
import java.util.List;

public class ToolPagerFragment extends BaseFragment{
	
	private ListView listView;
	
	private String productId;

	
	@Override
    public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    
	    Bundle arguments	= getArguments();
	    productId			= arguments.getString("pk");
	    // The title is a fixed string, not read from the arguments.
	    getDetailActivity().setDetailTitle("\u6a21\u62df\u5668");
    }

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
	    return inflater.inflate(R.layout.frg_tool, container, false);
    }

	@Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
	    super.onViewCreated(view, savedInstanceState);
	    
	    // listView is looked up right after the request is sent, and onResponseSuccess
	    // dereferences it, so the response has to be delivered after onViewCreated returns.
	    requestMenus();
	    initListView(view);
    }
	
	
	
	
	private void initListView(View view) {
		listView			= (ListView)view.findViewById(R.id.lsv_tool_menu);
	}

	



	


	/**========================================Request==================================**/
	
	
	

	@Override
    public boolean onResponseSuccess(int requestCode, String response,
            Object... parameters) {
		List<ToolMenuEntity>  		list			= null;
		ToolMenuRespEntitiy		menuResp		= null;
		
		menuResp			= JsonHelper.fromJson(response, ToolMenuRespEntitiy.class);
		
		if(Helper.isNull(menuResp)){
			showServerError();
			return false;
		}
		
		list				= menuResp.getToolMenuEntities();
		
		// A null list is treated as a server error with a hint; a non-null empty list passes this
		// check, sets no adapter and still hides loading.
		if(Helper.isNull(list)){
			showServerError();
			setGlobalErrorHint("\u6682\u65e0\u6a21\u62df\u5668");
			return false;
		}
		
		if(Helper.isNotEmpty(list)){
			// The product id goes to the adapter along with the entries.
			listView.setAdapter(new ToolMenuAdapter(getActivity(), list, productId));
		}
		
	    hideGlobalLoading();
	    return true;
    }
	
	@Override
    public boolean onResponseError(int requestCode, String response,
            VolleyError volleyError, Object... parameters) {
	    return super.onResponseError(requestCode, response, volleyError,
	            parameters);
    }



	@Override
    public void globalReload() {
	    super.globalReload();
	    
	    requestMenus();
    }


	private void requestMenus() {
		HashMap<String, String>		params		= null;
		
		params		= new HashMap<String, String>();
		// productId is the only parameter, and no request-code extra is passed to get().
		params.put("productId", productId);
		
		get("http://card.toolbox.example/app/BbsToolMenus?isdrivers=1", params);
	}
	
	
	
	
	
	
	
}
