/*
 * Copies a given text to the clipboard with the adapter's context and then shows a "复制成功" toast.
 */
package unnamed;

import android.view.View;

import com.bradavia.android.adapter.ForumGiftTaoAdapter;
import com.renrelix.android.fw2.utils.AppHelper;
import com.renrelix.android.fw2.utils.ToastHelper;

public class GiftTaoCopyClickListener implements View.OnClickListener {

	final ForumGiftTaoAdapter adapter;
	/**
	 * Text fixed when the row is bound. Each click copies this same value.
	 */
	final String text;

	public GiftTaoCopyClickListener(ForumGiftTaoAdapter adapter, String text) {
		super();
		this.adapter = adapter;
		this.text = text;
	}

	@Override
	public void onClick(View v) {
		AppHelper.copyToClipboard(adapter.context, text);
		ToastHelper.showToast("复制成功");

	}

}
