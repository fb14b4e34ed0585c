/*
 * Shows the interest list, where each row has an icon, a name and either an add or a remove icon
 * depending on whether the entry is already followed. Both icons get click listeners built from
 * this adapter, the row's entity and its holder. The adapter also serves as the network
 * ResponseListener: get sends a request with itself as listener plus the caller's extra
 * parameters, and onResponseSuccess reads the first extra parameter as 1 for add or 0 for cancel
 * to pick its toast text.
 */
package com.bradavia.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bradavia.android.R;
import com.bradavia.android.app.ProjectApplication;
import com.bradavia.android.entity.BaseRespEntity;
import com.bradavia.android.entity.response.BaiduAddInterestDetailEntity;
import com.bradavia.android.helper.ProjectHelper;
import com.renrelix.android.fw2.helper.RequestEntity;
import com.renrelix.android.fw2.helper.RequestHelper;
import com.renrelix.android.fw2.helper.ResponseListener;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.JsonHelper;
import com.renrelix.android.fw2.utils.ToastHelper;

import java.util.HashMap;

import net.tsz.afinal.FinalBitmap;

import unnamed.AddInterestClickListener;
import unnamed.DelInterestClickListener;
import unnamed.InterestButtonHolder;

/**
 * ClassName: BaiduAddInterestAdapter <br/> 
 * 功能描述: 兴趣列表适配器 <br/>
 */
public class BaiduAddInterestAdapter extends AbstractRefreshAdapter<BaiduAddInterestDetailEntity> implements ResponseListener{

	/** 上下文. */
	private Context context;
	/** 图片加载. */
	private FinalBitmap bitmap;
	
	/**
	 * These hold the same codes, 1 and 0, that onResponseSuccess compares param[0] against.
	 */
	private final int addType = 1;
	private final int cancelType = 0;

	public static Context getContext(BaiduAddInterestAdapter adapter) {
		return adapter.context;
	}

	public BaiduAddInterestAdapter(Context ctx) {
		
		super(ctx);
		this.context = ctx;
		this.bitmap = ProjectApplication.getsFinalBitmap();
		// Set before any display call, so icons show this drawable while they are still loading.
		this.bitmap.configLoadingImage(R.drawable.default_page_icon);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		InterestButtonHolder buttonHolder = null;

		if (Helper.isNull(convertView)) {
			convertView = LayoutInflater.from(context).inflate(R.layout.blog_interest_list_item, null);

			buttonHolder = new InterestButtonHolder();
			buttonHolder.iconView = (ImageView) convertView.findViewById(R.id.iv_interest_icon);
			buttonHolder.textView = (TextView) convertView.findViewById(R.id.tv_interest_title);
			buttonHolder.addIcon = (ImageView) convertView.findViewById(R.id.iv_add);
			buttonHolder.removeIcon = (ImageView) convertView.findViewById(R.id.iv_remove);
			convertView.setTag(buttonHolder);
		} else {
			buttonHolder = (InterestButtonHolder) convertView.getTag();

		}
		
		BaiduAddInterestDetailEntity entity = getItem(position);
		bitmap.display(buttonHolder.iconView, entity.getProductIcon());
		buttonHolder.textView.setText(entity.getProductName());
		
		//是否关注了
		if (entity.getIsInterest().equals("0")){
			buttonHolder.addIcon.setVisibility(View.VISIBLE);
			buttonHolder.removeIcon.setVisibility(View.GONE);
		}
		else{
			buttonHolder.addIcon.setVisibility(View.GONE);
			buttonHolder.removeIcon.setVisibility(View.VISIBLE);
		}
		//点击监听
		buttonHolder.addIcon.setOnClickListener(new AddInterestClickListener(this, entity, buttonHolder));
		buttonHolder.removeIcon.setOnClickListener(new DelInterestClickListener(this, entity, buttonHolder));
		return convertView;
	}

	
	@Override
	public boolean onResponseSuccess(int requestId, String response,
			Object... param) {
		// With no extra parameters nParam stays 0, and the response is treated as a cancel.
		int nParam = 0;
		if (0 != param.length) {
				nParam = (Integer) param[0];
			}
		BaseRespEntity item = JsonHelper.fromJson(response, BaseRespEntity.class);
		// When the response can't be parsed into BaseRespEntity, the failure toast matches the
		// action and false is returned; any other code returns false with no toast.
		if (Helper.isNull(item)) {
			if (nParam == 1){
				ToastHelper.showToast("添加失败");
				return false;
			}
			else if (nParam == 0){
				ToastHelper.showToast("取消失败");
			}
			return false;
		}
		// Only result code "0" produces a success toast, and any other code returns true silently;
		// param {1} with result code "0" shows "添加成功".
		if ("0".equals(item.getResultCode())) {
			if (nParam == 1)
				ToastHelper.showToast("添加成功");
			if (nParam == 0)
				ToastHelper.showToast("取消成功");
		}
		return true;
	}

	@Override
	public boolean onResponseError(int requestId, String responseError,
			VolleyError volleyError, Object... param) {
		return false;
	}
	
	/**
	 * Get.
	 *
	 * function:get请求
	 * @param url the url
	 * @param paramsMap the params map
	 * @param extParams the ext params
	 */
	public void get(String url, HashMap<String, String> paramsMap, Object... extParams) {
		get(ProjectHelper.getUserAgent1(), url, paramsMap, extParams);
	}

	/**
	 * Get.
	 *
	 * function:get请求
	 * @param userAgent the user agent
	 * @param url the url
	 * @param paramsMap the params map
	 * @param extParams the ext params
	 */
	public void get(String userAgent, String url, HashMap<String, String> paramsMap, Object... extParams) {

		// The decrypt settings are the same for every call: method 2, a constant key and decode
		// prefix "2". extParams are passed along unchanged with this adapter as the listener.
		RequestHelper.get(new RequestEntity.Builder().setUrl(url).setRequestHeader(userAgent)
				.setRequestParamsMap(paramsMap).setDecryptMethod(2)
				.setDecryptKey("DECRYPT_KEY_PLACEHOLDER")
				.setDecodePrefix(String.valueOf(2)).getRequestEntity(), this,
				extParams);

	}

}
