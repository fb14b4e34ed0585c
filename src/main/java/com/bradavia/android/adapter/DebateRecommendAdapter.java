/*
 * Binds a list of forum debate entries to a list, choosing one of three row layouts from each
 * entry's debate type, and also handles the response to a praise request. Each row shows the
 * praise count and the content, and the count view gets a click listener built from this adapter
 * and that row's entry. The click listeners use the static accessors to read the context and to
 * store the praise view and debate. The response handlers then use those stored values, so both
 * must be set before a response arrives.
 */
package com.bradavia.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bradavia.android.R;
import com.bradavia.android.entity.response.BaseRespEntity;
import com.bradavia.android.entity.response.ForumDebateEntity;
import com.bradavia.android.helper.OperateHelper;
import com.renrelix.android.fw2.helper.ResponseListener;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.JsonHelper;
import com.renrelix.android.fw2.utils.ToastHelper;

import java.util.List;

import unnamed.DebatePraiseClickListener;
import unnamed.DebateRecommendClickListener;
import unnamed.DebateRecommendActionListener;
import unnamed.TwoLabelHolder;

/**
 * 辩论推荐列表adpater
 * 
 */
public class DebateRecommendAdapter extends BaseAdapter implements
		ResponseListener {
	/**
	 * Count view whose text is raised after a successful praise response; it is stored through
	 * setPraiseView.
	 */
	private TextView praiseView;
	private Context context;
	/**
	 * Entry whose praise number is read, plus one, when a success response comes in; it is stored
	 * through setDebate.
	 */
	private ForumDebateEntity debate;

	private List<ForumDebateEntity> debates;

	// Accessors used by the click listeners
	public static Context getContext(DebateRecommendAdapter adapter) {
		return adapter.context;
	}

	/**
	 * Returns the view it was given, so a caller can store it and keep using it in one expression.
	 */
	public static TextView setPraiseView(DebateRecommendAdapter adapter,
			TextView praiseView) {
		adapter.praiseView = praiseView;
		return praiseView;
	}

	public static ForumDebateEntity setDebate(DebateRecommendAdapter adapter,
			ForumDebateEntity debate) {
		adapter.debate = debate;
		return debate;
	}

	public DebateRecommendAdapter(Context context,
			List<ForumDebateEntity> debates) {
		this.debates = debates;
		this.context = context;

	}

	@Override
	public int getCount() {
		return debates.size();
	}

	@Override
	public ForumDebateEntity getItem(int position) {
		return debates.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Must match the number of types getItemViewType can return, which is 0, 1 and 2.
	 */
	@Override
	public int getViewTypeCount() {
		return 3;
	}

	/**
	 * Any debate type outside 0 to 2 is mapped to 0, so the list never gets a view type beyond the
	 * count above; for example, type 5 gives 0.
	 */
	@Override
	public int getItemViewType(int position) {
		int type = getItem(position).getDebateType();
		return type >= 0 && type < 3 ? type : 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Picks a layout from the raw debate type; for a type outside 0 to 2 the convertView
		// passed in is returned unchanged.
		switch (getItem(position).getDebateType()) {
		case 0:
			convertView = createTypeZeroView(position, convertView, parent);
			break;
		case 1:
			convertView = createTypeOneView(position, convertView, parent);
			break;
		case 2:
			convertView = createTypeTwoView(position, convertView, parent);
			break;
		default:
			break;
		}
		return convertView;
	}

	/**
	 * Row for debate type 2, using the forum_debate_recommend_type layout; its count view gets a
	 * DebatePraiseClickListener.
	 */
	private View createTypeTwoView(int position, View convertView,
			ViewGroup parent) {

		final ForumDebateEntity item = getItem(position);
		TwoLabelHolder holder = null;

		// Inflates and caches the holder in the view's tag only when there is no recycled view; a
		// recycled view comes back with the same view type, so its tag holds a TwoLabelHolder.
		if (Helper.isNull(convertView)) {

			convertView = LayoutInflater.from(context).inflate(
					R.layout.forum_debate_recommend_type,null);
			holder = new TwoLabelHolder();
			holder.titleText = (TextView) convertView
					.findViewById(R.id.title_text);
			holder.valueText = (TextView) convertView
					.findViewById(R.id.value_text);
			convertView.setTag(holder);

		} else {

			holder = (TwoLabelHolder) convertView.getTag();
		}

		holder.titleText.setText(String.valueOf(item.getPraiseNum()));
		holder.valueText.setText(item.getContent());
		
		// A new listener is set on every bind, so a recycled row acts on its current entry and not
		// on the one it showed before.
		holder.titleText.setOnClickListener(new DebatePraiseClickListener(this, item));
		return convertView;
	}

	/**
	 * Row for debate type 0, using the forum_debate_excellent_type layout, with a
	 * DebateRecommendClickListener on the count view.
	 */
	private View createTypeZeroView(int position, View convertView,
			ViewGroup parent) {
		final ForumDebateEntity item = getItem(position);
		TwoLabelHolder holder = null;
		if (Helper.isNull(convertView)) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.forum_debate_excellent_type, null);
			holder = new TwoLabelHolder();
			holder.titleText = (TextView) convertView
					.findViewById(R.id.title_text);
			holder.valueText = (TextView) convertView
					.findViewById(R.id.value_text);
			convertView.setTag(holder);

		} else {

			holder = (TwoLabelHolder) convertView.getTag();
		}

		holder.titleText.setText(String.valueOf(item.getPraiseNum()));
		holder.valueText.setText(item.getContent());
		holder.titleText.setOnClickListener(new DebateRecommendClickListener(this, item));
		
		return convertView;
	}

	/**
	 * Row for debate type 1, using the forum_debate_viewpoint_type layout, with a
	 * DebateRecommendActionListener on the count view.
	 */
	private View createTypeOneView(int position, View convertView,
			ViewGroup parent) {

		final ForumDebateEntity  item = getItem(position);
		TwoLabelHolder holder = null;
		if (Helper.isNull(convertView)) {

			convertView = LayoutInflater.from(context).inflate(R.layout.forum_debate_viewpoint_type,
					null);
			holder = new TwoLabelHolder();
			holder.titleText = (TextView) convertView
					.findViewById(R.id.title_text);
			holder.valueText = (TextView) convertView
					.findViewById(R.id.value_text);
			convertView.setTag(holder);

		} else {

			holder = (TwoLabelHolder) convertView.getTag();
		}

		holder.titleText.setText(String.valueOf(item.getPraiseNum()));
		holder.valueText.setText(item.getContent());
		holder.titleText.setOnClickListener(new DebateRecommendActionListener(this, item));
		return convertView;
	}

	/**
	 * Hides the progress dialog, then parses the result code; a code that is not numeric makes
	 * Integer.parseInt throw. On code 0, a praise number of "7" shows as "8", and only the text
	 * changes, not the stored entry.
	 */
	@Override
	public boolean onResponseSuccess(int requestCode, String result,
			Object... objects) {
		OperateHelper.dismissProgressDialog();
		BaseRespEntity base = JsonHelper.fromJson(result, BaseRespEntity.class);
		int code = Integer.parseInt(base.getResultCode());
		if (code == 0) {
			praiseView.setText(String.valueOf(Integer
					.parseInt(debate.getPraiseNum()) + 1));
			ToastHelper.showToast("已赞");
		}
		return false;
	}

	/**
	 * On error only the progress dialog is hidden; the praise text stays as it was.
	 */
	@Override
	public boolean onResponseError(int requestCode, String errorString,
			VolleyError error, Object... objects) {
		OperateHelper.dismissProgressDialog();
		return false;
	}
}
