package master.com.tmiao.android.gamemaster.ui.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.renrelix.android.fw2.utils.Helper;

import master.com.tmiao.android.gamemaster.entity.resp.GameGiftRespEntity;
import master.com.tmiao.android.gamemaster.helper.MasterHelper;
import master.com.tmiao.android.gamemaster.ui.view.base.BasePageItemView;

/**
 * A gift's detail page (opened from the gift list): the gift (GIFT_DETAIL_ENTITY), its code when
 * the user has one (GIFT_DETAIL_CODE) and a button to the page where it is claimed
 * (GIFT_RAIADER_URL), opened in the browser.
 */
public class GameGiftDetailView extends BasePageItemView {

	public GameGiftDetailView(Context context, Bundle memoryData) {
		super(context, "礼包详情");
		GameGiftRespEntity gift = memoryData.getParcelable("GIFT_DETAIL_ENTITY");
		final String giftUrl = memoryData.getString("GIFT_RAIADER_URL");
		String code = memoryData.getString("GIFT_DETAIL_CODE");

		LinearLayout body = new LinearLayout(context);
		body.setOrientation(LinearLayout.VERTICAL);
		body.setPadding(dp(12), dp(12), dp(12), dp(12));
		addText(body, gift.getPackName(), 18);
		addText(body, "有效期：" + MasterHelper.formatTime(gift.getStartTime()) + " 至 " + MasterHelper.formatTime(gift.getEndTime()), 14);
		addText(body, "剩余：" + Math.max(gift.getRemain(), 0) + " 个", 14);
		addText(body, "礼包内容：" + (Helper.isNull(gift.getContent()) ? "" : gift.getContent()), 14);
		if (Helper.isNotEmpty(code)) {
			addText(body, "兑换码：" + code, 16).setTextIsSelectable(true);
		}
		if (Helper.isNotEmpty(giftUrl)) {
			Button claimButton = new Button(context);
			claimButton.setText("领取");
			claimButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(giftUrl));
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					getContext().startActivity(intent);
				}
			});
			body.addView(claimButton);
		}
		ScrollView scrollView = new ScrollView(context);
		scrollView.addView(body);
		contentLayout.addView(scrollView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	}

	private TextView addText(LinearLayout body, String text, int sizeSp) {
		TextView textView = new TextView(getContext());
		textView.setText(text);
		textView.setTextColor(Color.DKGRAY);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
		textView.setPadding(0, dp(4), 0, dp(4));
		body.addView(textView);
		return textView;
	}

	/** Everything shown came with the page. */
	@Override
	protected void onFirstShow() {
	}
}
