/*
 * Lists game labels with subscribe controls and reports the subscription task over the network.
 * Construction calls loadTaskList, whose reply (tag 1056) fills typeIds with the task type ids
 * from the response. When a subscription reply succeeds and typeIds contains "16", finishTask
 * reports that task (tag 1058). A successful 1058 reply shows a completion hint and reloads the
 * task list. All requests go through the get overloads with this adapter as listener, and
 * onResponseSuccess tells replies apart by the Integer passed as the first extra.
 */
package com.bradavia.android.adapter;

import android.app.Activity;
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
import com.bradavia.android.entity.response.GameLabelEntity;
import com.bradavia.android.entity.response.TaskFinishRespEntity;
import com.bradavia.android.entity.response.TodayTaskRespEntity;
import com.bradavia.android.helper.OperateHelper;
import com.bradavia.android.helper.ProjectHelper;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renrelix.android.fw2.helper.RequestEntity;
import com.renrelix.android.fw2.helper.RequestHelper;
import com.renrelix.android.fw2.helper.ResponseListener;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.JsonHelper;
import com.renrelix.android.fw2.utils.ToastHelper;

import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

import unnamed.GameLabelClickListener;
import unnamed.GameLabelGameClickListener;
import unnamed.GameLabelItemClickListener;
import unnamed.GameLabelSubscribeClickListener;
import unnamed.GameLabelItemViewHolder;

public class GameLabelAdapter extends AbstractRefreshAdapter<GameLabelEntity>
		implements ResponseListener {
	private Context context;
	private PullToRefreshListView listView;
	private FinalBitmap bitmapLoader;
	/**
	 * Null until a 1056 reply arrives with a type list; a subscription that succeeds before then
	 * skips finishTask.
	 */
	private List<String> typeIds;

	public static Context getContext(GameLabelAdapter adapter) {
		return adapter.context;
	}

	public GameLabelAdapter(Context context, PullToRefreshListView listView) {
		super(context);
		this.context = context;
		this.listView = listView;
		loadTaskList();
		this.bitmapLoader = ProjectApplication.getsFinalBitmap();
		bitmapLoader.configLoadingImage(R.drawable.icon_game_label);

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		GameLabelItemViewHolder holder = null;
		if (Helper.isNull(convertView)) {

			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_game_label, null);
			holder = new GameLabelItemViewHolder();
			holder.iconView = (ImageView) convertView
					.findViewById(R.id.gamelabel_icon);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.gamelabel_title);
			holder.subscriptionNumView = (TextView) convertView
					.findViewById(R.id.gamelabel_title_subscriptionNum);
			holder.subscribeButton = (Button) convertView
					.findViewById(R.id.gamelabel_subscribed_button);
			holder.subscribedButton = (Button) convertView
					.findViewById(R.id.gamelabel_subscribe_button);

			convertView.setTag(holder);
		} else {
			holder = (GameLabelItemViewHolder) convertView.getTag();
		}

		final GameLabelEntity item = getItem(position);
		// A network load starts only for a non-empty icon containing "http"; anything else shows
		// the bundled icon_game_label drawable, which is also the loading placeholder.
		if (Helper.isNotEmpty(item.getIcon())&&item.getIcon().contains("http")) {
			bitmapLoader.display(holder.iconView, item.getIcon());
		} else {
			holder.iconView.setImageResource(R.drawable.icon_game_label);
		}

		holder.iconView.setOnClickListener(new GameLabelClickListener(
				GameLabelAdapter.this, item));
		holder.titleView.setOnClickListener(new GameLabelItemClickListener(
				GameLabelAdapter.this, item));
		holder.titleView.setText(item.getProductName());
		holder.subscriptionNumView.setText(item.getSubscriptionNum());
		// 0 shows the subscribe button; any other value shows the subscribed one and rewrites the
		// item's flag to 1, so the entity holds only 0 or 1 after its first bind.
		if (item.getIsSubscription() == 0) {
			holder.subscribeButton.setVisibility(View.VISIBLE);
			holder.subscribedButton.setVisibility(View.GONE);
		} else {
			holder.subscribeButton.setVisibility(View.GONE);
			holder.subscribedButton.setVisibility(View.VISIBLE);
			item.setIsSubscription(1);
		}

		// The subscribe listener also receives this row's holder; both listeners are rebuilt on
		// each bind because rows are recycled.
		holder.subscribeButton
				.setOnClickListener(new GameLabelSubscribeClickListener(
						GameLabelAdapter.this, item, holder));
		holder.subscribedButton
				.setOnClickListener(new GameLabelGameClickListener(
						GameLabelAdapter.this, item));
		return convertView;

	}

	@Override
	public boolean onResponseSuccess(int gact, String result, Object... params) {
		// The first extra is the Integer tag given to get; with no extras, what stays 0 and the
		// reply falls through to the subscription branch.
		int what = 0;
		if (params.length != 0) {
			what = ((Integer) params[0]).intValue();
		}

		if (what == 1056) {
			TodayTaskRespEntity taskEntity = JsonHelper.fromJson(result,
					TodayTaskRespEntity.class);
			if (Helper.isNotNull(taskEntity) && Helper.isNotNull(taskEntity.getTypeList())) {
				typeIds = taskEntity.getTypeList();
			}
			return true;
		} else if (what == 1058) {
			TaskFinishRespEntity taskEntity = JsonHelper.fromJson(result,
					TaskFinishRespEntity.class);
			// Success requires the result code to parse as the integer 0. The hint casts context
			// to Activity, so the adapter must be built with an Activity for this path. The task
			// list is then fetched again, refreshing typeIds.
			if (Helper.isNotNull(taskEntity) && Integer.parseInt(taskEntity.getResultCode()) == 0) {
				OperateHelper.showFinishTaskHint((Activity) context,
						taskEntity.getData());
				loadTaskList();
			}
			return true;
		} else {
			// An untagged reply is read as a subscription result: a null parse toasts "订阅失败" and
			// returns false, result code "0" toasts "订阅成功" and returns true, and any other code
			// toasts the server's message and returns false.
			BaseRespEntity resp = JsonHelper.fromJson(result,
					BaseRespEntity.class);

			if (Helper.isNull(resp)) {
				ToastHelper.showToast("订阅失败");
				return false;
			} else if ("0".equals(resp.getResultCode())) {
				ToastHelper.showToast("订阅成功");
				// 完成任务
				if (Helper.isNotEmpty(typeIds) && typeIds.contains("16") ) {
					finishTask();
				}
				return true;
			}
			ToastHelper.showToast(resp.getResultMessage());
			return false;
		}
	}

	private void loadTaskList() {
		get("http://card.vendor.example/app/NBbsMyTask?isdrivers=1",
				new HashMap<String, String>(),
				Integer.valueOf(1056));
	}

	private void finishTask() {
		HashMap<String, String> paramsMap = new HashMap<String, String>();
		// Reports task type 16; the 1058 tag routes the reply to the task-finish branch.
		paramsMap.put("typeid", "16");
		get("http://card.vendor.example/app/NBbsFinishTask?isdrivers=1", paramsMap,
				Integer.valueOf(1058));
	}

	@Override
	public boolean onResponseError(int gact, String result, VolleyError error,
			Object... otherArgs) {
		return false;
	}

	public void get(String url, HashMap<String, String> paramsMap,
			Object... extras) {
		get(ProjectHelper.getUserAgent1(), url, paramsMap, extras);
	}

	/**
	 * Builds the RequestEntity with decrypt method 2 and decode prefix "2"; otherArgs carries the
	 * tag that onResponseSuccess reads as params[0].
	 */
	public void get(String ua, String url, HashMap<String, String> paramsMap,
			Object... otherArgs) {
		RequestEntity entity = new RequestEntity.Builder() //
				.setUrl(url) //
				.setRequestHeader(ua) //
				.setRequestParamsMap(paramsMap) //
				.setDecryptMethod(2) //
				.setDecryptKey("CHANGEME") //
				.setDecodePrefix(String.valueOf(2)) //
				.getRequestEntity();
		RequestHelper.get(entity, this, otherArgs);
	}
}
