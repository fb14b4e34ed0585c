/*
 * Binds notification messages into rows of a pull-to-refresh list and turns the links inside each
 * message into in-app actions. While a row is bound, each link in the message's HTML content is
 * replaced by a LinkSpan. When a LinkSpan is tapped, it first asks the server to mark the message
 * read and then sends an add-friend request, opens a forum post or opens a user profile, depending
 * on the URL. The adapter is also the listener for those requests: on a zero result code it shows
 * a toast and refreshes the list. The add-friend request shows a loading dialog, which the success
 * and error callbacks dismiss.
 */
package com.bradavia.android.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bradavia.android.R;
import com.bradavia.android.constants.SmpConstants;
import com.bradavia.android.entity.response.BaseRespEntity;
import com.bradavia.android.entity.response.MesssageEntity;
import com.bradavia.android.fragment.UserInfoFragment;
import com.bradavia.android.helper.OperateHelper;
import com.bradavia.android.helper.ProjectHelper;
import com.bradavia.android.widget.CircleImageView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.renrelix.android.fw2.helper.RequestEntity;
import com.renrelix.android.fw2.helper.RequestHelper;
import com.renrelix.android.fw2.helper.ResponseListener;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.JsonHelper;
import com.renrelix.android.fw2.utils.ToastHelper;

import java.util.HashMap;

import unnamed.MessageLongClickListener;
import unnamed.MessageUserClickListener;
import unnamed.MessageViewHolder;

public class MessageAdapter extends AbstractRefreshAdapter<MesssageEntity>
		implements ResponseListener {

	private Context context;
	/**
	 * Refreshed after a successful delete or add-friend response, so the list reloads from the
	 * server.
	 */
	private PullToRefreshListView listView;

	/**
	 * Static accessor that lets LinkSpan, and listener classes that are handed this adapter, reach
	 * the context that rows are inflated with.
	 */
	public static Context getContext( MessageAdapter adapter ) {
		return adapter.context;
	}
	
	public MessageAdapter( Context context,PullToRefreshListView listView) {
		super(context);
		this.context = context;
		this.listView = listView;
	}

	@Override
	public View getView( int position, View convertView, ViewGroup parent ) {

		MessageViewHolder holder;
		
		// Inflate and look up child views only when no recycled row is supplied; a recycled row
		// brings its MessageViewHolder back through its tag.
		if (Helper.isNull(convertView)) {
			convertView = LayoutInflater.from(this.context).inflate(
					R.layout.item_normal_message, null);

			holder = new MessageViewHolder();
			holder.avatarImage = (CircleImageView) convertView
					.findViewById(R.id.id_avatar_image);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.id_name_text);
			holder.contentText = (TextView) convertView
					.findViewById(R.id.id_content_text);
			holder.rootView = convertView.findViewById(R.id.id_item_root_layout);
			convertView.setTag(holder);

		} else {
			holder = (MessageViewHolder) convertView.getTag();
		}
		
		MesssageEntity entity = getItem(position);
		// When the entity is null or has no user, binding is skipped entirely, so a recycled view
		// keeps whatever it showed before.
		if (!Helper.isNull(entity) && !Helper.isEmpty(entity.getUser())) {
			// Type 2 uses the bundled system avatar; every other type loads the user's profile URL
			// through ImageLoader.
			if (entity.getType() == 2) {
				holder.avatarImage
						.setImageResource(R.drawable.ic_message_system_avatar);
			} else {
				ImageLoader.getInstance().displayImage(
						entity.getUser().getProfileURL(), holder.avatarImage);
			}
			// URLSpan超链接
			String userId = entity.getUser().getUserId();
			// Html.fromHtml turns anchors into URLSpans. Each one is swapped for a LinkSpan over
			// the same range, carrying the sender's id, the row position and the message id for
			// the click handler.
			SpannableString spanText = new SpannableString(Html.fromHtml(entity
					.getContent()));
			for (URLSpan u : spanText.getSpans(0, spanText.length(),
					URLSpan.class)) {
				spanText.setSpan(
						new LinkSpan(u.getURL(), userId, position, entity
								.getId()), spanText.getSpanStart(u),
						spanText.getSpanEnd(u), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				// Removing the original span leaves only the LinkSpan at that range, so taps reach
				// LinkSpan.onClick rather than the default URL handling.
				spanText.removeSpan(u);

			}
			// Without LinkMovementMethod the TextView does not pass taps to its clickable spans.
			holder.nameText.setMovementMethod(LinkMovementMethod.getInstance());
			holder.nameText.setText(spanText, TextView.BufferType.SPANNABLE);

			// A newNotify of 0 draws the text dark gray, and any other value draws it taupe.
			if (entity.getNewNotify() == 0) {
				holder.nameText.setTextColor(context.getResources().getColor(
						R.color.font_dark_gray));
			} else {
				holder.nameText.setTextColor(context.getResources().getColor(
						R.color.font_taupe));
			}
			// The message body lives in nameText, and contentText carries only the date.
			holder.contentText.setText(entity.getDate());
			holder.avatarImage
					.setOnClickListener(new MessageUserClickListener(this, userId));
			// INVISIBLE keeps the root layout's space on the last row. The else branch is needed
			// because a recycled view may have been the last row before.
			if(position == getCount()-1){// 最后一条隐藏该视图
				holder.rootView.setVisibility(View.INVISIBLE);
			} else {
				holder.rootView.setVisibility(View.VISIBLE);
			}
			// A new long-click listener is attached on every bind so that it refers to this row's
			// entity rather than a recycled one.
			convertView.setOnLongClickListener(new MessageLongClickListener(this, entity));
		}

		return convertView;
	}

	@Override
	public boolean onResponseSuccess( int requestId, String result, Object... args ) {
		// The first vararg is the tag given to RequestHelper.get; when it is absent the code is 0
		// and falls to default. The mark-read request is sent without a tag, so its reply is
		// ignored here.
		int code = args.length != 0 ? (Integer) args[0] : 0;
		BaseRespEntity entity;
		switch (code) {
			case 1046:
				entity = JsonHelper.fromJson(result, BaseRespEntity.class);
				// The result code is parsed as an integer, and "0" means success. Any other code
				// shows the server's message instead of refreshing.
				if (Integer.parseInt(entity.getResultCode()) == 0) {
					ToastHelper.showToast(R.string.delete_notify_success);
					listView.setRefreshing();
				} else {
					ToastHelper.showToast(entity.getResultMessage());
				}
				break;
			case 1043:
				entity = JsonHelper.fromJson(result, BaseRespEntity.class);
				// An unparseable add-friend reply still dismisses the loading dialog before
				// returning false.
				if (Helper.isNull(entity)) {
					OperateHelper.dismissProgressDialog();
					return false;
				}
				if (Integer.parseInt(entity.getResultCode()) == 0) {
					ToastHelper.showToast("添加好友成功");
					listView.setRefreshing();
				} else {
					ToastHelper.showToast(entity.getResultMessage());
				}
				// Dismissed after both the success and the failure outcome, matching the
				// showLoadingProgress call in addFriend.
				OperateHelper.dismissProgressDialog();
				break;
			default:
				break;
		}
		return true;
	}

	@Override
	public boolean onResponseError( int requestId, String result, VolleyError error, Object... args ) {
		// Only the add-friend request (1043) opened a dialog, so only it needs dismissing on a
		// network error.
		int code = args.length != 0 ? (Integer) args[0] : 0;
		if (code == 1043) {
			OperateHelper.dismissProgressDialog();
		}
		return false;
	}

	/**
	 * Keeps the data captured at bind time so that a tap on the link can route within the app
	 * instead of opening the URL.
	 */
	class LinkSpan extends URLSpan {
		private String userId;
		private int position;
		private String messageId;

		LinkSpan( String url, String userId, int position, String messageId ) {
			super(url);
			this.userId = userId;
			this.position = position;
			this.messageId = messageId;
		}

		@Override
		public void onClick( View v ) {
			String url = getURL();
			// The message is marked read before any branch runs, so every link tap sends that
			// request.
			markNotificationRead(messageId);
			// Branch order matters: an add-friend URL also contains "uid", so testing "uid" first
			// would send it to the profile screen. For example,
			// ".../home.php?mod=spacecp&ac=friend&op=add&uid=5" reaches addFriend("5").
			if (url.toLowerCase().contains(
					"home.php?mod=spacecp&ac=friend&op=add")) {// 添加好友
				Uri uri = Uri.parse(url);
				String frienduid = null;
				// getQueryParameter throws UnsupportedOperationException for opaque URIs. On any
				// caught exception the id stays null, and addFriend ignores an empty id.
				try {
					frienduid = uri.getQueryParameter("uid");
				} catch (NumberFormatException e) {
					e.printStackTrace();
				} catch (UnsupportedOperationException e) {
					e.printStackTrace();
				} catch (NullPointerException e) {
					e.printStackTrace();
				}
				addFriend(frienduid);
			} else if (url.toLowerCase().contains("ptid")) {
				Uri uri = Uri.parse(url);
				String bbsTid = null;
				try {
					bbsTid = uri.getQueryParameter("ptid");
				} catch (NumberFormatException e) {
					e.printStackTrace();
				} catch (UnsupportedOperationException e) {
					e.printStackTrace();
				} catch (NullPointerException e) {
					e.printStackTrace();
				}
				// bbsTid is passed on even when extraction left it null.
				ProjectHelper.switchToForumPostDetail(MessageAdapter.getContext(MessageAdapter.this), "帖子详情", bbsTid,
						SmpConstants.LANMU.SMP_NOTIF);
			} else if (url.toLowerCase().contains("uid")) {
				Bundle bundle = new Bundle();
				bundle.putString("KEY_COMMENT_USER_BBSID", userId);
				ProjectHelper.switchToDetailActivity(
						MessageAdapter.getContext(MessageAdapter.this),
						UserInfoFragment.class.getName(), bundle);
			}
		}

		private void markNotificationRead( String id ) {//标记消息已读
			// Nothing is sent for an empty id. The request carries no tag, so onResponseSuccess
			// handles its reply in the default case.
			if (Helper.isNotEmpty(id)) {
				String url = "http://api.app.example/index.php?isdrivers=1";

				HashMap<String, String> data = new HashMap<String, String>();
				data.put("a", "UpNoticationStatus");
				data.put("m", "notification");
				data.put("ids", id);

				RequestEntity requestEntity = new RequestEntity.Builder().setUrl(url)
						.setRequestHeader(ProjectHelper.getUserAgent1())
						.setRequestParamsMap(data).getRequestEntity();
				RequestHelper.get(requestEntity, MessageAdapter.this);
			}
		}

		private void addFriend( String uid ) {
			if (Helper.isNotEmpty(uid)) {
				String url = "http://api.app.example/index.php?isdrivers=1";

				HashMap<String, String> data = new HashMap<String, String>();
				data.put("a", "AuditMember");
				data.put("m", "member");
				data.put("frienduid", uid);

				RequestEntity requestEntity = new RequestEntity.Builder().setUrl(url)
						.setRequestHeader(ProjectHelper.getUserAgent1())
						.setRequestParamsMap(data).getRequestEntity();
				// Tag 1043 routes the reply to the add-friend case. The context must be an
				// Activity for the cast that shows the loading dialog.
				RequestHelper.get(requestEntity, MessageAdapter.this, 1043);
				OperateHelper.showLoadingProgress((Activity) MessageAdapter.getContext(MessageAdapter.this));
			}
		}

	}
}
