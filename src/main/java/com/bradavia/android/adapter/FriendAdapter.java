/*
 * Renders a list of user cards with an avatar, a name and a signature, and sends and handles the
 * friend and task requests behind them. Construction sends a task-list request tagged 1027, and
 * its reply fills taskTypes. A friend request goes out with no tag. When its reply reports success
 * and taskTypes holds "18", a follow-up tagged 1034 is sent, and that reply's success shows a hint
 * and reloads the task list. All three replies arrive at the same onResponseSuccess, which tells
 * them apart by the first extra argument.
 */
package com.bradavia.android.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bradavia.android.R;
import com.bradavia.android.entity.response.BaseRespEntity;
import com.bradavia.android.entity.response.TaskFinishRespEntity;
import com.bradavia.android.entity.response.TodayTaskRespEntity;
import com.bradavia.android.entity.response.UserEntity;
import com.bradavia.android.helper.OperateHelper;
import com.bradavia.android.helper.ProjectHelper;
import com.bradavia.android.widget.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.renrelix.android.fw2.helper.RequestEntity;
import com.renrelix.android.fw2.helper.RequestHelper;
import com.renrelix.android.fw2.helper.ResponseListener;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.JsonHelper;
import com.renrelix.android.fw2.utils.ToastHelper;

import java.util.HashMap;
import java.util.List;

import unnamed.FriendAddClickListener;
import unnamed.FriendInfoClickListener;
import unnamed.UserCardViewHolder;

public class FriendAdapter extends AbstractRefreshAdapter<UserEntity> implements ResponseListener{
	private Context				  				context;
	/**
	 * Task keys from the latest 1027 reply. This stays null until that reply arrives, and the 1034
	 * follow-up is sent only when it contains "18".
	 */
	private List<String>						taskTypes;

	/**
	 * Static accessor so code outside the class can read the private context from an adapter
	 * instance.
	 */
	public static Context getContext(FriendAdapter adapter) {
		return adapter.context;
	}

	/**
	 * Static bridge to the private requestFriend, so an outside holder of the adapter can start a
	 * friend request for a user id.
	 */
	public static void requestFriend(FriendAdapter adapter, String fid) {
		adapter.requestFriend(fid);
	}

	public FriendAdapter(Context context) {
		super(context);
		this.context = context;
		// The request goes out at construction, so taskTypes can still be null while the first
		// rows are shown; it is set later, in onResponseSuccess.
		loadTasks(); // 加载在线任务key
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		UserCardViewHolder viewHolder;
		// With no recycled row, inflate one, find its child views once and keep them in the tag; a
		// recycled row reuses the holder stored there.
		if (Helper.isNull(convertView)) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.friend_list_item_layout, null);
			viewHolder = new UserCardViewHolder();
			viewHolder.avatarView = (CircleImageView) convertView
					.findViewById(R.id.mate_avatar_layout);
			viewHolder.nameView = (TextView) convertView
					.findViewById(R.id.tenitmate_mate_nick_name_layout);
			viewHolder.infoView = (TextView) convertView
					.findViewById(R.id.mate_users_mate_info_layout);
			viewHolder.followButton = (Button) convertView
					.findViewById(R.id.mate_ill_follow_check_layout);
			viewHolder.rootView = convertView
					.findViewById(R.id.fragment_findmate_users_layout);
			
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (UserCardViewHolder) convertView.getTag();
		} 
		
		UserEntity userEntity = getItem(position);
			// The same id is handed to both click listeners set below.
			String fid = userEntity.getUserId(); // 好友用户id
			if (Helper.isNotEmpty(userEntity)) {
				ImageLoader.getInstance().displayImage(userEntity.getProfileURL(),
						viewHolder.avatarView);
				viewHolder.nameView.setText(userEntity.getUserName()); // 用户名
				viewHolder.infoView.setText(userEntity.getTag()); // 签名

			}
			
			// The last row hides rootView and every other row shows it. Both branches are needed
			// because a recycled row keeps whatever visibility it last had; with 5 items, only
			// position 4 is hidden.
			if (position == getCount() - 1) {
				viewHolder.rootView.setVisibility(View.INVISIBLE);
			} else {
				viewHolder.rootView.setVisibility(View.VISIBLE);
			}
			
			/** 添加好友 */
			viewHolder.followButton.setOnClickListener(new FriendAddClickListener(	
					FriendAdapter.this, fid));
			
			/** 跳转好友个人信息 */
			viewHolder.avatarView.setOnClickListener(new FriendInfoClickListener(
					FriendAdapter.this, fid));
			
		return convertView;
	}
	
	@Override
	public boolean onResponseSuccess(int requestCode, String response,
			Object... args) {
		// The first extra argument is the tag given to RequestHelper.get. A request sent without
		// one, as requestFriend does, reads as 0 and falls to the last branch.
		int requestId = args.length != 0 ? (Integer) args[0] : 0;
		TaskFinishRespEntity respEntity ;
		if (requestId == 1027) {
			TodayTaskRespEntity taskEntity = JsonHelper.fromJson(response,TodayTaskRespEntity.class);
			// A null reply keeps the previous taskTypes.
			if (Helper.isNotNull(taskEntity)) {
				taskTypes = taskEntity.getTypeList(); // 获取在线任务key
			}
		} else if (requestId == 1034) {
			respEntity = JsonHelper.fromJson(response,TaskFinishRespEntity.class);
			// Only a parsed reply whose result code is the string "0" shows the hint and reloads
			// the tasks, so taskTypes is fetched again after a completed task.
			if(Helper.isNotNull(respEntity) && "0".equals(respEntity.getResultCode())){   //服务器给出结果任务已完成时
				OperateHelper.showFinishTaskHint((Activity) context, respEntity.getData());
				loadTasks(); // 再次获取在线任务key
			}
		} else {
			// This branch handles the untagged friend reply. The dialog is dismissed first, so it
			// also closes when parsing fails and false is returned.
			OperateHelper.dismissProgressDialog();
			BaseRespEntity respEntity1 = JsonHelper.fromJson(response,BaseRespEntity.class);
			if (Helper.isNull(respEntity1)) {
				return false;
			} else {
				// The code is compared as a number, so "00" also counts as success; any other code
				// shows the server's own message.
				if (Integer.parseInt(respEntity1.getResultCode()) == 0) {
					ToastHelper.showToast(R.string.friend_list_add_friend_success);
					// The follow-up is sent only when the task list has loaded and holds "18". Its
					// tag, 1034, routes the reply to the middle branch.
					if (Helper.isNotEmpty(taskTypes) && taskTypes.contains("18")) {
						HashMap<String, String> params = new HashMap<String, String>();
						params.put("typeid", "18");
						RequestHelper.get(
								new RequestEntity.Builder()
										.setUrl("http://card.example/app/NBbsFinishTask?isdrivers=1")
										.setRequestHeader(ProjectHelper.getUserAgent1())
										.setRequestParamsMap(params)
										.getRequestEntity(), this,1034);

					}
				} else {
					ToastHelper.showToast(respEntity1.getResultMessage());
				}
			}
		}
		return true;
	}

	@Override
	public boolean onResponseError(int requestCode, String response,
			VolleyError error, Object... args) {
		OperateHelper.dismissProgressDialog();
		// Only untagged failures, which here means the friend request, show the error toast.
		// Failed 1027 and 1034 requests only dismiss the dialog.
		int requestId = args.length != 0 ? (Integer) args[0] : 0;
		if (requestId == 0) {
			ToastHelper.showToast(R.string.friend_list_add_friend_error);
		}
		return true;
	}

	/**添加好友*/
	private void requestFriend(String fid) {
		String module = "member";
		String action = "MemberFrend";

		HashMap<String, String> params = new HashMap<String, String>();

		// The a and m parameters carry the action and module names above, and frienduid carries
		// the target user id.
		params.put("a", action);
		params.put("m", module);
		params.put("frienduid", fid);
		// No tag is passed, so the reply arrives with empty args and is handled as requestId 0.
		RequestHelper.get(new RequestEntity.Builder()
				.setUrl("http://appassistantapi.example/index.php?isdrivers=1")
				.setRequestHeader(ProjectHelper.getUserAgent1())
				.setRequestParamsMap(params).setDecryptMethod(2)
				.setDecryptKey("DECRYPT_KEY_PLACEHOLDER")
				.setDecodePrefix(String.valueOf(2)).getRequestEntity(), this);
	}
	
	/** 验证在线任务 */
	private void loadTasks() {
		// Sent with an empty parameter map; tag 1027 routes the reply to the branch that sets
		// taskTypes.
		HashMap<String, String> params = new HashMap<String, String>();
		RequestHelper.get(new RequestEntity.Builder()
				.setUrl("http://card.example/app/NBbsMyTask?isdrivers=1")
				.setRequestHeader(ProjectHelper.getUserAgent1())
				.setRequestParamsMap(params).setDecryptMethod(2)
				.setDecryptKey("DECRYPT_KEY_PLACEHOLDER")
				.setDecodePrefix(String.valueOf(2)).getRequestEntity(), this,1027);
	}
}
