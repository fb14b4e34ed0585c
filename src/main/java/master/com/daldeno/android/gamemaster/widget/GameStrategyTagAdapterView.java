package master.com.tmiao.android.gamemaster.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * One strategy tag of the strategy page's tag rows: its name on a rounded light ground.
 */
public class GameStrategyTagAdapterView extends TextView {

	public GameStrategyTagAdapterView(Context context) {
		super(context);
		int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
		setPadding(padding, padding, padding, padding);
		setGravity(Gravity.CENTER);
		setSingleLine(true);
		setTextColor(Color.rgb(0x33, 0x66, 0x99));
		GradientDrawable background = new GradientDrawable();
		background.setColor(Color.rgb(0xe8, 0xf2, 0xfb));
		background.setCornerRadius(padding);
		setBackgroundDrawable(background);
	}
}
