/*
 * Shows a product's answer list in a pull-to-refresh view, with a keyword search box and a title
 * taken from the fragment's arguments. onCreate reads the product id and title, and onViewCreated
 * binds the views and starts the first load. loadAnswers sends a GET tagged with action 10001, and
 * onResponseSuccess parses the JSON reply, switches the loading and empty panels, and replaces the
 * list contents. Static accessors give holders of a fragment reference, such as the listeners
 * built with this, access to the keyword, the input field and the adapter, and let them trigger a
 * load. globalReload repeats the load with the stored keyword.
 */
package com.bradavia.android.fragment.tool;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bradavia.android.BaseFragment;
import com.bradavia.android.R;
import com.bradavia.android.adapter.ToolAnswerAdapter;
import com.bradavia.android.entity.response.CommonAnswerToolEntity;
import com.bradavia.android.entity.response.DataEntity;
import com.bradavia.android.entity.response.ToolAnswerReqEntity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshListView.OnRefreshListener;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.JsonHelper;

import java.util.HashMap;
import java.util.List;

import unnamed.AnswerToolClickListener;
import unnamed.AnswerToolRefreshListener;

public class AnswerToolFragment extends BaseFragment
{
	// ==========================================================
	// Fields (Instance)
	// ==========================================================
	
	private ToolAnswerAdapter adapter;

	/**
	 * Set only on the 10001 path, from the size of the returned list; onResponseSuccess uses it to
	 * choose between the empty panel and the list, so other actions reuse the last count.
	 */
	private int dataCount;
	
	private String keyword = "";// 答题关键字
	
	private String productId;// 产品ID
	
	private String answerTitle;// 答题标题
	
	private List<ToolAnswerReqEntity> requestEntities;
	
	private List<DataEntity> dataList;
	
	//答题
	private LinearLayout emptyLayout;
	private LinearLayout loadingLayout;
	private PullToRefreshListView refreshListView;
	private AutoCompleteTextView keywordInput;
	private Button searchButton;
	private TextView titleView;
	
	// refreshListView 下拉刷新的监听事件
	private OnRefreshListener refreshListener=new AnswerToolRefreshListener(this);
	// 搜索按钮的点击事件
	private View.OnClickListener clickListener=new AnswerToolClickListener(this);
	
	// ==========================================================
	// Getter & Setter
	// ==========================================================
	
	public static ToolAnswerAdapter setAdapter(AnswerToolFragment fragment, ToolAnswerAdapter adapter) {
		// Returns the adapter it stores so the caller can use it in the same expression.
		fragment.adapter = adapter;
		return adapter;
	}
	
	public static String getKeyword(AnswerToolFragment fragment) {
		return fragment.keyword;
	}
	
	/**
	 * Loads with the given keyword without storing it, so a later globalReload still uses
	 * fragment.keyword unless setKeyword was called too.
	 */
	public static void requestAnswers(AnswerToolFragment fragment, String keyword) {
		fragment.loadAnswers(keyword);
	}
	
	public static AutoCompleteTextView getKeywordInput(AnswerToolFragment fragment) {
		return fragment.keywordInput;
	}
	
	public static String setKeyword(AnswerToolFragment fragment, String keyword) {
		fragment.keyword = keyword;
		return keyword;
	}
	
	public static ToolAnswerAdapter getAdapter(AnswerToolFragment fragment) {
		return fragment.adapter;
	}
	
	// ========================================================== 
	// Methods for/from SuperClass/Interfaces
	// ==========================================================

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		//设置答题标题
		getDetailActivity().setDetailTitle(R.string.title_tool_answer);

		// The fragment must be created with an arguments bundle; "pk" becomes the productId sent
		// with every request.
		Bundle bundle=getArguments();
		answerTitle=bundle.getString("answer_title");
		productId=bundle.getString("pk");
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Keeps the soft keyboard hidden when the screen opens, even though the layout has a text
		// input.
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		return inflater.inflate(R.layout.frg_answer, container, false);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		// Views must be bound before the first load, because the response handler touches
		// loadingLayout, emptyLayout and refreshListView.
		initViews(view);
		//加载答题列表
		loadAnswers(keyword);
	}
	
	private void initViews(View view){
		emptyLayout=(LinearLayout)view.findViewById(R.id.layout_answer_empty);
		loadingLayout=(LinearLayout)view.findViewById(R.id.layout_load_answer);
		keywordInput=(AutoCompleteTextView)view.findViewById(R.id.auto_answer_keyword);
		searchButton=(Button)view.findViewById(R.id.btn_answer_search);
		adapter=new ToolAnswerAdapter(getActivity());
		refreshListView=(PullToRefreshListView)view.findViewById(R.id.lv_answer);
		titleView=(TextView)view.findViewById(R.id.tv_tool_answer_title);
		
		// Footer paging starts off; onResponseSuccess turns it on only after a page of 20 or more
		// items.
		refreshListView.enableAutoRefreshFooter(false);
		refreshListView.showFooterMore(false);
		refreshListView.setRefreshAdapter(adapter);
		refreshListView.getRefreshableView().setHeaderDividersEnabled(false);
		refreshListView.getRefreshableView().setDividerHeight(1);
		
		refreshListView.setOnRefreshListener(refreshListener);
		searchButton.setOnClickListener(clickListener);
		titleView.setText(answerTitle);
	}
	
	@Override
	public boolean onResponseSuccess(int requestCode, String strResult, Object... strOtherInfo) {
		boolean result=false;
		// The action code arrives as the first extra value of the request; loadAnswers passes
		// 10001, and a response with no extras keeps action at 0.
		int action=0;//默认是0
		if(strOtherInfo.length!=0)
			action=(Integer) strOtherInfo[0];
		CommonAnswerToolEntity adEntity=JsonHelper.fromJson(strResult, CommonAnswerToolEntity.class);
		
		// A reply that fails to parse, or that parses without a data list, goes to showServerError
		// and returns false.
		if(Helper.isNull(adEntity)){
			showServerError();
		}else{
			dataList=adEntity.getData();
			if(Helper.isNull(dataList)){
				showServerError();
			}else{
				if(action==10001){
					dataCount=dataList.size();
					if(Helper.isNull(dataList)&&Helper.isEmpty(refreshListView.getRefreshAdapter().getItemList())){
						hideGlobalLoading();
						showGlobalError();
						setGlobalErrorHint(R.string.hint_empty_data);
						return result;
					}
				}else if(action==10002){
					dataList=adEntity.getData();
				}
				loadingLayout.setVisibility(View.GONE);
				// For example, 0 items on a 10001 response shows the empty panel and leaves the
				// list's visibility as it was.
				if(dataCount==0){
					emptyLayout.setVisibility(View.VISIBLE);
				}else{
					emptyLayout.setVisibility(View.GONE);
					refreshListView.setVisibility(View.VISIBLE);
				}
				
				switch (action) {
					case 10001:
						// The old items are cleared before the new ones are added, so a 10001
						// response replaces the list instead of adding to it.
						refreshListView.getRefreshAdapter().getItemList().clear();
						refreshListView.addItemsToHead(adEntity.getData());
						break;
					default:
						break;
				}
				// For example, 12 items hides the footer and stops auto-loading; 20 items shows
				// the footer and turns auto-loading on.
				if(dataList.size()<20){
					refreshListView.hideFooterRefresh(true);
					refreshListView.enableAutoRefreshFooter(false);
				}else{
					refreshListView.hideFooterRefresh(false);
					refreshListView.enableAutoRefreshFooter(true);
				}
				hideGlobalLoading();
				result=true;
			}
		}
		return result;
	}
	
	@Override
	public boolean onResponseError(int requestCode, String strResult,
			VolleyError volleyError, Object... strOtherInfo) {
		// Passes errors straight to BaseFragment without any handling of its own.
		return super.onResponseError(requestCode, strResult, volleyError, strOtherInfo);
	}
	
	@Override
	public void globalReload() {
		// After the base reload, fetches again with the keyword currently stored on the fragment.
		super.globalReload();
		loadAnswers(keyword);
	}
	
	// ==========================================================
	// Methods
	// ==========================================================
	/*
	 * 加载答题数据
	 * @param keyword
	 */
	private void loadAnswers(String keyword){
		// Each call builds a fresh parameter map holding productId and keyword; the 10001 tag
		// comes back as strOtherInfo[0] in onResponseSuccess.
		HashMap<String, String> params=new HashMap<String, String>();
		params.put("productId", productId);
		params.put("keyword", keyword);
		this.get("http://card.example/app/BbsQuestionanswer?isdrivers=1", params, Integer.valueOf(10001));
		
	}
}
