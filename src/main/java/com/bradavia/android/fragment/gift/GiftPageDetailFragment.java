/*
 * Shows a gift's text description. It reads the gift id from the arguments, requests the pack
 * detail once its view is bound, and on success writes the description into one TextView with
 * spaces turned into paragraph breaks.
 */
package com.bradavia.android.fragment.gift;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bradavia.android.BaseFragment;
import com.bradavia.android.R;
import com.bradavia.android.entity.response.CommonGiftEntity;
import com.bradavia.android.entity.response.DataGiftEntity;
import com.bradavia.android.helper.OperateHelper;
import com.bradavia.android.impl.PagerFragmentImpl;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.JsonHelper;
import com.renrelix.android.fw2.utils.ResourceHelper;

import java.util.HashMap;

/**
 * 
 * 描述:详情
 */
public class GiftPageDetailFragment extends BaseFragment implements
		PagerFragmentImpl {
	/**
	 * 礼品ID
	 */
	private int giftId;
	/**
	 * 界面VIEWS
	 */
	private TextView descriptionText;

	/**************************************************************设置子类实现的方法**************************************************************/
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Helper.isNotNull(getArguments())) {
			// Without arguments, giftId stays at its default of 0 and the request asks for packid
			// "0".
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
		return inflater.inflate(R.layout.fragment_gift_page_detail, container,
				false);
	}

	/**
	 * 初始化
	 */
	private void bindViews(View view) {
		descriptionText=(TextView) view.findViewById(R.id.tvGiftDetailDescription);
	}

	/**************************************************************回调**************************************************************/
	@Override
	public boolean onResponseSuccess(int dataType, String jsonString,Object... params) {
		if (params.length != 0) {
			dataType=(Integer) params[0];
		}
		CommonGiftEntity commonEntity=JsonHelper.fromJson(jsonString, CommonGiftEntity.class);
		if(Helper.isNull(commonEntity)){
			// On these failure paths the server error is shown and the progress dialog is not
			// dismissed here.
			showServerError();
			return false;
		}
		DataGiftEntity dataEntity=commonEntity.getData();
		if(Helper.isNull(dataEntity)){
			showServerError();
			return false;
		}
		// If the fragment has left its activity, nothing is drawn, but the loading indicator and
		// progress dialog are still dismissed.
		if(Helper.isNotNull(getActivity())){
			if(Helper.isNotNull(dataEntity.getDescription())){
				// Every single space becomes two newlines, so "Level 10 pack" is shown as three
				// paragraphs: "Level", "10" and "pack". A null description leaves the text view as
				// it was laid out.
				if(dataEntity.getDescription().contains(" ")){
					descriptionText.setText(dataEntity.getDescription().replace(" ", "\n\n"));
				}else{
					descriptionText.setText(dataEntity.getDescription());
				}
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
		// This is the same packid request the convert and recommend tabs send for the same gift.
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
		return ResourceHelper.getString(R.string.frag_gift_detail_tab_detail);
	}
}
