/*
 * Lists guide items of one type in a pull-to-refresh grid, with a row of type tabs and a search
 * box above it. onCreate reads type, title and product id from the arguments. onViewCreated wires
 * the views and requests a page with code 10001. onResponseSuccess then replaces (10001) or
 * appends to (10002) the guideList that the grid adapter draws from, and the first response with
 * types also builds the tabs. Refresh, search, tab and item clicks go to separate listener objects
 * built with this fragment, and the static accessors at the end expose private state and
 * requestList to code outside the class.
 */
package com.bradavia.android.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bradavia.android.R;
import com.bradavia.android.BaseFragment;
import com.bradavia.android.adapter.ToolGridAdapter;
import com.bradavia.android.app.ProjectApplication;
import com.bradavia.android.entity.response.CommonEntity;
import com.bradavia.android.entity.response.DataEntity;
import com.bradavia.android.entity.response.ToolListDataRespEntity;
import com.bradavia.android.entity.response.ToolListGuideListRespEntity;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.JsonHelper;
import com.renrelix.android.fw2.utils.ToastHelper;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import unnamed.ToolGuideItemClickListener;
import unnamed.ToolListRefreshListener;
import unnamed.ToolSearchClickListener;
import unnamed.ToolTabClickListener;

public class ToolListFragment extends BaseFragment {
	/**
	 * Index of the tab that is highlighted in red and stored as selectedTypeView when the tabs are
	 * built.
	 */
	static final int			defaultType						= 0;
	/**
	 * Items per page, sent as pagesize and used in the check that decides whether pulling from the
	 * end is allowed.
	 */
	static final int			pageSize						= 24;

	LinearLayout				typeContainer;
	/**
	 * The tab currently shown as selected; it is set to tab 0 in buildTypeTabs.
	 */
	public TextView				selectedTypeView;
	private AutoCompleteTextView searchInput;
	private Button				searchButton;
	private PullToRefreshGridView	gridView;
	
	private ToolGridAdapter					gridAdapter;
	private LinearLayout		hintLayout;
	private LinearLayout		emptyLayout;
	private RelativeLayout		contentLayout;

	private String				type;
	private String				productId;
	/**
	 * Stays null until setLevel is called, and requestList sends it as lev on every request.
	 */
	private String				level;

	private List<ToolListDataRespEntity>		typeList;
	/**
	 * Created once and handed to the adapter in initViews; responses clear and refill it in place
	 * instead of replacing it, so the adapter keeps drawing from the same list.
	 */
	private List<ToolListGuideListRespEntity>	guideList						= new LinkedList<ToolListGuideListRespEntity>();

	/**
	 * Stays true until a response carries a non-empty type list, so the tabs are built exactly
	 * once.
	 */
	private boolean				firstLoad						= true;

	/**
	 * Built during field initialisation with a reference to this fragment, before any view exists;
	 * they are attached to the views in initViews.
	 */
	private View.OnClickListener		searchClickListener				= new ToolSearchClickListener(ToolListFragment.this);
	private AdapterView.OnItemClickListener	itemClickListener				= new ToolGuideItemClickListener(ToolListFragment.this);

	@Override
    public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);

	    Bundle arguments	= getArguments();
	    
	    type				= arguments.getString("type");
	    String name			= arguments.getString("name");
	    productId			= arguments.getString("pk");
	    getDetailActivity().setDetailTitle(name);
	    
    }

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
		//keep the soft keyboard hidden
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN );
		
	    return inflater.inflate(R.layout.frg_handbook, container, false);
    }

	@Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
	    super.onViewCreated(view, savedInstanceState);
	    
	    initViews(view);
	    // 10001 marks a load that replaces the list; level is still null here unless setLevel was
	    // called earlier.
	    requestList(level, 10001);
	    
    }

	private void initViews(View view) {
		gridView		= (PullToRefreshGridView)view.findViewById(R.id.gv_dizi);
	    gridView.setOnRefreshListener(new ToolListRefreshListener(ToolListFragment.this));
	    // The adapter receives guideList itself, which is why later responses only mutate that
	    // list and then call notifyDataSetChanged.
	    gridAdapter		= new ToolGridAdapter(getActivity(), ProjectApplication.getsFinalBitmap(), guideList);
	    
	    // The adapter belongs on the inner grid returned by getRefreshableView, not on the
	    // pull-to-refresh wrapper.
	    gridView.getRefreshableView().setAdapter(gridAdapter);
	    gridView.setOnItemClickListener(itemClickListener);
	    
	    typeContainer		= (LinearLayout)view.findViewById(R.id.ll_tablayout);
		searchInput			= (AutoCompleteTextView)view.findViewById(R.id.edt_search_input_handbook);
		searchButton		= (Button)view.findViewById(R.id.btn_search_handbook);
		searchButton.setOnClickListener(searchClickListener);
		hintLayout			= (LinearLayout)view.findViewById(R.id.handbook_search_loading);
		emptyLayout			= (LinearLayout)view.findViewById(R.id.handbook_search_no_result);
		contentLayout		= (RelativeLayout)view.findViewById(R.id.rl_handbook);

    }
	

	
	

	/**
	 * 请求数据
	 * @param level 请求的 lev 参数
	 * @param requestCode 控制返回后的操作
	 */
	private void requestList(String level, int requestCode) {
		HashMap<String, String>		params;
		
		params			= new HashMap<String, String>();
		
		params.put("lev", level);
		params.put("type", type);
		// mPageNum is a field of BaseFragment; it is sent unchanged, so paging depends on callers
		// advancing it with nextPageNum or setPageNum.
		params.put("page", String.valueOf(mPageNum));
		params.put("pagesize", String.valueOf(pageSize));
		params.put("productId", productId);
	    
	    get("http://card.toolbox.example/app/BbsAtlasList?isdrivers=1", params, Integer.valueOf(requestCode));
	}

	@Override
    public boolean onResponseSuccess(int requestCode, String response,
            Object... paramValues) {
		int					requestType				= 0;
		CommonEntity			commonEntity				= null;
		DataEntity	listDataEntity				= null;
		int						pageCount					= 0;
		List<ToolListGuideListRespEntity>	gList			= null;
		
		if(paramValues.length != 0){
			// The request type comes from the first extra, the Integer that requestList passed to
			// get(), not from the requestCode parameter; with no extras it stays 0.
			requestType	= (Integer)paramValues[0];
		}
		
		commonEntity	= JsonHelper.fromJson(response, CommonEntity.class);
		
		if(Helper.isNull(commonEntity)){
			showServerError();
			return false;
		}
		
		listDataEntity	= commonEntity.getData();
		if(Helper.isNull(listDataEntity)){
			showServerError();
			return false;
		}
		
		pageCount		= listDataEntity.getPageCount();
		
		// If the first response has no types, firstLoad stays true, an error hint is set and false
		// is returned, so the next successful response tries to build the tabs again.
		if(firstLoad){
			typeList	= listDataEntity.getTypeList();
			
			if(Helper.isEmpty(typeList)){
				showServerError();
				setGlobalErrorHint("\u6682\u65e0\u56fe\u9274\u6570\u636e");
				return false;
			}
			
			// Only the count is passed; buildTypeTabs reads each tab name from the typeList field
			// set just above.
			buildTypeTabs(typeList.size());
			
			firstLoad	= false;
		}
		
		gList	= listDataEntity.getGuideList();
		// 10001 (used by onViewCreated and globalReload) replaces the contents, and 10002 appends
		// a further page; any other code leaves the list as it is but still refreshes the adapter
		// below.
		if(requestType == 10001){
			guideList.clear();
			guideList.addAll(gList);
		}
		else if(requestType == 10002){
			guideList.addAll(gList);
		}
		
		gridAdapter.notifyDataSetChanged();
		hideGlobalLoading();
		gridView.onRefreshComplete();
		
		
		// A pageCount of 0 shows only the empty layout; contentLayout and hintLayout keep whatever
		// visibility they had.
		if(pageCount == 0){
			emptyLayout.setVisibility(View.VISIBLE);
		}
		else{
			contentLayout.setVisibility(View.VISIBLE);
			
			emptyLayout.setVisibility(View.GONE);
			hintLayout.setVisibility(View.GONE);
		}
		//是否还有更多
		if((mPageNum + 1) * pageSize >= pageCount){
			gridView.setMode(Mode.PULL_FROM_START);
		}
		else{
			gridView.setMode(Mode.BOTH);
		}
	    
	    return true;
    }

	private void buildTypeTabs(int length) {
		LinearLayout	container		= null;
		TextView		itemView		= null;
		View			divider			= null;
		
		// For length 3 this adds tab, divider, tab, divider, tab, which is five children of
		// typeContainer; each tab sits in a weight-1 container so the tabs share the row width
		// equally.
		for (int i = 0; i < length; i++) {
			container	= new LinearLayout(getActivity());
			container.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F));
			container.setBackgroundResource(R.color.tool_type_tab_bg);
			container.setGravity(Gravity.CENTER_HORIZONTAL);
			
			itemView		= new TextView(getActivity());
			itemView.setPadding(0, 10, 0, 10);
			itemView.setText(typeList.get(i).getName());
			// The view id equals the tab's index in typeList, so a click handler can map the
			// clicked view back to its type entry.
			itemView.setId(i);
			if(i == defaultType){
				selectedTypeView	= itemView;
				selectedTypeView.setTextColor(Color.RED);
			}
			// Each tab gets its own listener instance, and each one is bound to this fragment.
			itemView.setOnClickListener(new ToolTabClickListener(ToolListFragment.this));
			container.addView(itemView);
			typeContainer.addView(container);
			
			//不要在列末尾加分隔线了
			if(i + 1 != length){
				divider			= new View(getActivity());
				divider.setLayoutParams(new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT));
				divider.setBackgroundResource(R.color.text_light_gray);
				typeContainer.addView(divider);
			}
        }

    }

	
	
	@Override
    public boolean onResponseError(int requestCode, String response,
            VolleyError volleyError, Object... paramValues) {
		// If the search box is empty, a toast shows hint_edit_search_condition before the base
		// class handles the error; this happens on any failed request made by this fragment.
		if(Helper.isEmpty(searchInput.getText().toString().trim())){
			ToastHelper.showToast(R.string.hint_edit_search_condition, new Object[0]);
		}
	    return super.onResponseError(requestCode, response, volleyError,
	            paramValues);
    }

	@Override
    public void globalReload() {
	    super.globalReload();
	    // Uses code 10001 so the reloaded page replaces the list, keeping the current level and
	    // mPageNum.
	    requestList(level, 10001);
    }

	
	
	//==========================Setter and getter===============================================
	
	public static int setPageNum(ToolListFragment fragment, int mPageNum) {
		fragment.mPageNum = mPageNum;
		return mPageNum;
	}
    
	
	public static String getLevel(ToolListFragment fragment) {
		return fragment.level;
	}
	
	public static String setLevel(ToolListFragment fragment, String level) {
		fragment.level = level;
		return level;
	}

	public static void requestListFor(ToolListFragment fragment, String level,
		    int requestCode) {
		fragment.requestList(level, requestCode);
	}

	public static int nextPageNum(ToolListFragment fragment) {
	    // Post-increment: returns the current page and then advances the field; for example,
	    // mPageNum 1 returns 1 and leaves 2.
	    return fragment.mPageNum++;
	}

	public static LinearLayout getHintLayout(ToolListFragment toolListFragment) {
	    return toolListFragment.hintLayout;
	}

	public static RelativeLayout getContentLayout(ToolListFragment toolListFragment) {
	    return toolListFragment.contentLayout;
	}

	/**
	 * Returns the live list, not a copy, so changes made through it show in the grid after
	 * notifyDataSetChanged.
	 */
	public static List getGuideList(ToolListFragment toolListFragment) {
	    return toolListFragment.guideList;
	}

	/**
	 * Null until the first successful response has set it.
	 */
	public static List getTypeList(ToolListFragment fragment) {
	    return fragment.typeList;
	}
	
	public static AutoCompleteTextView getSearchInput(ToolListFragment fragment) {
		return fragment.searchInput;
	}
	
	public static String getType(ToolListFragment fragment) {
		return fragment.type;
	}
	
	public static ToolGridAdapter getGridAdapter(ToolListFragment fragment) {
		return fragment.gridAdapter;
	}

}
