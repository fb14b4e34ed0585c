/*
 * Binds every notification row into the button layout and picks the content, button label and
 * click listeners by message type. It reuses rows through a holder kept in the view tag, loads the
 * user's avatar through the application's bitmap loader, and highlights marked spans as
 * NotifyAdapter does. The row listeners reach the private request methods through the static
 * accessors at the end. Request replies come back to this adapter, where tag 1043 from auditMember
 * closes the progress dialog on success or error and refreshes the list on success.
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
import com.bradavia.android.app.ProjectApplication;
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

import unnamed.NotifyAvatarClickListener;
import unnamed.NotifyLongClickListener;
import unnamed.NotifyPostClickListener;
import unnamed.NotifyReplyClickListener;
import unnamed.NotifyUserClickListener;
import unnamed.NotifyUserInfoClickListener;
import unnamed.NotifyUserReadClickListener;
import unnamed.RankItemHolder;

/**
 * 通知列表适配器
 */
public class NotifyListAdapter extends AbstractRefreshAdapter<MesssageEntity> implements ResponseListener
{
	
	/**
	 * Used for inflation and styling, and cast to Activity in auditMember, so it must be an
	 * Activity there.
	 */
	private Context context;
	private int		type;
	/**
	 * setRefreshing reloads the list after a tagged request succeeds.
	 */
	private PullToRefreshListView listView;
	// 内容中需要高亮部分的起止标记
	private String startMarker = "%aaaaa%";
	/**
	 * Both markers are seven characters, which the "-7" offsets below subtract.
	 */
	private String endMarker = "%zzzzz%";
	public NotifyListAdapter(Context context,PullToRefreshListView listView,int type)
	{
		super(context);
		this.context = context;
		this.type = type;
		this.listView = listView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Despite its field names, the holder maps versionText to the main content line, dateText
		// to the count line, sizeText to the date and downloadButton to the action button.
		RankItemHolder rankItemHolder;
		if(Helper.isNull(convertView))
		{
			convertView = LayoutInflater.from(context).inflate(R.layout.layout_item_notify_button, null);	
			rankItemHolder = new RankItemHolder();
			rankItemHolder.iconView = (ImageView)convertView.findViewById(R.id.BadgeIconClipImageView);
			rankItemHolder.nameText = (TextView)convertView.findViewById(R.id.TitleTextView);
			rankItemHolder.versionText = (TextView)convertView.findViewById(R.id.ListTimeTextView);
			rankItemHolder.dateText = (TextView)convertView.findViewById(R.id.ListCountTextView);
			rankItemHolder.sizeText = (TextView)convertView.findViewById(R.id.ContentTextView);
			rankItemHolder.downloadButton = (Button)convertView.findViewById(R.id.ActionButton);
			rankItemHolder.badgeView = (ImageView)convertView.findViewById(R.id.BadgeClipImageView);
			convertView.setTag(rankItemHolder);
		}
		else
		{
			rankItemHolder = (RankItemHolder)convertView.getTag();
		}
		MesssageEntity messageEntity = (MesssageEntity)getItem(position);
		//头像
		if(Helper.isNotNull(messageEntity.getUser().getProfileURL()))
		{
			ProjectApplication.getsFinalBitmap().configLoadingImage(R.drawable.default_image_icon);
			// Sets the placeholder before display so a recycled icon shows it while the new avatar
			// loads; every entity must have a non-null user.
			ProjectApplication.getsFinalBitmap().display(rankItemHolder.iconView, messageEntity.getUser().getProfileURL());
		}
		else
		{
			rankItemHolder.iconView.setImageResource(R.drawable.default_image_icon);
		}
		// Tapping the avatar uses a listener built fresh for this row's entity.
		rankItemHolder.iconView.setOnClickListener(new NotifyUserClickListener(this,messageEntity));
		rankItemHolder.nameText.setText(messageEntity.getUser().getUserName());
		switch(messageEntity.getMsgType())
		{
		case 2://帖子互动
			rankItemHolder.downloadButton.setText("查看");
			SpannableStringBuilder builder = buildStyledContent(messageEntity.getContent(),messageEntity.getMsgType());
			rankItemHolder.versionText.setText(builder);
			// Clears any content-line listener a recycled type 3 or 4 row left behind.
			rankItemHolder.versionText.setOnClickListener(null);
			// Only type 3 shows the secondary line; types 2 and 4 hide it on each bind.
			rankItemHolder.dateText.setVisibility(View.GONE);
			rankItemHolder.downloadButton.setOnClickListener(new NotifyPostClickListener(this,messageEntity));
			break;			
		case 3://@我的
			rankItemHolder.downloadButton.setText("查看");
			SpannableStringBuilder builder1 = buildStyledContent(messageEntity.getContent(),messageEntity.getMsgType());
			rankItemHolder.versionText.setText(builder1);	
			// Content must contain "在主题 " and a later "@", or substring throws; the slice is the
			// topic text that buildStyledContent leaves out.
			String temp = messageEntity.getContent().substring(messageEntity.getContent().lastIndexOf("在主题 ")+3,messageEntity.getContent().lastIndexOf("@"));
			int startIndex = temp.indexOf(startMarker);
			// Subtracting the 7-character start marker gives the end position after stripping:
			// "%aaaaa%XY%zzzzz%" gives start 0, stop 9 - 7 = 2.
			int stopIndex = temp.indexOf(endMarker)-7;
			temp = temp.replace(startMarker, "").replace(endMarker, "");
			rankItemHolder.dateText.setText(ProjectHelper.textStylesByColor(context, temp, R.color.global_textblue_color, startIndex, stopIndex));
			rankItemHolder.dateText.setVisibility(View.VISIBLE);
			rankItemHolder.versionText.setOnClickListener(new NotifyAvatarClickListener(this,messageEntity));
			rankItemHolder.downloadButton.setOnClickListener(new NotifyReplyClickListener(this,messageEntity));
			break;
		case 4://动态
			// Type 4 labels the button "通过" and gives the content line and button their own
			// listeners.
			rankItemHolder.downloadButton.setText("通过");
			SpannableStringBuilder builder2 = buildStyledContent(messageEntity.getContent(),messageEntity.getMsgType());
			rankItemHolder.versionText.setText(builder2);
			rankItemHolder.dateText.setVisibility(View.GONE);
			rankItemHolder.versionText.setOnClickListener(new NotifyUserInfoClickListener(this,messageEntity));
			rankItemHolder.downloadButton.setOnClickListener(new NotifyUserReadClickListener(this,messageEntity));
			break;
		}
		rankItemHolder.sizeText.setText(messageEntity.getDate());
		// Only 1 shows and 0 hides the badge; other values keep a recycled row's state.
		if(messageEntity.getIsnew()==1)
		{
			rankItemHolder.badgeView.setVisibility(View.VISIBLE);
		}
		else if(messageEntity.getIsnew()==0)
		{
			rankItemHolder.badgeView.setVisibility(View.GONE);
		}
		
		// The long-click listener is replaced on every bind, so it always holds the current
		// entity.
		convertView.setOnLongClickListener(new NotifyLongClickListener(this,messageEntity));
		return convertView;
	}

	@Override
	public boolean onResponseSuccess(int interfaceId, String content,
			Object... params) {
		// Untagged replies leave operate at 0 and simply return true.
		int operate = 0;
		if(params.length!=0)
		{
			operate = (Integer)params[0];
		}
		if(operate==1046)
		{
			BaseRespEntity baseRespEntity = JsonHelper.fromJson(content, BaseRespEntity.class);
			// A result code parsing to 0 means success; otherwise the server message is shown.
			if(Integer.parseInt(baseRespEntity.getResultCode())==0)
			{
				
				ToastHelper.showToast(R.string.operate_success);
				listView.setRefreshing();
			}
			else
			{
				ToastHelper.showToast(baseRespEntity.getResultMessage());
			}
		}
		else if(operate==1043)
		{
			// Tag 1043 comes from auditMember.
			BaseRespEntity baseRespEntity = JsonHelper.fromJson(content, BaseRespEntity.class);
			if(Helper.isNull(baseRespEntity))
			{
				// The dialog auditMember opened is closed even when the reply does not parse.
				OperateHelper.dismissProgressDialog();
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
			// Closes the dialog after either outcome of a parsed reply.
			OperateHelper.dismissProgressDialog();
		}
		return true;
	}

	@Override
	public boolean onResponseError(int interfaceId, String errorContent,
			VolleyError error, Object... params) {
		// Compares by equals rather than casting, so an untagged or non-Integer param just skips
		// the dismissal; only the auditMember request's failure closes the dialog here.
		if(params.length!=0 && Integer.valueOf(1043).equals(params[0]))
		{
			OperateHelper.dismissProgressDialog();
		}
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
		// Empty ids sends nothing; the request is untagged, so its reply has no effect in
		// onResponseSuccess.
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
		// Queues a tag 1043 request, then opens the progress dialog that onResponseSuccess or
		// onResponseError closes, and records an event through ProjectHelper.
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
			ProjectHelper.sendUMengEvent(context, "001", "添加好友");
		}
	}
	
	/**
	 * 
	 * @description:						封装消息
	 */
	private SpannableStringBuilder buildStyledContent(String content, int MsgType)
	{
		// Builds the styled content line per type as in NotifyAdapter; a type outside 2 to 4
		// leaves an empty target with range 0 to 0.
		SpannableStringBuilder builder = null;
		String target = "";
		int startIndex = 0;
		int stopIndex = 0;
		String temp;
		// Null or empty content gives "no content" with a 0 to 0 range.
		if(Helper.isNotNull(content)&&Helper.isNotEmpty(content))
		{
			switch(MsgType)
			{
			case 2:
				// Content must contain "您的帖子" or substring throws; the highlight spans both
				// inserted quote marks.
				temp = content.substring(content.indexOf("您的帖子"));
				target = temp.replace(startMarker, "“").replace(endMarker, "”")+"有了新的评论";
				startIndex = target.indexOf("“");
				stopIndex = target.indexOf("”")+1;
				break;
			case 3:
				// Keeps text up to and including the last "在主题"; getView shows the topic on the
				// separate line.
				temp = content.substring(0,content.lastIndexOf("在主题")+3);
				startIndex = temp.indexOf(startMarker);
				stopIndex = temp.indexOf(endMarker)-7;		
				target = temp.replace(startMarker, "").replace(endMarker, "");
				break;
			case 4:
				temp = content;
				// Example: "ab%aaaaa%XY%zzzzz%" yields start 2, end marker at 11, stop 4, target
				// "abXY".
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
	 * Supplies the default user agent and delegates.
	 */
	public void get(String uri, HashMap<String, String> paramsMap,Object... params)
	{
		get(ProjectHelper.getUserAgent1(), uri, paramsMap, params);
	}
	
	public void get(String userAgent, String uri, HashMap<String, String> paramsMap,Object... params)
	{		
		// Uses decrypt method 2 and passes params along, which onResponseSuccess reads as its
		// operation tag.
		RequestHelper.get(new RequestEntity.Builder().setUrl(uri).setRequestHeader(userAgent).
				setRequestParamsMap(paramsMap).setDecryptMethod(2).setDecryptKey("DECRYPT_KEY_PLACEHOLDER").
				setDecodePrefix(String.valueOf(2)).getRequestEntity(), (ResponseListener)this,params);
	}

	/* Accessors for the row listeners. */
	public static Context contextOf(NotifyListAdapter adapter) {
		// Lets listener classes in another package reach the private context.
		return adapter.context;
	}

	public static void invokeUpdateNotificationStatus(NotifyListAdapter adapter, String ids) {
		adapter.updateNotificationStatus(ids);
	}

	public static void invokeAuditMember(NotifyListAdapter adapter, String frienduid) {
		// Forwards unchanged, so an empty id sends nothing and opens no dialog.
		adapter.auditMember(frienduid);
	}
}
