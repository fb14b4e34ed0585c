package master.com.tmiao.android.gamemaster.ui.view;

import android.content.Context;

import com.bradavia.android.adapter.AbstractRefreshAdapter;

import master.com.tmiao.android.gamemaster.entity.resp.GameStrategryItemRespEntity;
import master.com.tmiao.android.gamemaster.entity.resp.GameStrategyTagRespEntity;

import unnamed.GirlStrategyAdapter;

/**
 * The girl players' page: the strategies of the girl players' tag (opened from the strategy
 * page's tags), in rows of alternating background.
 */
public class GirlPlayerView extends GameStrategyTagListView {

	public GirlPlayerView(Context context, GameStrategyTagRespEntity tag) {
		super(context, tag);
	}

	@Override
	protected AbstractRefreshAdapter<GameStrategryItemRespEntity> createAdapter() {
		return new GirlStrategyAdapter(this, getContext(), 0);
	}
}
