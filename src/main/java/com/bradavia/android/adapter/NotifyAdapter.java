/*
 * Binds notification rows for a pull-to-refresh list in one of two layouts, chosen by the type
 * given at construction: type 1 uses the image-text row from getNotifyView and type 2 the button
 * row from getMessageView. Both recycle rows through holders stored in the view tag. Both colour
 * the content between the start and end markers through ProjectHelper.textStylesByColor. Each bind
 * gives the row a fresh click listener holding this adapter and the row's entity. Those listeners
 * reach the private request methods through the static accessors at the end. Requests go out with
 * this adapter as ResponseListener, and a tagged success refreshes listView.
 */
package com.bradavia.android.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bradavia.android.R;
import com.bradavia.android.entity.response.BaseRespEntity;
import com.bradavia.android.entity.response.MesssageEntity;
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

import unnamed.NotifyButtonHolder;
import unnamed.NotifyImageTextHolder;
import unnamed.NotifyItemClickListener;
import unnamed.NotifyListClickListener;

/**
 * 通知适配器
 */
public class NotifyAdapter extends AbstractRefreshAdapter<MesssageEntity> implements ResponseListener
{
	
	/**
	 * Used to inflate rows and resolve colours; auditMember casts it to Activity, so it must be
	 * one when that path runs.
	 */
	private Context context;
	/**
	 * Fixed for the adapter's lifetime, so every row in one list uses the same layout branch.
	 */
	private int		type;
	/**
	 * setRefreshing on this list reloads the rows after a tagged request succeeds.
	 */
	private PullToRefreshListView listView;
	// 内容中需要高亮部分的起止标记
	private String startMarker = "%aaaaa%";
	/**
	 * Both markers are seven characters long; the "-7" offsets in this class subtract the start
	 * marker's length when the markers are stripped rather than replaced.
	 */
	private String endMarker = "%zzzzz%";
	public NotifyAdapter(Context context,PullToRefreshListView listView,int type)
	{
		super(context);
		this.context = context;
		this.type = type;
		this.listView = listView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only types 1 and 2 build a row; any other type returns convertView exactly as passed in.
		switch(type)
		{
		case 1:
			convertView = getNotifyView(position, convertView, parent);
			break;
		case 2:
			convertView = getMessageView(position, convertView, parent);
			break;
		case 3:
			break;
		}
		return convertView;
	}

	public View getNotifyView(int position, View convertView, ViewGroup parent)
	{
		NotifyImageTextHolder holder;
		// Inflates and looks up the child views only when there is no recycled row; a recycled row
		// already carries its holder in the tag.
		if(Helper.isNull(convertView))
		{
			convertView = LayoutInflater.from(context).inflate(R.layout.layout_item_notify_imagetext, null);	
			holder = new NotifyImageTextHolder();
			holder.avatarImage = (ImageView)convertView.findViewById(R.id.BadgeIconClipImageView);
			holder.titleText = (TextView)convertView.findViewById(R.id.TitleTextView);
			holder.timeText = (TextView)convertView.findViewById(R.id.ListTimeTextView);
			holder.contentText = (TextView)convertView.findViewById(R.id.ContentTextView);
			holder.countText = (TextView)convertView.findViewById(R.id.txv_notify_friend_tag);
			holder.badgeImage = (ImageView)convertView.findViewById(R.id.BadgeClipImageView);
			convertView.setTag(holder);
		}
		else
		{
			holder = (NotifyImageTextHolder)convertView.getTag();
		}
		MesssageEntity messageEntity = (MesssageEntity)getItem(position);
		// Only a count of exactly 1 shows the content and date; any other count, including 0,
		// shows the placeholder text and hides the date view.
		if(messageEntity.getCount()==1)
		{
			if(Helper.isNotEmpty(messageEntity.getContent()))
			{
				// Message types 1 and 3 get the quoted part highlighted; other types show the
				// content unchanged.
				if(messageEntity.getMsgType()==1||messageEntity.getMsgType()==3)
				{
					// Both markers must be present; with only one of them the raw text, markers
					// included, is shown.
					if(messageEntity.getContent().contains(startMarker)&&messageEntity.getContent().contains(endMarker))
					{
						String target = messageEntity.getContent().replace(startMarker, "“").replace(endMarker, "”");
						int startIndex = target.indexOf("“");
						// The highlight covers both quote marks: for "A%aaaaa%B%zzzzz%" the target
						// is "A“B”", startIndex is 1 and stopIndex is 3 + 1 = 4, colouring "“B”".
						int stopIndex = target.indexOf("”")+1;
						SpannableStringBuilder builder = ProjectHelper.textStylesByColor(context, target, R.color.global_textblue_color, startIndex, stopIndex);
						holder.timeText.setText(builder);
					}
					else
					{
						holder.timeText.setText(messageEntity.getContent());
					}										
				}
				else
				{
					holder.timeText.setText(messageEntity.getContent());
				}
			}				
			// The view held as contentText shows the message date in this layout.
			holder.contentText.setVisibility(View.VISIBLE);
			holder.contentText.setText(messageEntity.getDate());
			// A value of 1 shows the badge and 0 hides it; any other value leaves the badge as the
			// recycled row had it.
			if(messageEntity.getIsnew()==1)
			{
				holder.badgeImage.setVisibility(View.VISIBLE);
			}
			else if(messageEntity.getIsnew()==0)
			{
				holder.badgeImage.setVisibility(View.GONE);
			}
		}
		else
		{
			holder.contentText.setVisibility(View.GONE);
			holder.timeText.setText("没有新消息");
		}
		// Types outside 1 to 4 set no title or icon, so such a row keeps whatever a recycled view
		// showed.
		switch(messageEntity.getMsgType())
		{
		case 1://系统广播
			holder.titleText.setText("系统广播");
			holder.avatarImage.setBackgroundResource(R.drawable.notify_global_circle);
			break;
		case 2://活动
			holder.titleText.setText("活动");
			holder.avatarImage.setBackgroundResource(R.drawable.notify_achieve_circle);
			break;
		case 3://礼包中心
			holder.titleText.setText("礼包中心");
			holder.avatarImage.setBackgroundResource(R.drawable.notify_download_circle);
			break;			
		case 4://搞趣精华
			holder.titleText.setText("搞趣精华");
			holder.avatarImage.setBackgroundResource(R.drawable.notify_packget_circle);
			break;
		}
		// A new listener is attached on every bind so a recycled row always refers to the entity
		// now at this position.
		convertView.setOnClickListener(new NotifyItemClickListener(this,messageEntity));
		return convertView;
	}
	
	public View getMessageView(int position, View convertView, ViewGroup parent)
	{
		NotifyButtonHolder holder;
		if(Helper.isNull(convertView))
		{
			convertView = LayoutInflater.from(context).inflate(R.layout.layout_item_notify_button, null);	
			holder = new NotifyButtonHolder();
			holder.avatarImage = (ImageView)convertView.findViewById(R.id.BadgeIconClipImageView);
			holder.titleText = (TextView)convertView.findViewById(R.id.TitleTextView);
			holder.timeText = (TextView)convertView.findViewById(R.id.ListTimeTextView);
			holder.countText = (TextView)convertView.findViewById(R.id.ListCountTextView);
			holder.contentText = (TextView)convertView.findViewById(R.id.ContentTextView);
			holder.actionButton = (Button)convertView.findViewById(R.id.ActionButton);
			holder.badgeImage = (ImageView)convertView.findViewById(R.id.BadgeClipImageView);
			convertView.setTag(holder);
		}
		else
		{
			holder = (NotifyButtonHolder)convertView.getTag();
		}
		MesssageEntity messageEntity = (MesssageEntity)getItem(position);
		// The action button is hidden on every bind, so this layout's button never shows in this
		// adapter.
		holder.actionButton.setVisibility(View.GONE);
		switch(messageEntity.getMsgType())
		{
		case 2://帖子互动
			holder.avatarImage.setBackgroundResource(R.drawable.ic_user_message);
			holder.titleText.setText("帖子互动");
			// Empty content shows the "no new notices" placeholder instead of calling
			// buildStyledContent.
			if(Helper.isEmpty(messageEntity.getContent()))
			{
				holder.timeText.setText("暂无新通知");
			}
			else
			{
				SpannableStringBuilder builder = buildStyledContent(messageEntity.getContent(),messageEntity.getMsgType());
				holder.timeText.setText(builder);
			}
			// The secondary count line is shown only for type 3; types 2 and 4 hide it on each
			// bind.
			holder.countText.setVisibility(View.GONE);
			break;			
		case 3://@我的
			{
				holder.avatarImage.setBackgroundResource(R.drawable.ic_user_comment);
				holder.titleText.setText("@我的");
				if(Helper.isEmpty(messageEntity.getContent()))
				{
					holder.timeText.setText("暂无新通知");
					holder.countText.setVisibility(View.GONE);
				}
				else
				{
					SpannableStringBuilder builder = buildStyledContent(messageEntity.getContent(),messageEntity.getMsgType());
					holder.timeText.setText(builder);	
					// Content must contain both "在主题 " and a later "@", or substring throws; the
					// slice starts three characters past the last "在主题 " and ends before the last
					// "@", giving the topic part that buildStyledContent leaves out.
					String temp = messageEntity.getContent().substring(messageEntity.getContent().lastIndexOf("在主题 ")+3,messageEntity.getContent().lastIndexOf("@"));
					int startIndex = temp.indexOf("%aaaaa%");
					// Subtracting 7 turns the end marker's position in the marked text into its
					// position after both markers are removed: for "%aaaaa%XY%zzzzz%" start is 0,
					// the end marker is at 9, so stop is 2 and "XY" is coloured.
					int stopIndex = temp.indexOf("%zzzzz%")-7;
					temp = temp.replace("%aaaaa%", "").replace("%zzzzz%", "");
					holder.countText.setText(ProjectHelper.textStylesByColor(context, temp, R.color.global_textblue_color, startIndex, stopIndex));
					holder.countText.setVisibility(View.VISIBLE);
				}
			}											
			break;
		case 4://动态
			holder.avatarImage.setBackgroundResource(R.drawable.ic_user_notice);
			holder.titleText.setText("动态");
			if(Helper.isEmpty(messageEntity.getContent()))
			{
				holder.timeText.setText("暂无新通知");
			}
			else
			{
				SpannableStringBuilder builder = buildStyledContent(messageEntity.getContent(),messageEntity.getMsgType());
				holder.timeText.setText(builder);
			}
			holder.countText.setVisibility(View.GONE);
			break;
		}
		holder.contentText.setText(messageEntity.getDate());
		// As in getNotifyView, only 1 and 0 change the badge; other values keep the recycled
		// state.
		if(messageEntity.getIsnew()==1)
		{
			holder.badgeImage.setVisibility(View.VISIBLE);
		}
		else if(messageEntity.getIsnew()==0)
		{
			holder.badgeImage.setVisibility(View.GONE);
		}
		// Read after the switch so the listener receives the title just set for this row's type.
		String name = holder.titleText.getText().toString();
		convertView.setOnClickListener(new NotifyListClickListener(this,messageEntity,name));
		return convertView;
	}


	@Override
	public boolean onResponseSuccess(int interfaceId, String content,
			Object... params) {
		// Untagged responses keep operate at 0 and fall through every branch to return true.
		int operate = 0;
		if(params.length!=0)
		{
			operate = (Integer)params[0];
		}
		if(operate==1046)
		{
			BaseRespEntity baseRespEntity = JsonHelper.fromJson(content, BaseRespEntity.class);
			// A result code parsed to 0 counts as success; any other code shows the server's
			// message instead.
			if(Integer.parseInt(baseRespEntity.getResultCode())==0)
			{
				
				ToastHelper.showToast(R.string.operate_success);
				// Refreshing the list reloads rows so the change shows.
				listView.setRefreshing();
			}
			else
			{
				ToastHelper.showToast(baseRespEntity.getResultMessage());
			}
		}
		else if(operate==1043)
		{
			// Tag 1043 is the one auditMember passes with its request.
			BaseRespEntity baseRespEntity = JsonHelper.fromJson(content, BaseRespEntity.class);
			if(Helper.isNull(baseRespEntity))
			{
				// A response that does not parse to an entity returns false and skips the toast
				// and refresh.
				return false;
			}
			if(Integer.parseInt(baseRespEntity.getResultCode())==0)
			{	
				ToastHelper.showToast("添加好友成功");
				listView.setRefreshing();
			}
			else
			{
				ToastHelper.showToast(baseRespEntity.getResultMessage());
			}
			// Closes the progress dialog that auditMember opened once the request was queued.
			OperateHelper.dismissProgressDialog();
		}
		return true;
	}

	@Override
	public boolean onResponseError(int interfaceId, String errorContent,
			VolleyError error, Object... params) {
		// Errors show nothing and always report false.
		return false;
	}
	
	/**
	 * 
	 * @description:						设置活动标记
	 */
	private void setActionMark()
	{
		get(ProjectHelper.getUserAgent1(), "http://card.example/App/SetActionMark?isdrivers=1", null);
	}
	
	/**
	 * 
	 * @description:						设置精华标记
	 */
	private void setEssenceMark()
	{
		get(ProjectHelper.getUserAgent1(), "http://card.example/App/SetEssenceMark?isdrivers=1", null);
	}
	
	/**
	 * 
	 * @description:						设置礼包标记
	 */
	private void setPackMark()
	{
		get(ProjectHelper.getUserAgent1(), "http://card.example/App/SetPackMark?isdrivers=1", null);
	}
	
	/**
	 * 
	 * @description:						标记消息已读
	 * @param ids							消息id
	 */
	private void updateNotificationStatus(String ids)
	{
		// An empty ids string sends nothing; the request carries no tag, so its response passes
		// through onResponseSuccess without effect.
		if(Helper.isNotEmpty(ids))
		{
			HashMap<String, String> paramsMap = new HashMap<String,String>();
			paramsMap.put("a", "UpNoticationStatus");
			paramsMap.put("m", "notification");
			paramsMap.put("ids", ids);
			RequestHelper.get(new RequestEntity.Builder().setUrl("http://appassistantapi.example/index.php?isdrivers=1").
					setRequestHeader(ProjectHelper.getUserAgent1()).setRequestParamsMap(paramsMap).
					setDecryptKey("DECRYPT_KEY_PLACEHOLDER").setDecodePrefix(String.valueOf(2)).getRequestEntity(), 
					(ResponseListener)this);
		}
	}
	
	/**
	 * 
	 * @description:						添加好友
	 */
	private void auditMember(String frienduid)
	{
		// Sends tag 1043 so onResponseSuccess can pick this reply out; the progress dialog opens
		// after the request is queued, and the context cast needs an Activity.
		if(Helper.isNotEmpty(frienduid))
		{
			HashMap<String, String> paramsMap = new HashMap<String,String>();
			paramsMap.put("a", "AuditMember");
			paramsMap.put("m", "member");
			paramsMap.put("frienduid", frienduid);
			RequestHelper.get(new RequestEntity.Builder().setUrl("http://appassistantapi.example/index.php?isdrivers=1").
					setRequestHeader(ProjectHelper.getUserAgent1()).setRequestParamsMap(paramsMap).
					setDecryptKey("DECRYPT_KEY_PLACEHOLDER").setDecodePrefix(String.valueOf(2)).getRequestEntity(), 
					(ResponseListener)this,1043);
			OperateHelper.showLoadingProgress((Activity)context);
		}
	}
	
	/**
	 * 
	 * @description:						封装消息
	 */
	private SpannableStringBuilder buildStyledContent(String content, int MsgType)
	{
		// Turns marked content into a styled line per message type; types outside 2 to 4 leave
		// target empty with range 0 to 0.
		SpannableStringBuilder builder = null;
		String target = "";
		int startIndex = 0;
		int stopIndex = 0;
		String temp;
		// Null or empty content yields the "no content" text with an empty 0 to 0 range.
		if(Helper.isNotNull(content)&&Helper.isNotEmpty(content))
		{
			switch(MsgType)
			{
			case 2:
				// Content must contain "您的帖子" or substring throws; the markers become quotes, the
				// comment suffix is appended, and the range spans both quotes as in getNotifyView.
				temp = content.substring(content.indexOf("您的帖子"));
				target = temp.replace(startMarker, "“").replace(endMarker, "”")+"有了新的评论";
				startIndex = target.indexOf("“");
				stopIndex = target.indexOf("”")+1;
				break;
			case 3:
				// Keeps everything up to and including the last "在主题"; the topic after it is shown
				// separately by getMessageView.
				temp = content.substring(0,content.lastIndexOf("在主题")+3);
				startIndex = temp.indexOf(startMarker);
				stopIndex = temp.indexOf(endMarker)-7;		
				target = temp.replace(startMarker, "").replace(endMarker, "");
				break;
			case 4:
				temp = content;
				// Example: "ab%aaaaa%XY%zzzzz%" gives start 2, end marker at 11, stop 4, and
				// target "abXY" with "XY" coloured.
				startIndex = temp.indexOf(startMarker);
				stopIndex = temp.indexOf(endMarker)-7;
				target = temp.replace(startMarker, "").replace(endMarker, "");
				break;
			}
			builder = ProjectHelper.textStylesByColor(context, target, R.color.global_textblue_color, startIndex, stopIndex);
		}
		else
		{
			builder = ProjectHelper.textStylesByColor(context, "没有内容", R.color.global_textblue_color, 0, 0);
		}
		return builder;
	}
	
	 /**
	  * Fills in the default user agent from ProjectHelper.getUserAgent1 and delegates to the
	  * four-argument overload.
	  */
	 public void get(String uri, HashMap<String, String> paramsMap,Object... params)
		{
			get(ProjectHelper.getUserAgent1(), uri, paramsMap, params);
		}
		
		/**
		 * Requests use decrypt method 2; the trailing params go to RequestHelper with this adapter
		 * as listener, and onResponseSuccess reads the first callback param as its operation tag.
		 */
		public void get(String userAgent, String uri, HashMap<String, String> paramsMap,Object... params)
		{		
			RequestHelper.get(new RequestEntity.Builder().setUrl(uri).setRequestHeader(userAgent).
					setRequestParamsMap(paramsMap).setDecryptMethod(2).setDecryptKey("DECRYPT_KEY_PLACEHOLDER").
					setDecodePrefix(String.valueOf(2)).getRequestEntity(), (ResponseListener)this,params);
		}

	/* Accessors for the row listeners. */
	public static Context contextOf(NotifyAdapter adapter) {
		// Exposes the private context to listener classes outside this package.
		return adapter.context;
	}

	public static void invokeUpdateNotificationStatus(NotifyAdapter adapter, String ids) {
		// Forwards unchanged, so an empty ids string still sends no request.
		adapter.updateNotificationStatus(ids);
	}

	public static void invokeSetActionMark(NotifyAdapter adapter) {
		// Each mark call sends no tag, so its reply changes nothing in onResponseSuccess.
		adapter.setActionMark();
	}

	public static void invokeSetPackMark(NotifyAdapter adapter) {
		adapter.setPackMark();
	}

	public static void invokeSetEssenceMark(NotifyAdapter adapter) {
		adapter.setEssenceMark();
	}
}
