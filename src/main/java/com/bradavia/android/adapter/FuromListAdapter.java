/*
 * Renders forum plate rows and lets each row add or remove the user's collection of that plate
 * over the network. getView binds a PlateEntity to a recycled row and picks the button label from
 * the item's isCollection flag and the listType. It also attaches click listeners built with this
 * adapter. The static accessors expose listType, context and collectPlate to code holding an
 * adapter reference. collectPlate sends the request through get, and onResponseSuccess then sends
 * UPDATE_FORUM_PLATE on the LocalBroadcastManager.
 */
package com.bradavia.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bradavia.android.R;
import com.bradavia.android.app.ProjectApplication;
import com.bradavia.android.entity.BaseRespEntity;
import com.bradavia.android.entity.response.PlateEntity;
import com.bradavia.android.helper.ProjectHelper;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.renrelix.android.fw2.helper.RequestEntity;
import com.renrelix.android.fw2.helper.RequestHelper;
import com.renrelix.android.fw2.helper.ResponseListener;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.JsonHelper;

import java.util.HashMap;

import net.tsz.afinal.FinalBitmap;

import unnamed.PlateEnterClickListener;
import unnamed.PlateFollowClickListener;
import unnamed.PlateItemViewHolder;

public class FuromListAdapter extends AbstractRefreshAdapter<PlateEntity> implements
		ResponseListener
{
	private Context context;
	/**
	 * Compared by value in getView: "99999" turns on the numbered rank badge and "88888" changes
	 * the followed button's label; any other value gets neither.
	 */
	private String listType;
	private PullToRefreshListView listView;
	FinalBitmap bitmapLoader;

	public static String getListType(FuromListAdapter adapter)
	{
		return adapter.listType;
	}

	/**
	 * Static bridge to the private collectPlate, so code outside the class can send the add or
	 * remove request for plate fid.
	 */
	public static void collectPlate(FuromListAdapter adapter, String fid, boolean follow)
	{
		adapter.collectPlate(fid, follow);
	}

	public static Context getContext(FuromListAdapter adapter)
	{
		return adapter.context;
	}

	public FuromListAdapter(Context context,
			PullToRefreshListView listView, String listType)
	{
		super(context);

		this.context = context;
		this.listType = listType;
		this.listView = listView;
		this.bitmapLoader = ProjectApplication.getsFinalBitmap();
		bitmapLoader.configLoadingImage(R.drawable.img_default_2);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Holder pattern: a row is inflated and its child views cached in the tag only when
		// convertView is null; recycled rows reuse the tag, so every view below must be set again
		// for each position.
		PlateItemViewHolder holder = null;
		if (Helper.isNull(convertView))
		{
			convertView = LayoutInflater.from(context).inflate(R.layout.item_plate_list, null);
			holder = new PlateItemViewHolder();
			holder.actionButton = (Button) convertView.findViewById(R.id.btn_follow);
			holder.imageView = (ImageView) convertView.findViewById(R.id.iv_image);
			holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_badge);
			holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
			holder.descView = (TextView) convertView.findViewById(R.id.tv_subtitle2);
			holder.countView = (TextView) convertView.findViewById(R.id.tv_subtitle);
			holder.container = (RelativeLayout) convertView.findViewById(R.id.fl_part1);
			convertView.setTag(holder);
		}
		else
		{
			holder = (PlateItemViewHolder) convertView.getTag();
		}
		final PlateEntity item = getItem(position);
		ImageLoader.getInstance().displayImage(item.getImageUrl(), holder.imageView);
		holder.titleView.setText(item.getName());
		// Colours only the number: "共 " is two characters, so the span runs from 2 to 2 plus the
		// digit count; with 128 total posts the text is "共 128 贴" and indices 2 to 5 are coloured.
		String count = "共 " + item.getTotalPosts() + " 贴";

		SpannableStringBuilder ssb_count = ProjectHelper.textStylesByColor(context,
				count, R.color.plate_list_count, 2, (2 + ("" + item.getTotalPosts()).length()));
		holder.countView.setText(ssb_count);

		// Same scheme with the three-character prefix "今日 ": 7 posts today colours index 3 to 4.
		String desc = "今日 " + item.getTodayPosts() + " 贴";
		SpannableStringBuilder ssb_desc = ProjectHelper.textStylesByColor(context,
				desc, R.color.plate_rank_new, 3, (3 + ("" + item.getTodayPosts()).length()));
		holder.descView.setText(ssb_desc);

		// Rank mode shows a 1-based position badge: positions 0 to 2 (ranks 1 to 3) get the top
		// background and position 3 onward gets the ordinary rank background; other list types
		// hide the badge container.
		if ("99999".equals(listType))
		{
			holder.container.setVisibility(View.VISIBLE);
			if (position + 1 > 3)
			{
				holder.container.setBackgroundResource(R.drawable.icon_rank_bg);
			}
			else
			{
				holder.container.setBackgroundResource(R.drawable.icon_top_bg);
			}
			holder.nameView.setText("" + (position + 1));
		}
		else
		{
			holder.container.setVisibility(View.GONE);
		}

		// Only an isCollection value of 1 counts as followed; 0 or any other value leaves follow
		// false.
		boolean isCollection = false;

		if (item.getIsCollection() == 0)
		{
			isCollection = false;

		}
		else if (1 == item.getIsCollection())
		{
			isCollection = true;
		}

		final boolean follow = isCollection;
		// Followed plates get white text on the collect background, labelled "取消收藏" in list type
		// "88888" and "进入" otherwise; unfollowed plates get "收藏" on the not-collect background.
		if (follow)
		{
			if ("88888".equals(listType))
			{
				holder.actionButton.setText("取消收藏");
				holder.actionButton.setTextColor(context.getResources().getColor(
						R.color.whith));
				holder.actionButton.setBackgroundResource(R.drawable.btn_shape_collect_bg);
			}
			else
			{
				holder.actionButton.setText("进入");
				holder.actionButton.setTextColor(context.getResources().getColor(
						R.color.whith));
				holder.actionButton.setBackgroundResource(R.drawable.btn_shape_collect_bg);
			}
		}
		else
		{
			holder.actionButton.setText("收藏");
			holder.actionButton.setTextColor(context.getResources().getColor(
					R.color.label_title_color));
			holder.actionButton.setBackgroundResource(R.drawable.btn_shape_notcollect_bg);
		}

		// Listeners are replaced on every bind, so a recycled row never keeps the previous item's
		// handler; follow captures the state shown at bind time.
		holder.actionButton.setOnClickListener(
				new PlateFollowClickListener(FuromListAdapter.this, holder, follow, item));

		convertView.setOnClickListener(new PlateEnterClickListener(FuromListAdapter.this, item));
		return convertView;
	}

	/**
	 * Inverts the given state into the server's operate code: follow true sends 0 and follow false
	 * sends 1. The request also carries action AddDelPlate, module app and the plate id fid. The
	 * analytics event is sent unconditionally right after get is called, whatever the request's
	 * outcome.
	 */
	private void collectPlate(String fid, boolean follow)
	{
		int collection = 1;
		if (follow)
			collection = 0;

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("a", "AddDelPlate");

		params.put("m", "app");
		params.put("fid", fid);
		params.put("operate", collection + "");
		get("http://appassistantapi.vendor.example/index.php?isdrivers=1", params);

		// 友盟统计
		ProjectHelper.sendUMengEvent(context, "001", "论坛收藏/取消");

	}

	/**
	 * Sends UPDATE_FORUM_PLATE through LocalBroadcastManager on every success callback, whatever
	 * the parsed entity holds, and returns true; the error callback returns false and sends
	 * nothing.
	 */
	@Override
	public boolean onResponseSuccess(int gact, String result,
			Object... otherArgs)
	{
		BaseRespEntity taskEntity = JsonHelper.fromJson(result, BaseRespEntity.class);
		if (Helper.isNotNull(taskEntity))
		{

		}
		Context cxt = context;
		LocalBroadcastManager ltb = LocalBroadcastManager.getInstance(cxt);
		Intent returnIntent = new Intent("UPDATE_FORUM_PLATE");
		ltb.sendBroadcast(returnIntent);
		return true;
	}

	@Override
	public boolean onResponseError(int gact, String result, VolleyError error,
			Object... otherArgs)
	{
		return false;
	}

	/**
	 * Overload that fills in the default user-agent header from ProjectHelper and forwards the
	 * extras unchanged.
	 */
	public void get(String url, HashMap<String, String> paramsMap,
			Object... extras)
	{
		get(ProjectHelper.getUserAgent1(), url, paramsMap, extras);
	}

	/**
	 * Builds a RequestEntity with decrypt method 2 and decode prefix "2" and registers this
	 * adapter as the response listener, so the outcome comes back through the two callbacks above.
	 */
	public void get(String ua, String url, HashMap<String, String> paramsMap,
			Object... otherArgs)
	{
		RequestEntity entity = new RequestEntity.Builder() //
				.setUrl(url) //
				.setRequestHeader(ua) //
				.setDecryptMethod(2) //
				.setRequestParamsMap(paramsMap) //
				.setDecryptKey("CHANGEME") //
				.setDecodePrefix(String.valueOf(2)) //
				.getRequestEntity();
		RequestHelper.get(entity, this, otherArgs);
	}

}
