/*
 * Click listener holding a reference to the prize wheel adapter; its click handler changes no
 * state and opens nothing.
 */
package unnamed;

import android.view.View;

import com.bradavia.android.adapter.ActivityPrizeWheelAdapter;

/**
 * 
 * 抽奖滚动
 * 
 * 
 */
public class PrizeWheelClickListener implements View.OnClickListener {
	@SuppressWarnings("unused")
	final ActivityPrizeWheelAdapter adapter;

	public PrizeWheelClickListener(ActivityPrizeWheelAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
	}
}
