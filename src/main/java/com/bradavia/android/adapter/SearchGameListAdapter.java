/*
 * Binds subscribable game entries from getItem into rows with a cover image, title, subscriber
 * count and one of two buttons, and handles replies to the GET requests it sends. getView reuses
 * the row's SubscribeGameViewHolder, picks the visible button from the entity's subscription state
 * and attaches a click listener to both buttons. The get overloads register this adapter as the
 * listener, so onResponseSuccess reports the outcome in a toast.
 */
package com.bradavia.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bradavia.android.R;
import com.bradavia.android.app.ProjectApplication;
import com.bradavia.android.entity.BaseRespEntity;
import com.bradavia.android.entity.response.GameSubscribeEntity;
import com.bradavia.android.helper.ProjectHelper;
import com.renrelix.android.fw2.helper.RequestEntity;
import com.renrelix.android.fw2.helper.RequestEntity.Builder;
import com.renrelix.android.fw2.helper.RequestHelper;
import com.renrelix.android.fw2.helper.ResponseListener;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.JsonHelper;
import com.renrelix.android.fw2.utils.ToastHelper;

import java.util.HashMap;

import net.tsz.afinal.FinalBitmap;

import unnamed.GameHomeClickListener;
import unnamed.SearchGameListSubscribeClickListener;
import unnamed.SubscribeGameViewHolder;

/**
 * 
 * @desc:游戏搜索结果适配器
 * @file:SearchGameListAdapter.java
 * @package:com.bradavia.android.adapter
 */
public class SearchGameListAdapter extends AbstractRefreshAdapter<GameSubscribeEntity> implements ResponseListener {

	/** 当前上下文 ***/
	private Context context;

	/**
	 * 取出适配器的上下文，供点击监听使用
	 * @param adapter
	 *            适配器
	 * @return 上下文
	 */
	public static Context getContext(SearchGameListAdapter adapter) {
		// The listeners created in getView receive this adapter rather than the context, and this
		// accessor exposes the context from it.
		return adapter.context;
	}

	/**
	 * 
	 * @Description:构造函数
	 * @param context
	 */
	public SearchGameListAdapter(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SubscribeGameViewHolder viewHolder = null;
		// A row is inflated and its holder filled only when nothing is recycled. A recycled row
		// carries its SubscribeGameViewHolder in the tag, so every row built here comes from
		// item_subscribe_game_layout.
		if (Helper.isNull(convertView)) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_subscribe_game_layout, null);
			viewHolder = new SubscribeGameViewHolder();
			viewHolder.subscribeButton = (Button) convertView.findViewById(R.id.subscribe_action);
			viewHolder.unsubscribeButton = (Button) convertView.findViewById(R.id.subscribe_unsubscribe);
			viewHolder.coverView = (ImageView) convertView.findViewById(R.id.item_avatar);
			viewHolder.titleText = (TextView) convertView.findViewById(R.id.item_title);
			viewHolder.countText = (TextView) convertView.findViewById(R.id.item_count);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (SubscribeGameViewHolder) convertView.getTag();
		}

		// 取出实体
		GameSubscribeEntity subscribeEntity = getItem(position);
		// 设置游戏头像
		FinalBitmap fb = ProjectApplication.getsFinalBitmap();
		// The loading placeholder is configured on the loader right before display on every bind.
		fb.configLoadingImage(R.drawable.img_subscribe_game_default);
		fb.display(viewHolder.coverView, subscribeEntity.getForumImg());
		// 设置游戏标题
		viewHolder.titleText.setText(subscribeEntity.getForumTitle());
		// 设置订阅数
		String countStr = "订阅数：" + subscribeEntity.getSubscribeCount();
		// 4 equals the length of the prefix "订阅数：" (three characters plus the full-width colon),
		// which is the index where the count starts. For a count of 120, index 4 is the "1".
		viewHolder.countText.setText(ProjectHelper.textStylesBlue(context, countStr, 4));

		int subscriptionState = subscribeEntity.getIsSubscription();
		// State 0 shows unsubscribeButton, which carries SearchGameListSubscribeClickListener. Any other
		// value shows subscribeButton, which carries GameHomeClickListener.
		if (0 == subscriptionState) {
			viewHolder.unsubscribeButton.setVisibility(View.VISIBLE);
			viewHolder.subscribeButton.setVisibility(View.GONE);
		} else {
			viewHolder.unsubscribeButton.setVisibility(View.GONE);
			viewHolder.subscribeButton.setVisibility(View.VISIBLE);
		}

		// 绑定点击事件
		viewHolder.subscribeButton.setOnClickListener(new GameHomeClickListener(this,subscribeEntity));
		// Both buttons get a fresh listener on every bind, so a recycled row holds no listener
		// tied to an earlier entity. The listener on unsubscribeButton also receives the holder.
		viewHolder.unsubscribeButton.setOnClickListener(new SearchGameListSubscribeClickListener(this,subscribeEntity,viewHolder));

		return convertView;
	}

	@Override
	public boolean onResponseSuccess(int method, String json, Object... args) {
		// A null parse shows "订阅失败" and returns false. resultCode "0" shows "订阅成功" and returns
		// true. Any other code, null included, shows the server's result message and returns
		// false.
		BaseRespEntity baseRespEnitity = JsonHelper.fromJson(json, BaseRespEntity.class);

		// 转换实体
		if (Helper.isNull(baseRespEnitity)) {
			ToastHelper.showToast("订阅失败");
			return false;
		} else {
			// 取出状态码
			String resultCode = baseRespEnitity.getResultCode();
			if ("0".equals(resultCode)) {
				ToastHelper.showToast("订阅成功");
				return true;
			} else {
				String message = baseRespEnitity.getResultMessage();
				ToastHelper.showToast(message);
				return false;
			}
		}
	}

	@Override
	public boolean onResponseError(int method, String json, VolleyError error, Object... args) {

		// Errors return false with no toast.
		return false;
	}

	/**
	 * 
	 * @desc:Get请求
	 * @fun:get
	 * @return:void
	 * @param url
	 *            地址
	 * @param map
	 *            参数
	 * @param args
	 *            多值对象
	 */
	public void get(String url, HashMap<String, String> map, Object... args) {
		get(ProjectHelper.getUserAgent1(), url, map, args);
	}

	/**
	 * 
	 * @desc:Get请求
	 * @fun:get
	 * @return:void
	 * @param headerString请求头
	 * @param url
	 *            地址
	 * @param map
	 *            参数
	  * @param args
	 *            多值对象
	 */
	public void get(String headerString, String url, HashMap<String, String> map, Object... args) {
		// The request uses the given header, URL and parameter map, decrypt method 2, the decrypt
		// key and decode prefix "2". The overload without a header supplies
		// ProjectHelper.getUserAgent1().
		RequestEntity entity = new Builder()
								.setUrl(url)
								.setRequestHeader(headerString)
								.setRequestParamsMap(map)
								.setDecryptMethod(2)
								.setDecryptKey("YOUR_DES_KEY")
								.setDecodePrefix(String.valueOf(2))
								.getRequestEntity();
		RequestHelper.get(entity, this, args);
	}
}
