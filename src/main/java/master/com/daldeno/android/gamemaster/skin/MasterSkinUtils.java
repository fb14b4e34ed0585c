package master.com.tmiao.android.gamemaster.skin;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * The SDK's skin: an app that carries the SDK may restyle it by defining resources under the
 * skin's names (e.g. color btn_gift_list_yellow, drawable ic_gift_list_btn_yellow_bg); where it
 * defines none, the SDK's own resource of the default name is used.
 */
public class MasterSkinUtils {

	/** The skin's background of the SDK's pages. */
	private static final String PAGE_BACKGROUND = "bg_master_page";

	/** A fresh drawable of that name, or null when there is none. */
	@SuppressWarnings("deprecation")
	public static Drawable getDrawableByName(Context context, String name) {
		int resId = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
		return resId == 0 ? null : context.getResources().getDrawable(resId);
	}

	public static Drawable getDrawableByName(Context context, String skinName, String defaultName) {
		Drawable skin = getDrawableByName(context, skinName);
		return skin != null ? skin : getDrawableByName(context, defaultName);
	}

	@SuppressWarnings("deprecation")
	public static int getColorByName(Context context, String skinName, String defaultName) {
		int resId = context.getResources().getIdentifier(skinName, "color", context.getPackageName());
		if (resId == 0) {
			resId = context.getResources().getIdentifier(defaultName, "color", context.getPackageName());
		}
		return context.getResources().getColor(resId);
	}

	/** Gives the page the skin's background, when the skin has one. */
	@SuppressWarnings("deprecation")
	public static void addMasterSkinImpl(View page) {
		Drawable background = getDrawableByName(page.getContext(), PAGE_BACKGROUND);
		if (background != null) {
			page.setBackgroundDrawable(background);
		}
	}
}
