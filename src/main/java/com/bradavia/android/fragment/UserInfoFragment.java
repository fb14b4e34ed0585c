/*
 * Shows another forum user's profile and lets the viewer add that user as a friend. The user id
 * comes from the fragment arguments and drives both the profile request and the add-friend
 * request. Every server reply arrives in onResponseSuccess or onResponseError, and the handler
 * tells replies apart by the request id passed as the last argument to get, which comes back as
 * params[0]. The task list fetched alongside the profile is kept in taskTypes. A successful
 * add-friend reply uses it to report task "18" as done, which then reloads the task list.
 */
package com.bradavia.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bradavia.android.BaseFragment;
import com.bradavia.android.R;
import com.bradavia.android.data.CurrentUser;
import com.bradavia.android.entity.response.BaseRespEntity;
import com.bradavia.android.entity.response.TaskFinishRespEntity;
import com.bradavia.android.entity.response.TodayTaskRespEntity;
import com.bradavia.android.entity.response.UserEntity;
import com.bradavia.android.entity.response.UserInfoRespEntity;
import com.bradavia.android.helper.OperateHelper;
import com.bradavia.android.helper.ProjectHelper;
import com.bradavia.android.widget.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.JsonHelper;
import com.renrelix.android.fw2.utils.ToastHelper;

import java.util.HashMap;
import java.util.List;

import unnamed.UserInfoClickListener;

/**
 * 描述:用户资料
 * Fragment
 * 功能:(1)显示用户资料信息
 * (2)添加好友
 */
public class UserInfoFragment extends BaseFragment
{
	private CircleImageView avatarImage;
	private TextView userNameText;
	private TextView gao7BeansText;
	private TextView integralText;
	private TextView manValueText;
	private TextView levelText;

	/**
	 * Id of the user whose profile is shown, read from the arguments in onCreate. It is sent as
	 * userId when loading the profile and as frienduid when adding a friend.
	 */
	private String bbsUserId;
	/**
	 * When true, onCreateOptionsMenu hides the add item.
	 */
	private boolean isFromMyFriend = false;
	/**
	 * Task type ids from the latest task-list reply. It stays null until that reply arrives, and
	 * while it is null an add-friend success does not request task completion.
	 */
	private List<String> taskTypes;
	/**
	 * Last profile received; refreshUserInfo copies its fields into the text views.
	 */
	private UserEntity userEntity;
	private View.OnClickListener clickListener = new UserInfoClickListener(this);

	@Override
	public void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		getDetailActivity().setDetailTitle(R.string.user_info);
		// Both values are read from the arguments bundle; the boolean defaults to false when
		// absent.
		bbsUserId = getArguments().getString("KEY_COMMENT_USER_BBSID");
		isFromMyFriend = getArguments().getBoolean("KEY_IS_FROM_MYFRIEND", false);
	}

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container,
			final Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.fragment_user_info, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		initViews(view);
		// The task list is fetched only when CurrentUser.getInstance().born() is true, so
		// otherwise taskTypes stays null.
		requestUserInfo();
		if (CurrentUser.getInstance().born())
		{
			requestMyTasks();
		}
	}

	@Override
	public void globalReload()
	{
		super.globalReload();
		// Repeats the same two requests as onViewCreated, so a reload refreshes both the profile
		// and taskTypes.
		requestUserInfo();
		if (CurrentUser.getInstance().born())
		{
			requestMyTasks();
		}
	}

	/**
	 * Static accessor so the click listener built with this fragment can read the private
	 * bbsUserId.
	 */
	public static String getBbsUserId(UserInfoFragment fragment)
	{
		return fragment.bbsUserId;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.user_info, menu);
		MenuItem menuItem = menu.findItem(R.id.add);
		if (isFromMyFriend)
		{
			menuItem.setVisible(false);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
		case R.id.add:
			if (CurrentUser.getInstance().born())
			{
				// The progress dialog opened here is closed by the 1022 branch of
				// onResponseSuccess or onResponseError, whichever receives the reply.
				OperateHelper.showLoadingProgress(getActivity());
				requestAddFriend();
				ProjectHelper.sendUMengEvent(getActivity(), "001", "\u6dfb\u52a0\u597d\u53cb");
			}
			else
			{
				// When born() is false no request is sent, and a login screen is opened in the
				// detail activity instead.
				ProjectHelper.switchToDetailActivity(getActivity(), UserToLoginFragment.class.getName(), null);
			}
			break;

		default:
			break;
		}
		// Returns the base class result even after handling the add item.
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onResponseSuccess(int reqId, String result, Object... params)
	{
		// Without a request id in params the id stays 0. That id matches no branch below and is
		// treated as a profile reply, as is 1011 from requestUserInfo.
		int requestId = 0;
		if (params.length != 0)
		{
			requestId = (Integer) params[0];
		}
		if (requestId == 1027)
		{
			TodayTaskRespEntity todyTaskRespEntity = JsonHelper.fromJson(result, TodayTaskRespEntity.class);
			// A null reply or a null type list leaves the previous taskTypes in place.
			if (Helper.isNotNull(todyTaskRespEntity) && Helper.isNotNull(todyTaskRespEntity.getTypeList()))
			{
				taskTypes = todyTaskRespEntity.getTypeList();
			}
			return true;
		}
		else if (requestId == 1034)
		{
			TaskFinishRespEntity taskFinishRespEntity = JsonHelper.fromJson(result, TaskFinishRespEntity.class);
			// The result code arrives as a string and is parsed to an int; only 0 shows the finish
			// hint and reloads the task list.
			if (Helper.isNotNull(taskFinishRespEntity)
					&& Integer.parseInt(taskFinishRespEntity.getResultCode()) == 0)
			{
				// 任务完成
				OperateHelper.showFinishTaskHint(getActivity(), taskFinishRespEntity.getData());
				// Reloads the task list so taskTypes matches what the server returns after the
				// task is marked finished.
				requestMyTasks();
			}
			return true;

		}
		else if (requestId == 1022)
		{
			// Dismissed before parsing, so the dialog from onOptionsItemSelected closes even when
			// the reply cannot be parsed.
			OperateHelper.dismissProgressDialog();
			BaseRespEntity baseRespEntity = JsonHelper.fromJson(result, BaseRespEntity.class);
			if (Helper.isNull(baseRespEntity))
			{
				return false;
			}
			if (Integer.parseInt(baseRespEntity.getResultCode()) == 0)
			{
				ToastHelper.showToast(R.string.user_add_friend_success);
				// 判断是否完成任务,如果完成添加好友则任务完成
				if (Helper.isNotEmpty(taskTypes) && taskTypes.contains("18"))
				{
					// Example: with taskTypes ["3","18"] a result code of 0 sends typeid 18; with
					// taskTypes null or ["3"] only the success toast appears.
					requestFinishTask();
				}

			}
			else
			{
				// Non-zero codes show the server's own message text instead of a fixed string.
				ToastHelper.showToast(baseRespEntity.getResultMessage());
			}
			return true;
		}
		// 用户资料
		UserInfoRespEntity userInfoRespEntity = JsonHelper.fromJson(result, UserInfoRespEntity.class);

		if (Helper.isNull(userInfoRespEntity))
		{
			showServerError();
			return false;
		}
		userEntity = userInfoRespEntity.getUserEntity();
		refreshUserInfo();
		// The loading overlay is hidden only after a parsed profile; a null parse shows the server
		// error view instead.
		hideGlobalLoading();
		return true;
	}

	@Override
	public boolean onResponseError(int reqId, String error, VolleyError errorEntity, Object... params)
	{
		int requestId = 0;
		if (params.length != 0)
		{
			requestId = (Integer) params[0];
		}
		// Only the add-friend failure is handled here: its progress dialog closes and a fixed
		// failure toast appears. Every other failure goes to the base class.
		if (requestId == 1022)
		{
			OperateHelper.dismissProgressDialog();
			ToastHelper.showToast(R.string.user_add_friend_fail);
			return true;

		}
		return super.onResponseError(reqId, error, errorEntity, params);
	}

	private void initViews(View view)
	{

		avatarImage = (CircleImageView) view.findViewById(R.id.avatar);
		userNameText = (TextView) view.findViewById(R.id.user_name);
		gao7BeansText = (TextView) view.findViewById(R.id.gao7_beans);
		integralText = (TextView) view.findViewById(R.id.integral);
		manValueText = (TextView) view.findViewById(R.id.macho);
		levelText = (TextView) view.findViewById(R.id.level);
		RelativeLayout trendLayout = (RelativeLayout) view.findViewById(R.id.trend_layout);
		// Both rows use the same clickListener instance, built with this fragment.
		trendLayout.setOnClickListener(clickListener);
		RelativeLayout talkLayout = (RelativeLayout) view.findViewById(R.id.talk_layout);
		talkLayout.setOnClickListener(clickListener);
	}

	/**
	 * 刷新用户信息
	 */
	private void refreshUserInfo()
	{
		if (Helper.isNotEmpty(userEntity))
		{
			// Universal Image Loader fetches the avatar from the profile URL and sets it on
			// avatarImage asynchronously.
			ImageLoader.getInstance().displayImage(userEntity.getProfileURL(), avatarImage);
			userNameText.setText(userEntity.getUserName());
			// Numbers go through String.valueOf because setText with an int would treat it as a
			// string resource id.
			gao7BeansText.setText(String.valueOf(userEntity.getGao7Beans()));
			integralText.setText(String.valueOf(userEntity.getIntegral()));
			manValueText.setText(String.valueOf(userEntity.getManValue()));
			levelText.setText(String.valueOf(userEntity.getLevel()));
		}
	}

	/**
	 * 请求用户资料
	 */
	private void requestUserInfo()
	{
		// An analytics event is sent on every profile request, including reloads.
		ProjectHelper.sendUMengEvent(getActivity(), "001", "\u7528\u6237\u4fe1\u606f");
		HashMap<String, String> requestParams = new HashMap<String, String>();

		requestParams.put("m", "home");
		requestParams.put("a", "UserInfo");
		// m and a pick the module and action on the shared endpoint; userId picks whose profile is
		// returned.
		requestParams.put("userId", bbsUserId);

		// The id 1011 passed to get matches no branch in onResponseSuccess, so the reply takes the
		// profile path.
		String requestUrl = "http://appapi.example/index.php?isdrivers=1";
		get(requestUrl, requestParams, 1011);

	}

	/**
	 * 添加好友
	 */
	private void requestAddFriend()
	{
		HashMap<String, String> requestParams = new HashMap<String, String>();

		requestParams.put("a", "MemberFrend");
		requestParams.put("m",
				"member");
		// The friend request carries only the shown user's id, as frienduid.
		requestParams.put("frienduid", bbsUserId);
		String requestUrl = "http://appapi.example/index.php?isdrivers=1";
		get(requestUrl, requestParams, 1022);

	}

	/**
	 * 请求任务
	 */
	private void requestMyTasks()
	{
		// The parameter map stays empty; this request sends no arguments of its own.
		HashMap<String, String> requestParams = new HashMap<String, String>();
		String reqUrl = "http://tasks.example/app/NBbsMyTask?isdrivers=1";
		get(reqUrl, requestParams, 1027);
	}

	/**
	 * 请求完成任务
	 */
	private void requestFinishTask()
	{
		HashMap<String, String> requestParams = new HashMap<String, String>();
		// Type "18" here is the same id that onResponseSuccess looks for in taskTypes before
		// calling this method.
		requestParams.put("typeid", "18");
		String reqUrl = "http://tasks.example/app/NBbsFinishTask?isdrivers=1";
		get(reqUrl, requestParams, 1034);

	}
}
