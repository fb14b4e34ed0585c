/*
 * Lists gifts recommended alongside the current one. The gift id from the arguments feeds the same
 * pack-detail request the other gift tabs use. onResponseSuccess takes the recommended list from
 * the response data and either binds it to the ListView through a new adapter or shows the empty
 * tip in its place.
 */
package com.bradavia.android.fragment.gift;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.bradavia.android.BaseFragment;
import com.bradavia.android.R;
import com.bradavia.android.adapter.GiftRecommendAdapter;
import com.bradavia.android.app.ProjectApplication;
import com.bradavia.android.entity.response.CommonGiftEntity;
import com.bradavia.android.entity.response.DataGiftEntity;
import com.bradavia.android.entity.response.RecommendGiftEntity;
import com.bradavia.android.helper.OperateHelper;
import com.bradavia.android.impl.PagerFragmentImpl;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.JsonHelper;
import com.renrelix.android.fw2.utils.ResourceHelper;

import java.util.HashMap;
import java.util.List;

/**
 * 
 * 描述:推荐
 */
public class GiftPageRecommendFragment extends BaseFragment implements
		PagerFragmentImpl {
	/**
	 * 礼品ID
	 */
	private int giftId;
	/**
	 * 界面VIEWS
	 */
	private ListView recommendListView;
	/**
	 * Shown in place of the list when the response has no recommendations.
	 */
	private LinearLayout emptyLayout;
	/**
	 * 数据
	 */
	private List<RecommendGiftEntity> recommendList;
	/**
	 * 适配器
	 */
	private GiftRecommendAdapter adapter;

	/**************************************************************设置子类实现的方法**************************************************************/
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Helper.isNotNull(getArguments())) {
			// Without arguments, giftId stays at 0 and the request asks for packid "0".
			giftId = getArguments().getInt("KEY_GIFT_ID");
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		bindViews(view);
		requestPackDetail();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_gift_page_recommend,
				container, false);
	}
	/**
	 * 初始化
	 */
	private void bindViews(View view) {
		recommendListView=(ListView) view.findViewById(R.id.listView);
		emptyLayout=(LinearLayout) view.findViewById(R.id.llTip);
	}

	/**************************************************************回调**************************************************************/
	@Override
	public boolean onResponseSuccess(int dataType, String jsonString,Object... params) {
		if (params.length != 0) {
			dataType=(Integer) params[0];
		}
		CommonGiftEntity commonEntity=JsonHelper.fromJson(jsonString, CommonGiftEntity.class);
		// If the response cannot be parsed or has no data, the server error is shown, false is
		// returned, and the progress dialog is left as it is.
		if(Helper.isNull(commonEntity)){
			showServerError();
			return false;
		}
		DataGiftEntity dataEntity=commonEntity.getData();
		if(Helper.isNull(dataEntity)){
			showServerError();
			return false;
		}
		recommendList=dataEntity.getRecommendGiftEntityList();
		// If the fragment has left its activity, the list is stored but the views are left alone;
		// loading is still dismissed below.
		if(Helper.isNotNull(getActivity())){
			if(Helper.isNotNull(recommendList)&&recommendList.size()>0){
				// A new adapter is built for each response instead of refilling the old one, so
				// the list always shows exactly the latest response.
				adapter=new GiftRecommendAdapter(getActivity(),recommendList, ProjectApplication.getsFinalBitmap());
				recommendListView.setAdapter(adapter);
				
				recommendListView.setVisibility(View.VISIBLE);
				emptyLayout.setVisibility(View.GONE);
			}else{
				recommendListView.setVisibility(View.GONE);
				emptyLayout.setVisibility(View.VISIBLE);
			}
		}
		hideGlobalLoading();
		OperateHelper.dismissProgressDialog();
		return true;
	}
	@Override
	public boolean onResponseError(int dataType, String url,VolleyError error, Object... params) {
		return super.onResponseError(dataType, url, error, params);
	}
	
	/**************************************************************发送请求**************************************************************/
	/**
	 * 描述：获取礼包详情
	 */
	private void requestPackDetail() {
		HashMap<String, String> params=new HashMap<String, String>();
		params.put("packid", giftId+"");
		get("http://card.example/app/BbsPackDetail?isdrivers=1",params);
	}
	/**************************************************************其他**************************************************************/
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	@Override
	public String getFragmentTitle() {
		// This string is the title shown for this page in the gift detail pager.
		return ResourceHelper.getString(R.string.frag_gift_detail_tab_icretain);
	}
}
