/*
 * Html.ImageGetter that treats each img source as a numeric drawable resource id.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;

public final class ResourceImageGetter implements Html.ImageGetter {
	final Context context;

	public ResourceImageGetter( Context context) {
		this.context=  context;
	}
	/**
	 * @param intResId 图片资源ID
	 * @return the drawable
	 */
	@SuppressWarnings("deprecation")
	@Override
	public  Drawable getDrawable(String intResId) {

		// A non-numeric source makes parseInt throw NumberFormatException.
		int resID = Integer.parseInt(intResId);
		Drawable d = this.context.getResources().getDrawable(resID);
		// Bounds are set to the intrinsic size so Html can lay out the image.
		d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		return d;
	}
}
