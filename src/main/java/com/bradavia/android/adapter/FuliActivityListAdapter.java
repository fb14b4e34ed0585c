/*
 * Shows a list of activities, each with a square icon, the activity name, and a status line built
 * from its start or end time and its surplus-time code. The constructor sets the bitmap loader's
 * placeholder image and keeps the window manager used to size the icons. praiseAction sends a like
 * request tagged 1015 through the get overloads, which add the user agent and route replies back
 * to this adapter. onResponseSuccess reports the outcome by toast and, on success, refreshes the
 * list and scrolls it to scrollPosition. A click on a row goes to a detail listener built from the
 * adapter and that row's item.
 */
package com.bradavia.android.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bradavia.android.R;
import com.bradavia.android.app.ProjectApplication;
import com.bradavia.android.entity.response.ActivityWeekRespEntity;
import com.bradavia.android.entity.response.ZanEntity;
import com.bradavia.android.helper.OperateHelper;
import com.bradavia.android.helper.ProjectHelper;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renrelix.android.fw2.helper.RequestEntity;
import com.renrelix.android.fw2.helper.RequestHelper;
import com.renrelix.android.fw2.helper.ResponseListener;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.JsonHelper;
import com.renrelix.android.fw2.utils.ToastHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;

import unnamed.FuliActivityDetailClickListener;
import unnamed.FuliItemViewHolder;

public class FuliActivityListAdapter extends
		AbstractRefreshAdapter<ActivityWeekRespEntity> implements
		ResponseListener {
	private Context			context;
	WindowManager			windowManager	= null;
	/**
	 * Position the list scrolls to after a successful like. Nothing in this class assigns it, so
	 * it stays 0 unless it is set from elsewhere in the package.
	 */
	int						scrollPosition;
	PullToRefreshListView	listView;

	public static Context getContext(FuliActivityListAdapter adapter) {
		return adapter.context;
	}

	public FuliActivityListAdapter(Context context,
			PullToRefreshListView listView) {
		super(context);
		this.context = context;
		this.listView = listView;
		// Sets the placeholder image shown while row icons load.
		ProjectApplication.getsFinalBitmap().configLoadingImage(
				R.drawable.dynamic_list_item_topic_default_layout);
		windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);

	}

	@SuppressLint("SimpleDateFormat")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FuliItemViewHolder viewHolder;
		// A null convertView means a new row is inflated and its views are looked up once into the
		// holder; a recycled row reads the holder back from its tag.
		if (Helper.isNull(convertView)) {
			convertView = RelativeLayout.inflate(context,
					R.layout.welfare_item_layout, null);
			viewHolder = new FuliItemViewHolder();
			viewHolder.imageView = (ImageView) convertView
					.findViewById(R.id.welfare_activity_bground_pic);
			viewHolder.titleView = (TextView) convertView
					.findViewById(R.id.welfare_activity_name);
			viewHolder.dateView = (TextView) convertView
					.findViewById(R.id.welfare_activity_date);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (FuliItemViewHolder) convertView.getTag();
		}

		final ActivityWeekRespEntity item = getItem(position);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The icon side is the display width divided by 4.57 and truncated to an int, and the
		// height matches it, so the icon is square. A 1080-pixel-wide display gives 236 by 236.
		params.width = (int) (windowManager.getDefaultDisplay().getWidth() / 4.57);
		params.height = params.width;
		viewHolder.imageView.setLayoutParams(params);
		ProjectApplication.getsFinalBitmap().display(viewHolder.imageView,
				item.getIcon());
		// dateView receives the activity name, while titleView gets the status line chosen below.
		viewHolder.dateView.setText(item.getActionName());

		String startTime = item.getStartTime();
		String endTime = item.getEndTime();
		String startDate = startTime.substring(0, 10);
		// Drops the first five characters and the last three, so a value shaped YYYY-MM-DD
		// hh:mm:ss keeps MM-DD hh:mm. A string shorter than 8 characters makes substring throw.
		String startMonthDayTime = startTime.substring(5, startTime.length() - 3);
		String startTrimmed;
		// One leading zero is removed from the month, so 0M becomes M, while a two-digit month is
		// kept as it is.
		if (startMonthDayTime.substring(0, 1).equals("0")) {
			startTrimmed = startMonthDayTime.substring(1);
		} else {
			startTrimmed = startMonthDayTime;
		}
		// The hyphen becomes 月 and the space becomes 日 plus a space, so MM-DD hh:mm reads M月DD日
		// hh:mm. After the cut, only one hyphen and one space remain to replace.
		String startLabel = startTrimmed.replace("-", "月").replace(" ", "日 ");
		// The end cut uses the end string's own length.
		String endMonthDayTime = endTime.substring(5, endTime.length() - 3);
		String endTrimmed;
		// Same leading-zero rule as for the start label.
		if (endMonthDayTime.substring(0, 1).equals("0")) {
			endTrimmed = endMonthDayTime.substring(1);
		} else {
			endTrimmed = endMonthDayTime;
		}
		String endLabel = endTrimmed.replace("-", "月").replace(" ", "日 ");

		// A surplus code of -1 shows the start label with 开始, -2 shows the fixed ended text, and
		// any other value shows the end label with 结束.
		switch (item.getSurplusTime()) {
		case -1:
			viewHolder.titleView.setText(startLabel + "  开始");
			break;
		case -2:
			viewHolder.titleView.setText("活动已结束");
			break;
		default:
			viewHolder.titleView.setText(endLabel + "  结束");
			break;
		}

		convertView
				.setOnClickListener(new FuliActivityDetailClickListener(FuliActivityListAdapter.this,item));
		return convertView;
	}

	/**
	 * Whole days from nowMillis in ms to endTime; 36 hours gives "1天后结束", and anything under a day
	 * either way truncates to 0. A parse failure leaves diff 0.
	 */
	private String formatRemainingTime(final String endTime, final long nowMillis,
			SimpleDateFormat format) {
		String daysText = "";
		long diff = 0;
		long days = 0;
		long hours = 0;
		long minutes = 0;
		long seconds = 0;

		try {
			diff = format.parse(endTime).getTime() - nowMillis;
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Long division truncates toward zero, so a past end time also gives negative days: -50
		// hours gives -2 and the text -2天后结束.
		days = diff / 1000 / 60 / 60 / 24;

		// Hours left after removing whole days; 50 hours gives days 2 and hours 2.
		hours = diff / 1000 / 60 / 60 - 24 * days;

		minutes = diff / 1000 / 60 - 60 * hours - 24 * days * 60;

		seconds = diff / 1000 - minutes * 60 - hours * 60 * 60 - 24 * days * 60 * 60;

		daysText = String.valueOf(days);

		if (days == 0) {
			return "今天结束";
		} else {
			return daysText + "天后结束";
		}

	}

	@Override
	public boolean onResponseSuccess(int requestCode, String response,
			Object... args) {
		// Replies that are untagged or carry another tag skip the like branch and only dismiss the
		// progress dialog.
		int requestId = args.length != 0 ? (Integer) args[0] : 0;
		if (requestId == 1015)
		{

			ZanEntity entity = JsonHelper.fromJson(response, ZanEntity.class);
			if (Helper.isNull(entity)) {
				ToastHelper.showToast("亲~没赞成功哦");

				return false;
			}
			// A positive data value takes the success path, -1 shows the already-liked toast, and
			// 0 or any other negative shows the failure toast.
			if (entity.getData() > 0) {
				ToastHelper.showToast("亲~成功点赞！");
				// Starts a pull-to-refresh, then scrolls the inner list view to scrollPosition.
				listView.setRefreshing();
				listView.getRefreshableView().smoothScrollToPosition(
						scrollPosition);
			} else if (entity.getData() == -1) {
				ToastHelper.showToast("亲~已经赞过了哦");
			} else {
				ToastHelper.showToast("亲~没赞成功哦");
			}
		}
		OperateHelper.dismissProgressDialog();
		return true;
	}

	@Override
	public boolean onResponseError(int requestCode, String response,
			VolleyError error, Object... args) {

		// Any failed request returns false and does nothing else.
		return false;
	}

	private void praiseAction(String actionId) {
		HashMap<String, String> params = new HashMap<String, String>();
		// The id goes out as actionid; tag 1015 routes the reply to the like branch of
		// onResponseSuccess.
		params.put("actionid", actionId);
		get("http://card.example/App/BbsAppActionZan?isdrivers=1", params, 1015);
	}

	/**
	 * Adds the project user agent and forwards args unchanged, so the first of them becomes the
	 * requestId read in onResponseSuccess.
	 */
	public void get(String url, HashMap<String, String> params, Object... args) {
		get(ProjectHelper.getUserAgent1(), url, params, args);
	}

	public void get(String agent, String url, HashMap<String, String> params,
			Object... args) {
		// Registers this adapter as the listener, so both success and error replies come back to
		// the two callbacks above.
		RequestHelper.get(new RequestEntity.Builder()
				.setUrl(url)
				.setRequestHeader(agent)
				.setRequestParamsMap(params).setDecryptMethod(2)
				.setDecryptKey("DECRYPT_KEY_PLACEHOLDER")
				.setDecodePrefix(String.valueOf(2)).getRequestEntity(), this,
				args);
	}

}
