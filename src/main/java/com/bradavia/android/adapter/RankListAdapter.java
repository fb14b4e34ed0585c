/*
 * Renders a rank list in two row layouts and sends GET requests whose replies it checks.
 * getItemViewType picks the layout from the category string and the position, and getView
 * dispatches to getFirstView or getSecondView. Each of those fills a recycled or freshly inflated
 * holder from getItem and asks IsGameHelper whether the entry's package is installed. That install
 * state decides which part of the row is visible and which click listener is attached. The get
 * overloads build a RequestEntity and register this adapter as the listener, so onResponseSuccess
 * and onResponseError receive the reply.
 */
package com.bradavia.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bradavia.android.R;
import com.bradavia.android.app.ProjectApplication;
import com.bradavia.android.entity.BaseRespEntity;
import com.bradavia.android.entity.response.RankListDetailEntity;
import com.bradavia.android.helper.IsGameHelper;
import com.bradavia.android.helper.ProjectHelper;
import com.renrelix.android.fw2.helper.RequestEntity;
import com.renrelix.android.fw2.helper.RequestEntity.Builder;
import com.renrelix.android.fw2.helper.RequestHelper;
import com.renrelix.android.fw2.helper.ResponseListener;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.JsonHelper;

import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

import unnamed.AppLaunchClickListener;
import unnamed.RankSubscribeClickListener;
import unnamed.AppLaunchOnClickListener;
import unnamed.RankDownloadClickListener;
import unnamed.RelativeItemHolder;
import unnamed.ImageTextItemHolder;

/**
 * 
 * @desc:排行列表
 * @file:RankListAdapter.java
 * @package:com.bradavia.android.adapter
 */
public class RankListAdapter extends AbstractRefreshAdapter<RankListDetailEntity> implements ResponseListener {

	/** 当前上下文 **/
	private Context context;
	/** 实体源 **/
	private List<RankListDetailEntity> items;
	/** 总类别 **/
	private String category;

	/** 图片加载器 **/
	private FinalBitmap imageLoader;
	/** 第一个类型 **/
	private final int typeFirst = 0;
	/** 第二个类型 **/
	private final int typeSecond = 1;
	/** 第三个类型 **/
	private final int typeThird = 2;

	/**
	 * 取出适配器的上下文，供点击监听使用
	 * @param adapter
	 *            适配器
	 * @return 上下文
	 */
	public static Context getContext(RankListAdapter adapter) {
		return adapter.context;
	}

	/**
	 * 构造函数
	 * @param context
	 *            上下文环境
	 * @param items
	 *            实体源
	 * @param category
	 *            总类别
	 */
	public RankListAdapter(Context context, List<RankListDetailEntity> items, String category) {
		super(context);
		this.context = context;
		this.items = items;
		this.category = category;
		// The loader from ProjectApplication gets a load-fail image here, and getSecondView sets
		// the same image again before each display.
		imageLoader = ProjectApplication.getsFinalBitmap();
		imageLoader.configLoadfailImage(R.drawable.img_default_head);
	}

	@Override
	public int getItemViewType(int position) {		
		
		// Only the category "本周最热" uses type 0, and only for positions 0 to 2. For example,
		// position 2 gives 0 and position 3 gives 1, and every other category returns 1 for all
		// rows.
		if (this.category.equals("本周最热"))
		{
			if (position <=2)
			{
				return 0;
			}else
			{
				return 1;
			}
		}else
		{
			return 1;
		}


	}

	@Override
	public int getViewTypeCount() {
		// Two matches the only values getItemViewType returns, 0 and 1. The list then keeps a
		// separate recycle pool per layout, so a recycled view carries the holder type its branch
		// casts to.
		return 2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The cases use typeFirst (0) and typeSecond (1), and any other type would return
		// convertView unchanged.
		switch (getItemViewType(position)) {
		case typeFirst:
			convertView = getFirstView(position, convertView, parent);			
			break;
		case typeSecond:
			convertView = getSecondView(position, convertView, parent);
			break;
		}
		return convertView;
	}

	/**
	 * 
	 * @desc:获取第一种类型的View
	 * @fun:getFirstView
	 * @return:View
	 * @param position
	 * @param convertView
	 * @param parent
	 * @return
	 */
	public View getFirstView(int position, View convertView, ViewGroup parent) {
		RelativeItemHolder viewHolder = null;		
		if (Helper.isNull(convertView)) {
			viewHolder = new RelativeItemHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_relative, null);
			viewHolder.avatarView = (ImageView) convertView.findViewById(R.id.relative_avatar);
			viewHolder.badgeView = (ImageView) convertView.findViewById(R.id.relative_badge);
			viewHolder.titleText = (TextView) convertView.findViewById(R.id.text_title);
			viewHolder.subtitleText = (TextView) convertView.findViewById(R.id.text_subtitle);
			viewHolder.leftLayout = (RelativeLayout) convertView.findViewById(R.id.relative_left_layout);
			viewHolder.rightLayout = (RelativeLayout) convertView.findViewById(R.id.relative_right_layout);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (RelativeItemHolder) convertView.getTag();
		}

		// The avatar view holds the trophy image set below, and it is hidden when the category
		// equals "最新上架".
		if(this.category.equals("最新上架"))
		{
			viewHolder.avatarView.setVisibility(View.GONE);
		}else
		{
			// 设置奖杯图示
			viewHolder.avatarView.setVisibility(View.VISIBLE);
		}



		// Positions 0, 1 and 2 get the first, second and third trophy drawables, and type 0 rows
		// are only ever positions 0 to 2.
		switch (position){
		case 0:
			viewHolder.avatarView.setImageResource(R.drawable.ranking_first);
			break;
		case 1:
			viewHolder.avatarView.setImageResource(R.drawable.ranking_second);
			break;
		case 2:
			viewHolder.avatarView.setImageResource(R.drawable.ranking_third);
			break;
		}

		// 显示游戏状态
		RankListDetailEntity detailEntity = getItem(position);
		String packageName = detailEntity.getPackageName();
		boolean installed = false;

		// 显示游戏图标
		imageLoader.display(viewHolder.badgeView, detailEntity.getIcon());
		// 显示游戏名称
		viewHolder.titleText.setText(detailEntity.getProductName());
		// 显示下载数
		viewHolder.subtitleText.setText(detailEntity.getDownNum());
		// These defaults are applied on every bind so a recycled row does not keep the previous
		// row's install state. The check below overrides them only for an installed package.
		viewHolder.leftLayout.setVisibility(View.VISIBLE);
		viewHolder.rightLayout.setVisibility(View.GONE);
		if (Helper.isNotEmpty(packageName) || Helper.isNotNull(packageName)){
			// An installed app shows the right layout and an app that is not installed shows the
			// left one. installed records which case applies.
			if (IsGameHelper.isAppExiest(context, packageName)){
				installed = true;
				viewHolder.leftLayout.setVisibility(View.GONE);
				viewHolder.rightLayout.setVisibility(View.VISIBLE);
			}else{
				viewHolder.leftLayout.setVisibility(View.VISIBLE);
				viewHolder.rightLayout.setVisibility(View.GONE);
			}
		}

		// 绑定事件
		if (installed)
		{
			// The click listener goes on whichever layout was made visible above. It launches the
			// package when installed is true and subscribes to the entity otherwise.
			viewHolder.rightLayout.setOnClickListener(new AppLaunchClickListener(this,packageName));
		}else{
			viewHolder.leftLayout.setOnClickListener(new RankSubscribeClickListener(this,detailEntity));
		}


		return convertView;
	}

	/**
	 * 
	 * @desc:获取第二种类型的View
	 * @fun:getSecondView
	 * @return:View
	 * @param position
	 * @param convertView
	 * @param parent
	 * @return
	 */
	public View getSecondView(int position, View convertView, ViewGroup parent) {
		ImageTextItemHolder viewHolder = null;
		
		if (Helper.isNull(convertView)) {
			viewHolder = new ImageTextItemHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_image_text_layout, null);

			viewHolder.titleText = (TextView) convertView.findViewById(R.id.text_rank);
			viewHolder.iconOne = (ImageView) convertView.findViewById(R.id.image_icon);
			viewHolder.subtitleText = (TextView) convertView.findViewById(R.id.text_name);
			viewHolder.iconTwo = (ImageView) convertView.findViewById(R.id.icon_right);
			viewHolder.iconThree = (ImageView) convertView.findViewById(R.id.icon_done);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ImageTextItemHolder) convertView.getTag();
		}

		if(this.category.equals("最新上架"))
		{
			viewHolder.titleText.setVisibility(View.GONE);
		}else
		{
			viewHolder.titleText.setVisibility(View.VISIBLE);
		}


		// 显示游戏状态

		RankListDetailEntity rankDetailEntity = null;
		rankDetailEntity = getItem(position);

		// The rank label below shows position + 1, so the row at position 0 reads "1".
		String packageName = rankDetailEntity.getPackageName();
		boolean installed = false;

		// 显示排名
		viewHolder.titleText.setText(String.valueOf(position+1));
		// 显示图标
		imageLoader.configLoadfailImage(R.drawable.img_default_head);
		imageLoader.display(viewHolder.iconOne, rankDetailEntity.getIcon());
		// 显示名称
		viewHolder.subtitleText.setText(rankDetailEntity.getProductName());

		// iconTwo shown and iconThree hidden are the defaults on each bind, and an installed
		// package swaps them. The listener below goes on the icon that is then visible: launch
		// when installed, download otherwise.
		viewHolder.iconTwo.setVisibility(View.VISIBLE);
		viewHolder.iconThree.setVisibility(View.GONE);
		if (Helper.isNotEmpty(packageName) || Helper.isNotNull(packageName)) {
			if (IsGameHelper.isAppExiest(context, packageName)){
				installed = true;
				viewHolder.iconTwo.setVisibility(View.GONE);
				viewHolder.iconThree.setVisibility(View.VISIBLE);
			}else{
				viewHolder.iconTwo.setVisibility(View.VISIBLE);
				viewHolder.iconThree.setVisibility(View.GONE);				
			}			
		}
		
		if (installed)
		{
			viewHolder.iconThree.setOnClickListener(new AppLaunchOnClickListener(this,packageName));
		}else{
			viewHolder.iconTwo.setOnClickListener(new RankDownloadClickListener(this,rankDetailEntity));
		}

		return convertView;
	}


	@Override
	public boolean onResponseSuccess(int method, String json, Object... args) {
		// The JSON is parsed into BaseRespEntity, and a null result returns false. Otherwise the
		// reply counts as success only when resultCode equals "0". Calling equals on the literal
		// makes a null resultCode return false instead of throwing.
		BaseRespEntity baseRespEnitity = JsonHelper.fromJson(json, BaseRespEntity.class);

		// 转换实体
		if (Helper.isNull(baseRespEnitity)) {
			return false;
		} else {
			// 取出状态码
			String resultCode = baseRespEnitity.getResultCode();
			return "0".equals(resultCode);
		}
	}

	@Override
	public boolean onResponseError(int method, String json, VolleyError error, Object... args) {

		// Errors are reported as not handled by returning false, with no other action.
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
		// The request carries the given header string, URL and parameter map, decrypt method 2,
		// the decrypt key and the decode prefix "2". The overload without a header passes
		// ProjectHelper.getUserAgent1() as the header.
		RequestEntity entity = new Builder()
								.setUrl(url)
								.setRequestHeader(headerString)
								.setRequestParamsMap(map)
								.setDecryptMethod(2)
								.setDecryptKey("YOUR_DES_KEY")
								.setDecodePrefix(String.valueOf(2))
								.getRequestEntity();
		// This adapter is the ResponseListener, so its onResponseSuccess and onResponseError
		// handle the reply, and args are handed to RequestHelper.get with it.
		RequestHelper.get(entity, this, args);
	}
}
