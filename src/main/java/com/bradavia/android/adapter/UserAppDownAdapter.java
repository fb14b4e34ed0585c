/*
 * Shows app tasks as list rows whose reward text, button label, colors and background are chosen
 * from whether the app is installed and from the item's down, downPhone and bean-claimed flags.
 * Icons load through the FinalBitmap passed to the constructor, which sets its load-failure image.
 * Each button click goes to an AppTaskDownloadClickListener built with this adapter and the row's
 * values. The adapter also sends GET requests with itself as the ResponseListener;
 * onResponseSuccess reads the first extra argument as a request type and handles only 10001, a
 * reward claim.
 */
package com.bradavia.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bradavia.android.R;
import com.bradavia.android.entity.response.AppTaskListRespEntity;
import com.bradavia.android.entity.response.CommonDataIsIntEntity;
import com.bradavia.android.helper.ProjectHelper;
import com.bradavia.android.widget.RoundAngleImageView;
import com.renrelix.android.fw2.helper.RequestEntity;
import com.renrelix.android.fw2.helper.RequestHelper;
import com.renrelix.android.fw2.helper.ResponseListener;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.JsonHelper;
import com.renrelix.android.fw2.utils.ProgressDialogHelper;
import com.renrelix.android.fw2.utils.ToastHelper;

import java.util.HashMap;

import net.tsz.afinal.FinalBitmap;

import unnamed.AppTaskDownloadClickListener;
import unnamed.AppTaskViewHolder;

public class UserAppDownAdapter extends AbstractRefreshAdapter<AppTaskListRespEntity> implements ResponseListener {
	private Context context;
	/**
	 * The constructor sets the load-failure image on this instance, so that setting is not local
	 * to this adapter if the loader is shared.
	 */
	private FinalBitmap imageLoader;

	/**
	 * 供点击监听获取适配器的上下文
	 */
	public static Context getAdapterContext(UserAppDownAdapter adapter) {
		// Lets code that holds only the adapter reach its private context.
		return adapter.context;
	}

	public UserAppDownAdapter(Context context, FinalBitmap bitmap) {
		super(context);
		this.context 		= context;
		this.imageLoader 	= bitmap;
		
		bitmap.configLoadfailImage(R.drawable.ic_interest_category_default);
	}

	@Override
	public View getView(int position, View view, ViewGroup group) {
		AppTaskViewHolder appTaskHolder = null;
		if (Helper.isNull(view)) {
			view = RelativeLayout.inflate(context, R.layout.adapter_user_app_down, null);
			appTaskHolder = new AppTaskViewHolder();

			appTaskHolder.icon 		= (RoundAngleImageView) view.findViewById(R.id.iv_app_task_icon);
			appTaskHolder.title 	= (TextView) view.findViewById(R.id.tv_app_task_title);
			appTaskHolder.subtitle 	= (TextView) view.findViewById(R.id.tv_app_task_subitle);
			appTaskHolder.status 	= (TextView) view.findViewById(R.id.tv_app_task_status);
			appTaskHolder.button 	= (Button) view.findViewById(R.id.bt_app_task_down);

			view.setTag(appTaskHolder);
		}
		
		appTaskHolder = (AppTaskViewHolder) view.getTag();
		// Runs on every bind, including reused rows, so the button's double-click guard is applied
		// each time the row is bound.
		ProjectHelper.disableViewDoubleClick(appTaskHolder.button);

		AppTaskListRespEntity item = null;
		
		item = getItem(position);
		// A null item skips all binding and the view is returned as it came in.
		if (Helper.isNotNull(item)) {
			String appTitle 		= item.getTaskTitle();
			item.getGaoBeans();
			String appId 			= item.getAppPackName();
			imageLoader.display(appTaskHolder.icon, item.getIcon());

			appTaskHolder.title.setText(appTitle);
			
			if (!item.getConditions().equals("")) {
				appTaskHolder.subtitle.setText("获取条件：" + item.getConditions());
			}
			
			// For example, 50 beans gives "50搞豆" and a status of "+50搞豆"; the status is set only
			// when the task reward string is non-empty.
			String gaodou = item.getGaoBeans()+"搞豆";
			if(!item.getTaskReward().equals("")){
				if(item.isIsDown()){
					appTaskHolder.status.setText("+"+gaodou);
				}else{
					appTaskHolder.status.setText("+"+gaodou);
				}
			}
			// Install state is checked on each bind rather than stored, so rebinding after an
			// install changes the button.
			boolean isInstalled = ProjectHelper.isInstallByread(this.context, item.getAppPackName());
			// Held in finals because they are handed to the click listener built at the end of the
			// method.
			final String appUrl = item.getAppUrl();
			final String appPackageName = item.getAppPackName();
			final boolean isDown = item.isIsDown();
			final String GiftId = item.getAppId();
			// appId holds the package name, not getAppId; an empty package name skips every
			// install check and shows the download label with the get background.
			if (appId.length() > 0) {
				// With downPhone set, an installed app shows the claim-reward label and a missing
				// app shows the open label, both with textColor3 and the same background.
				if(item.isDownPhone()){ //下载提交
					if (isInstalled){
						appTaskHolder.button.setText("领取奖励");
						appTaskHolder.status.setTextColor(context.getResources().getColor(R.color.textColor3));
						appTaskHolder.button.setBackgroundResource(R.drawable.bt_app_status_down_get);

					}else{
						appTaskHolder.button.setText("打开");
						appTaskHolder.status.setTextColor(context.getResources().getColor(R.color.textColor3));
						appTaskHolder.button.setBackgroundResource(R.drawable.bt_app_status_down_get);
					}
				}else{
					// Installed and claimed gives the already-claimed label with textColor17 and
					// the get background; installed and unclaimed gives claim reward if isDown,
					// else open; not installed gives download, with textColor17 if claimed and
					// textColor3 otherwise.
					if (isInstalled) {
						if(item.isIsGetBeans()){ //领取后
							appTaskHolder.button.setText("已领取");
							appTaskHolder.status.setTextColor(context.getResources().getColor(R.color.textColor17));
							appTaskHolder.button.setBackgroundResource(R.drawable.bt_app_status_get);
						}else{
							if(isDown){
								appTaskHolder.button.setText("领取奖励");
								appTaskHolder.status.setTextColor(context.getResources().getColor(R.color.textColor3));
								appTaskHolder.button.setBackgroundResource(R.drawable.bt_app_status_down_get);
							}else{
								//手机安装未提交时
								appTaskHolder.button.setText("打开");
								appTaskHolder.status.setTextColor(context.getResources().getColor(R.color.textColor3));
								appTaskHolder.button.setBackgroundResource(R.drawable.bt_app_status_down_get);
							}
						}
					}else{
						appTaskHolder.button.setText("下载");
						if(item.isIsGetBeans()){//下载后是否领取
							appTaskHolder.status.setTextColor(context.getResources().getColor(R.color.textColor17));
							appTaskHolder.button.setBackgroundResource(R.drawable.bt_app_status_down);
						}else{ //下载
							appTaskHolder.status.setTextColor(context.getResources().getColor(R.color.textColor3));
							appTaskHolder.button.setBackgroundResource(R.drawable.bt_app_status_down);
						}
					}
				}
			}else{
				appTaskHolder.button.setText("下载");
				appTaskHolder.status.setTextColor(context.getResources().getColor(R.color.textColor3));
				appTaskHolder.button.setBackgroundResource(R.drawable.bt_app_status_get);
			}
			// Set after all branches so every path ends with the same button text color.
			appTaskHolder.button.setTextColor(context.getResources().getColor(R.color.textColor26));
			
			//监听
			appTaskHolder.button.setOnClickListener(new AppTaskDownloadClickListener(this,appUrl,isDown,item,appPackageName,GiftId));
		}

		return view;
	}
	
	/**
	 * 发送GET请求，结果回调到本适配器
	 * 
	 * @param requestKey
	 * @param url
	 * @param params
	 * @param args
	 */
	public void get(String requestKey,String url, HashMap<String, String> params, Object... args) {
		// The request key becomes the request header and this adapter the listener;
		// onResponseSuccess reads args[0] as the request type, so callers wanting claim handling
		// pass 10001 first.
		RequestHelper.get(new RequestEntity.Builder().setUrl(url).setRequestHeader(requestKey).setRequestParamsMap(params)
				.getRequestEntity(), UserAppDownAdapter.this, args);
	}
	
	/**
	 * 使用默认请求头发送GET请求
	 * 
	 * @param url
	 * @param params
	 * @param args
	 */
	public void get(String url, HashMap<String, String> params, Object... args) {
		get(ProjectHelper.getUserAgent1(),url, params, args);
	}

	@Override
	public boolean onResponseSuccess(int resultCode, String result, Object... args) {
		// Stays true for missing arguments and unknown types; false is returned only when a claim
		// response cannot be parsed.
		boolean resultb = true;
		int type = 0;
		if (Helper.isNotNull(args)) {
			// args[0] must be an Integer or the cast fails; an empty array gives type 0, which
			// matches no case.
			type = args.length != 0 ? (Integer) args[0] : 0;
		} else {
			return resultb;
		}
		switch (type) {
		case 10001: // 领取奖励请求
			CommonDataIsIntEntity isB = JsonHelper.fromJson(result, CommonDataIsIntEntity.class);
			// On unparsable JSON the progress dialog is dismissed before returning false; the
			// success path does not dismiss it here.
			if(Helper.isNull(isB)) {
				resultb = false;
				ProgressDialogHelper.dismissProgressDialog();
				return resultb;
			} else {
				String resultMessage = isB.getResultMessage();
				// Success is judged by an exact match of the server's result message; any other
				// message shows the error toast.
				if(resultMessage.equals("调用成功")){
					ToastHelper.showLongToast("领取成功");
				}else{
					ToastHelper.showLongToast("领取出错");
				}
			}
			break;
		}
		return resultb;
	}

	@Override
	public boolean onResponseError(int resultCode, String result, VolleyError volleyError, Object... args) {
		// Every error returns false with no further handling here.
		return false;
	}

}
