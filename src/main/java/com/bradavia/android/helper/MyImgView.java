package com.bradavia.android.helper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;

/**
 * Images for the cover-flow gallery: a picture with its fading mirror image below it.
 */
public class MyImgView {
	/** Gap between the picture and its reflection, in pixels. */
	private static final int GAP = 4;

	/** The picture, then below it the lower half mirrored and fading out. */
	public static Bitmap createReflectedImage(Bitmap original) {
		if (original == null) {
			return null;
		}
		int width = original.getWidth();
		int height = original.getHeight();
		Matrix mirror = new Matrix();
		mirror.preScale(1, -1);
		Bitmap reflection = Bitmap.createBitmap(original, 0, height / 2, width, height - height / 2, mirror, false);
		Bitmap result = Bitmap.createBitmap(width, height + GAP + reflection.getHeight(), Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(result);
		canvas.drawBitmap(original, 0, 0, null);
		canvas.drawBitmap(reflection, 0, height + GAP, null);

		Paint fade = new Paint();
		fade.setShader(new LinearGradient(0, height, 0, result.getHeight(), 0x70ffffff, 0x00ffffff,
				Shader.TileMode.CLAMP));
		fade.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
		canvas.drawRect(0, height, width, result.getHeight(), fade);
		reflection.recycle();
		return result;
	}
}
