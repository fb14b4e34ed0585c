/*
 * Shows the packs of one gift group and cancels reservations through a network request. When
 * getWay is 0 each row shows its pack code; otherwise it shows "ended" or the start time,
 * depending on whether the reserve time has passed. Static helpers let listener classes reach the
 * context, getWay and dialog, and start a cancel. A long press records the row's button before
 * delegating to GiftCancelLongClickListener. The adapter handles the cancel reply, so the dialog
 * must be set through setDialog and a row long-pressed before a success reply arrives, since both
 * are used then.
 */
package com.bradavia.android.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bradavia.android.R;
import com.bradavia.android.app.ProjectApplication;
import com.bradavia.android.entity.response.CommonEntity;
import com.bradavia.android.entity.response.MyReservePackEntity;
import com.bradavia.android.helper.ProjectHelper;
import com.bradavia.android.widget.RoundAngleImageView;
import com.bradavia.android.widget.ScrollListView;
import com.renrelix.android.fw2.helper.RequestEntity;
import com.renrelix.android.fw2.helper.RequestHelper;
import com.renrelix.android.fw2.helper.ResponseListener;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.JsonHelper;
import com.renrelix.android.fw2.utils.ToastHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import unnamed.GiftCancelLongClickListener;
import unnamed.GiftCodeClickListener;
import unnamed.GiftOpenClickListener;
import unnamed.GiftOpenSecondClickListener;
import unnamed.MyGiftPackClickListener;
import unnamed.RoundImageViewHolder;

public class MyGiftItemAdapter extends BaseAdapter implements ResponseListener {

	private Context context;
	private List<MyReservePackEntity> reservePacks;
	private Button button;
	private int getWay;
	/**
	 * Assigned only through setDialog, and cancelled when a cancel request succeeds.
	 */
	private Dialog dialog;
	private ScrollListView listView;

	/**
	 * Returns the same dialog it stores, so the caller can keep using it in one expression.
	 */
	public static Dialog setDialog( MyGiftItemAdapter adapter, Dialog dialog ) {
		adapter.dialog = dialog;
		return dialog;
	}

	public static Context getContext( MyGiftItemAdapter adapter ) {
		return adapter.context;
	}

	/**
	 * Static entry point for listener classes; it forwards to the private request builder.
	 */
	public static void cancelReserve( MyGiftItemAdapter adapter, String packId, String reserveId ) {
		adapter.sendCancelRequest(packId, reserveId);
	}

	public static int getGetWay( MyGiftItemAdapter adapter ) {
		return adapter.getWay;
	}

	public static Dialog getDialog( MyGiftItemAdapter adapter ) {
		return adapter.dialog;
	}

	public MyGiftItemAdapter( Context context, List<MyReservePackEntity> reservePacks , int getWay,ScrollListView listView) {
		this.context = context;
		this.reservePacks = reservePacks;
		this.getWay = getWay;
		this.listView = listView;
		// Sets the loading placeholder on the shared FinalBitmap instance, which affects every
		// user of that instance, not just this adapter.
		ProjectApplication.getsFinalBitmap().configLoadingImage(R.drawable.default_image);
	}

	@Override
	public int getCount() {
		return reservePacks.size();
	}

	@Override
	public Object getItem( int position ) {
		return reservePacks.get(position);
	}

	@Override
	public long getItemId( int position ) {
		return position;
	}

	@Override
	public View getView( int position, View convertView, ViewGroup parent ) {

		RoundImageViewHolder holder;

		if (Helper.isNull(convertView)) {
			holder = new RoundImageViewHolder();
			convertView = LayoutInflater.from(this.context).inflate( R.layout.item_reserve_pack, null);
			holder.coverImage = (RoundAngleImageView) convertView.findViewById(R.id.id_cover_image);
			holder.titleText = (TextView) convertView.findViewById(R.id.tv_my_gift_name_item);
			holder.priceText = (TextView) convertView.findViewById(R.id.tv_my_gift_key);
			holder.timeText = (TextView) convertView.findViewById(R.id.tv_my_gift_about_more);
			holder.actionButton = (Button) convertView.findViewById(R.id.id_action_btn);
			convertView.setTag(holder);
		} else {
			holder = (RoundImageViewHolder) convertView.getTag();
		}
		// The cast is needed because getItem is declared to return Object.
		MyReservePackEntity entity = (MyReservePackEntity) getItem(position);

		// button holds the action button of the most recently long-pressed row; the cancel
		// response changes that button's text.
		final Button rowButton = holder.actionButton;

		holder.titleText.setText(entity.getPackName());
		String code = entity.getPackCode();// 礼包码
		int packId = entity.getPackId();
		
		// Every row in one adapter shares getWay, so all rows take the same branch and stay
		// consistent when recycled.
		if( getWay == 0 ){
			holder.actionButton.setText(R.string.receive_gift_code_button);
			holder.priceText.setText( code );
			holder.priceText.setTextColor(context.getResources().getColor( R.color.font_taupe));
		}else{
			if( isExpired(entity) ){// 礼包到期
				holder.priceText.setText("预约已结束");
				holder.priceText.setTextColor(context.getResources().getColor(R.color.font_dark_gray));
			}else{
				// The range from 0 to the length of submitTime covers just the time, not the
				// appended " 开始领取" suffix.
				holder.priceText.setText(ProjectHelper.textStyles(context, entity.getSubmitTime()+" 开始领取", R.color.font_taupe,0, entity.getSubmitTime().length() ));
			}
		}
		ProjectApplication.getsFinalBitmap().display(holder.coverImage, entity.getImgM());

		// 点击动作监听器
		holder.timeText.setOnClickListener(new MyGiftPackClickListener(this, entity));
		holder.coverImage.setOnClickListener( new GiftOpenClickListener(this, packId) );//封面图
		holder.titleText.setOnClickListener( new GiftOpenSecondClickListener(this, packId) ); //标题
		holder.actionButton.setOnClickListener( new GiftCodeClickListener(this, code, packId) );
		// The cancel listener is built per bind, so it carries this row's entity.
		final View.OnLongClickListener cancelListener = new GiftCancelLongClickListener(this, entity);
		// The wrapper exists because the button must be recorded before delegating. It uses
		// rowButton, captured at bind time, so the right button changes even after the holder is
		// reused.
		convertView.setOnLongClickListener( new View.OnLongClickListener() {
			@Override
			public boolean onLongClick( View v ) {
				button = rowButton;
				return cancelListener.onLongClick(v);
			}
		} );
		
		
		
		return convertView;
	}
	
	/**
	 * 判断预约时间是否到期
	 */
	private boolean isExpired( MyReservePackEntity entity ){
		// Both times pass through the minute-precision format, so the current time is truncated to
		// the minute. A reserve time of 10:30 at 10:30:45 counts as expired, while at 10:29 it
		// does not. An unparseable submit time leaves the result false.
		boolean isTrue = false;
		String reserveTime = entity.getSubmitTime();
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Date date = new Date(); 
		String currentDate = format.format(date) ;
		long between = 0;
		try {
			between = format.parse(reserveTime).getTime() - format.parse(currentDate).getTime();
			if( format.parse(reserveTime).getTime() > format.parse(currentDate).getTime() ){
				isTrue = false;
			}else{
				isTrue = true;
			}
		} catch( ParseException e ) {
			e.printStackTrace();
		}
		
		return isTrue;
	}

	private void sendCancelRequest( String packId,String reserveId ) {
		// Sent without a tag, so onResponseSuccess gets a code of 0. The builder also sets the
		// framework's decryption options for the reply.
		String url = "http://card.app.example/App/BbsCancelReservePack?isdrivers=1";

		HashMap<String, String> data = new HashMap<String, String>();
		data.put("packid", packId);
		data.put("reserveid", reserveId);
		
		RequestEntity requestEntity = new RequestEntity.Builder().setUrl(url).setRequestHeader(ProjectHelper.getUserAgent1())
				.setRequestParamsMap(data).setDecryptMethod(2).setDecryptKey("DECRYPT_KEY").setDecodePrefix(String.valueOf(2)).getRequestEntity();
		RequestHelper.get(requestEntity, this);
	}

	@Override
	public boolean onResponseSuccess( int requestId, String result, Object... args ) {
		int code = args.length != 0 ? (Integer) args[0] : 0;
		CommonEntity rep = JsonHelper.fromJson(result, CommonEntity.class);
		if (!Helper.isNull(rep)) {
			// Success is detected by an exact match on the message text, not by a result code.
			// Only then is the recorded button relabeled and the dialog cancelled. The message is
			// shown as a toast in every case.
			if (rep.getResultMessage().equals("删除成功")) {
				button.setText("已取消");
				dialog.cancel();
			}
			ToastHelper.showToast(rep.getResultMessage());
			return true;
		} else {
			return false;
		}
	}

	@Override
	public boolean onResponseError( int requestId, String result, VolleyError error, Object... args ) {
		// Network errors are not handled here; returning false leaves them to the framework.
		return false;
	}
	
	
}
