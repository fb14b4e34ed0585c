/*
 * Shows how a gift is redeemed, as a vertical run of images and text lines built from the gift's
 * attribute list. The gift id is read from the arguments in onCreate, and the detail request is
 * sent once the views are bound. onResponseSuccess stores the attributes and rebuilds the layout
 * only if the fragment is still attached. It sends the same pack-detail GET as the detail and
 * recommend fragments.
 */
package com.bradavia.android.fragment.gift;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bradavia.android.BaseFragment;
import com.bradavia.android.R;
import com.bradavia.android.app.ProjectApplication;
import com.bradavia.android.entity.response.CommonGiftEntity;
import com.bradavia.android.entity.response.DataGiftEntity;
import com.bradavia.android.entity.response.GiftAttributeEntity;
import com.bradavia.android.helper.OperateHelper;
import com.bradavia.android.impl.PagerFragmentImpl;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.JsonHelper;
import com.renrelix.android.fw2.utils.ResourceHelper;

import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

/**
 * 
 * 描述:兑换介绍
 */
public class GiftPageConvertFragment extends BaseFragment implements
		PagerFragmentImpl {
	/**
	 * 礼品ID
	 */
	private int giftId;
	/**
	 * 界面VIEWS
	 */
	private LinearLayout contentLayout;
	/**
	 * 数据
	 */
	private List<GiftAttributeEntity> attributeList;
	/**
	 * 图片
	 */
	private FinalBitmap bitmap;

	/**************************************************************设置子类实现的方法**************************************************************/
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without arguments, giftId keeps its default of 0, and the request then sends packid "0".
		if (Helper.isNotNull(getArguments())) {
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
		return inflater.inflate(R.layout.fragment_gift_page_convert, container,
				false);
	}
	/**
	 * 初始化
	 */
	private void bindViews(View view) {
		// bindViews runs before requestPackDetail in onViewCreated, so the image loader is ready
		// before any response can reach showAttributes.
		bitmap = ProjectApplication.getsFinalBitmap();
		contentLayout = (LinearLayout) view
				.findViewById(R.id.llGiftAttrsContent);
		// The load-fail image is configured on the loader returned by the application, not on a
		// loader owned by this fragment.
		bitmap.configLoadfailImage(R.drawable.img_common_error);
	}

	/**************************************************************回调**************************************************************/
	@Override
	public boolean onResponseSuccess(int dataType, String jsonString,Object... params) {
		if (params.length != 0) {
			dataType=(Integer) params[0];
		}
		CommonGiftEntity commonEntity=JsonHelper.fromJson(jsonString, CommonGiftEntity.class);
		if(Helper.isNull(commonEntity)){
			showServerError();
			return false;
		}
		DataGiftEntity dataEntity=commonEntity.getData();
		if(Helper.isNull(dataEntity)){
			showServerError();
			return false;
		}
		attributeList=dataEntity.getAttributeEntityList();
		// If the fragment has left its activity when the response arrives, the list is stored but
		// nothing is drawn; the loading indicator and progress dialog are still dismissed.
		if(Helper.isNotNull(getActivity())){
			showAttributes();
		}
		hideGlobalLoading();
		OperateHelper.dismissProgressDialog();
		return true;
	}

	@Override
	public boolean onResponseError(int dataType, String url,VolleyError error, Object... params) {
		return super.onResponseError(dataType, url, error, params);
	}

	/**************************************************************逻辑处理**************************************************************/
	/**
	 * 描述：展示兑换方法
	 */
	private void showAttributes() {
		if (!Helper.isNull(attributeList)) {
			// Old children are removed first, so a repeated response does not double the entries.
			contentLayout.removeAllViews();
			for (GiftAttributeEntity attrEntity : attributeList) {
				// Each attribute adds up to two views in order: an image loaded from its key, then
				// a text line with its value. An entry whose key is the empty string adds only the
				// text.
				if (!"".equals(attrEntity.getKey())) {
					ImageView ivSign=new ImageView(getActivity());
					bitmap.display(ivSign, attrEntity.getKey());
					contentLayout.addView(ivSign);
				}
				if (!"".equals(attrEntity.getValue())) {
					TextView tvText=new TextView(getActivity());
					tvText.setText(attrEntity.getValue());
					contentLayout.addView(tvText);
				}
			}
		}
	}
	/**************************************************************发送请求**************************************************************/
	/**
	 * 描述：获取礼包详情
	 */
	private void requestPackDetail() {
		HashMap<String, String> params=new HashMap<String, String>();
		// giftId is sent as text in the packid query parameter; for example, 12 becomes "12".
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
		return ResourceHelper.getString(R.string.frag_gift_detail_tab_convert);
	}
}
