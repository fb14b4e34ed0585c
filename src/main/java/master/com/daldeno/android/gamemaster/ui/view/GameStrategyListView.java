package master.com.tmiao.android.gamemaster.ui.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.android.volley.VolleyError;
import com.bradavia.android.adapter.AbstractRefreshAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renrelix.android.fw2.helper.ResponseListener;

import java.util.ArrayList;
import java.util.List;

import master.com.tmiao.android.gamemaster.data.RequestDataHelper;
import master.com.tmiao.android.gamemaster.entity.resp.GameStrategryItemRespEntity;
import master.com.tmiao.android.gamemaster.entity.resp.GameStrategyTagRespEntity;
import master.com.tmiao.android.gamemaster.widget.GameStrategyTagAdapterView;

import unnamed.StrategyListAdapter;
import unnamed.StrategyTagAdapterHolder;

/**
 * The plugin board's strategy page: the game's strategy tags over its newest strategies (today's
 * marked new). A tag opens its strategies, the girl players' tag their own page.
 */
public class GameStrategyListView extends GameStrategyTagListView {

	private static final int TAGS_PER_ROW = 4;

	private final StrategyTagAdapter tagAdapter;
	private final LinearLayout tagHeader;

	public GameStrategyListView(Context context) {
		super(context, "攻略", 0);
		tagAdapter = new StrategyTagAdapter(context);
		tagHeader = new LinearLayout(context);
		tagHeader.setOrientation(LinearLayout.VERTICAL);
		tagHeader.setPadding(dp(6), dp(6), dp(6), dp(6));
	}

	@Override
	protected AbstractRefreshAdapter<GameStrategryItemRespEntity> createAdapter() {
		return new StrategyListAdapter(this, getContext(), appInfo.getStrategyDayCount());
	}

	@Override
	protected void onListCreated(PullToRefreshListView list) {
		list.addHeaderView(tagHeader);
	}

	@Override
	protected void onFirstShow() {
		super.onFirstShow();
		if (appInfo == null) {
			return;
		}
		titleText.setText(appInfo.getAppName() + "攻略");
		RequestDataHelper.requestStrategyTags(getContext(), appInfo.getPid(), new ResponseListener() {
			@Override
			public boolean onResponseSuccess(int gact, String response, Object... params) {
				try {
					List<GameStrategyTagRespEntity> tags = new Gson().fromJson(response,
							new TypeToken<List<GameStrategyTagRespEntity>>() {
							}.getType());
					if (tags != null) {
						tagAdapter.tags.clear();
						tagAdapter.tags.addAll(tags);
						showTags();
					}
				} catch (JsonParseException e) {
					e.printStackTrace();
				}
				return true;
			}

			/** The strategies show without their tags. */
			@Override
			public boolean onResponseError(int gact, String errorResponse, VolleyError error, Object... params) {
				return true;
			}
		});
	}

	/** Lays the tags out in rows, each tag opening its page. */
	private void showTags() {
		tagHeader.removeAllViews();
		LinearLayout row = null;
		for (int i = 0; i < tagAdapter.getCount(); i++) {
			if (i % TAGS_PER_ROW == 0) {
				row = new LinearLayout(getContext());
				tagHeader.addView(row, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			}
			final GameStrategyTagRespEntity tag = tagAdapter.getItem(i);
			View tagView = tagAdapter.getView(i, null, row);
			tagView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					openPage(tag.getType() == GameStrategyTagRespEntity.TYPE_GIRL_PLAYER ? new GirlPlayerView(getContext(), tag)
							: new GameStrategyTagListView(getContext(), tag));
				}
			});
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
			params.setMargins(dp(4), dp(4), dp(4), dp(4));
			row.addView(tagView, params);
		}
		for (int i = tagAdapter.getCount() % TAGS_PER_ROW; i > 0 && i < TAGS_PER_ROW; i++) {
			row.addView(new View(getContext()), new LinearLayout.LayoutParams(0, 0, 1));
		}
	}

	/** The game's strategy tags, each shown by a GameStrategyTagAdapterView. */
	public static class StrategyTagAdapter extends BaseAdapter {

		private final Context context;
		final List<GameStrategyTagRespEntity> tags = new ArrayList<GameStrategyTagRespEntity>();

		public StrategyTagAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			return tags.size();
		}

		@Override
		public GameStrategyTagRespEntity getItem(int position) {
			return tags.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			StrategyTagAdapterHolder holder;
			if (convertView == null) {
				holder = new StrategyTagAdapterHolder(this);
				holder.tagView = new GameStrategyTagAdapterView(context);
				holder.tagView.setTag(holder);
				convertView = holder.tagView;
			} else {
				holder = (StrategyTagAdapterHolder) convertView.getTag();
			}
			holder.tagView.setText(getItem(position).getTagName());
			return convertView;
		}
	}
}
