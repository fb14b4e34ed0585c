/*
 * Shows a paged list of products the user may be interested in, requested with product ids stored
 * in preferences. onViewCreated wires the list and its refresh, item and button listeners, then
 * sends the first request; globalReload sends it again. A successful response first goes through
 * fillData, which stores the page in productList and toggles the empty view. onResponseSuccess
 * then puts that page at the head of the adapter for the first page, or at the foot for later
 * pages. pageStart, getAdapter and requestData are public, and the listener classes receive this
 * fragment.
 */
package com.bradavia.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.android.volley.VolleyError;
import com.bradavia.android.BaseFragment;
import com.bradavia.android.R;
import com.bradavia.android.adapter.BaiduAddInterestAdapter;
import com.bradavia.android.entity.response.BaiduAddInterestDetailEntity;
import com.bradavia.android.entity.response.BaiduAddInterestListEntity;
import com.bradavia.android.entity.response.BaiduAddInterestRespEntity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.JsonHelper;
import com.renrelix.android.fw2.utils.PreferencesHelper;

import java.util.HashMap;
import java.util.List;

import unnamed.BaiduAddInterestClickListener;
import unnamed.BaiduAddInterestItemClickListener;
import unnamed.BaiduAddInterestRefreshListener;

/**
 * 想，加入百度账号之后的界面
 *
 */
public class BaiduAddInterestFragment extends BaseFragment {
	private PullToRefreshListView listView;// 列表
	private BaiduAddInterestAdapter adapter;// 适配器
	private LinearLayout emptyView;// 空视图，没有符合条件的问题
	// 产品列表
	private List<BaiduAddInterestDetailEntity> productList;

	/**
	 * Read both when building the request and when placing results. A value of 0 means the first
	 * page, which clears the adapter and adds at the head; any other value adds at the foot.
	 */
	public int pageStart = 0; // 请求数据页面


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The action bar is hidden here and again in onResume, so it stays hidden when the screen
		// returns to the front.
		getDetailActivity().hideActionBar();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.question_add_main_new, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// 初始化页面元素
		initUI(view);
		// 请求数据
		requestData();

	}
	public static BaiduAddInterestAdapter getAdapter(BaiduAddInterestFragment fragment)
	{
		return fragment.adapter;
	}


	@Override
	public void globalReload() {
		super.globalReload();
		requestData();
	}


	@Override
	public void onResume() {
		super.onResume();
		getDetailActivity().hideActionBar();

	}

	@Override
	public boolean onResponseSuccess(int type, String resultStr,
									 Object... exArgs) {

		BaiduAddInterestRespEntity baiduAddInterestRespEntity = JsonHelper.fromJson(
				resultStr, BaiduAddInterestRespEntity.class);
		if (Helper.isNull(baiduAddInterestRespEntity)) {
			showServerError();
			return false;
		} else if ("0".equals(baiduAddInterestRespEntity
				.getResultCode())) {
			hideGlobalLoading();
			BaiduAddInterestListEntity baiduAddInterestListEntity = baiduAddInterestRespEntity
					.getData();
			// Results are applied only when the data block is present and the fragment has an
			// activity. Otherwise the server-error overlay is shown and false is returned.
			if (Helper.isNotNull(baiduAddInterestListEntity)&& Helper
					.isNotNull(getActivity())) {
				fillData(baiduAddInterestListEntity);
				hideGlobalLoading();
			}  else {
				showServerError();
				return false;
			}
			// On the first page the adapter is emptied, the new page goes to the head and the
			// pull-down refresh is closed. On later pages the new page goes to the foot and the
			// footer loader is closed.
			if (pageStart == 0) {
				adapter.clearData();
				adapter.notifyDataSetChanged();
				/**
				 * 向头部添加元素
				 */
				adapter.addToHead(productList);
				//完成刷新
				listView.onRefreshComplete();
			} else {

				adapter.addToFoot(productList);
				listView.onRefreshFooterComplete();
			}

			// 通知数据改变
			adapter.notifyDataSetChanged();
			// pagetotal is compared with the loaded item count, so it acts as a total of items.
			// With 20 items loaded and a pagetotal of 20, the footer is hidden and auto-loading
			// stops; with 20 of 35, the footer stays on.
			if (adapter.getItemList().size() >= baiduAddInterestListEntity
					.getPagetotal()) {
				listView.enableAutoRefreshFooter(false);
				listView.hideFooterRefresh(true);
			} else {
				listView.enableAutoRefreshFooter(true);
				listView.hideFooterRefresh(false);
			}
			hideGlobalLoading();
			return true;
		} else {
			showServerError();
			return false;
		}
	}

	@Override
	public boolean onResponseError(int type, String URI, VolleyError errorMsg,
								   Object... exArgs) {
		return super.onResponseError(type, URI, errorMsg, exArgs);
	}

	/**
	 * 填充产品数据
	 */
	public void fillData(BaiduAddInterestListEntity baiduAddInterestListEntity) {
		// onResponseSuccess reads the stored page back after this method returns, so fillData must
		// run before the adapter is updated.
		productList = baiduAddInterestListEntity.getProductList();
		// An empty first page swaps the list for the empty view.
		if (productList.size() == 0 && pageStart == 0) {
			//空视图
			listView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		} else {
			listView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
			if (pageStart == 0) {
				listView.addItemsToHead(productList);
			}
		}
	}

	/**
	 * 发起网络请求
	 */
	public void requestData() {
		HashMap<String, String> requestMap = new HashMap<String, String>();
		requestMap.put("a", "InterestList");
		requestMap.put("m", "know");
		// The paging offset is sent under the key limit.
		requestMap.put("limit",String.valueOf(pageStart));
		// The product ids come from preferences under KEY_PRODUCT_ID_LIST, so the results follow
		// whatever list was saved there.
		requestMap.put("productsIdStr", PreferencesHelper.getInstance().getString("KEY_PRODUCT_ID_LIST"));
		get("http://appassistantapi.example/index.php?isdrivers=1", requestMap);
	}

	/**
	 * 初始化页面元素
	 */
	public void initUI(View view) {
		// 空视图
		emptyView = (LinearLayout) view.findViewById(R.id.qAddEmptyLayout);
		view.findViewById(R.id.questionProductAddLowYearRb)
				.setOnClickListener(clickListener);
		view.findViewById(R.id.questionProductAddHightYearRb)
				.setOnClickListener(clickListener);
		// 列表
		listView = (PullToRefreshListView) view
				.findViewById(R.id.question_add_listview);

		adapter = new BaiduAddInterestAdapter(getActivity());

		listView.setRefreshAdapter(adapter);
		listView.setOnRefreshListener(refreshListener);
		listView.setOnItemClickListener(itemClickListener);


	}

	PullToRefreshListView.OnRefreshListener refreshListener = new BaiduAddInterestRefreshListener(
			this);

	/**
	 * 列表项点击监听器
	 */
	AdapterView.OnItemClickListener itemClickListener = new BaiduAddInterestItemClickListener(
			this);
	View.OnClickListener clickListener = new BaiduAddInterestClickListener(
			this);
	public void onBackPressed() {
		getDetailActivity().onBackPressed();
	}
}
