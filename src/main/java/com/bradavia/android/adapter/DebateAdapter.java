/*
 * Shows debate posts in one list, with a separate layout for each stance chosen by the entity's
 * debate type. getItemViewType turns the type into one of three view types, and getView sends each
 * row to one of three builders. Each builder inflates its own layout, tags a six-view holder, and
 * binds content, poster, date, comment count and the first reply. The view type and the builder
 * chosen agree for every debate type, so a recycled convertView carries the layout of the builder
 * that receives it.
 */
package com.bradavia.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradavia.android.R;
import com.bradavia.android.entity.response.ForumDebateEntity;
import com.renrelix.android.fw2.utils.Helper;

import java.util.Date;

import unnamed.SixTextHolder;

/**
 * ClassName: DebateAdapter <br/> 
 * 功能描述: 交锋列表适配器<br/>
 */
public class DebateAdapter extends AbstractRefreshAdapter<ForumDebateEntity> {

	/** 上下文. */
	private Context context;

	public DebateAdapter(Context c) {
		super(c);
		this.context = c;
	}

	@Override
	public int getViewTypeCount() {
		// There are three view types: 0 for against rows (debate type 0 and any unlisted type), 1
		// for forward and 2 for neutral.
		return 3;
	}

	@Override
	public int getItemViewType(int position) {
		int type = getItem(position).getDebateType();
		// Unlisted types map to 0, which keeps the value below getViewTypeCount; debate type 7,
		// for instance, becomes view type 0.
		return (type == 1 || type == 2) ? type : 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = null;
		switch (getItem(position).getDebateType()) {
		case 0:
			rowView = getAgainstView(position, convertView, parent);
			break;
		case 1:
			rowView = getForwardView(position, convertView, parent);
			break;
		case 2:
			rowView = getNeutralView(position, convertView, parent);
			break;
		// Unlisted debate types fall back to the against layout, which matches the view type 0
		// that getItemViewType gives them.
		default:
			rowView = getAgainstView(position, convertView, parent);
			break;
		}

		return rowView;
	}

	/**
	 * This is the neutral-layout row. Its bindings match getAgainstView and getForwardView; only the
	 * inflated layout differs.
	 */
	private View getNeutralView(int position, View convertView, ViewGroup parent) {
		ForumDebateEntity item = getItem(position);
		SixTextHolder holder = null;
		if (Helper.isNull(convertView)) {
			convertView = LayoutInflater.from(context).inflate(R.layout.blog_list_debate_neutral_item, null);
			holder = new SixTextHolder();
			holder.titleText = (TextView) convertView.findViewById(R.id.tv_title);
			holder.subtitleText = (TextView) convertView.findViewById(R.id.tv_subtitle);
			holder.dateText = (TextView) convertView.findViewById(R.id.tv_date);
			holder.priceText = (TextView) convertView.findViewById(R.id.tv_price);
			holder.statusText = (TextView) convertView.findViewById(R.id.tv_status);
			holder.extraText = (TextView) convertView.findViewById(R.id.tv_extra);
			convertView.setTag(holder);
		} else {
			holder = (SixTextHolder) convertView.getTag();
		}
		// The content fills the title line and the poster fills the subtitle.
		holder.titleText.setText(item.getContent());
		holder.subtitleText.setText(item.getPostUser());

		// The date is parsed with yyyy-MM-dd and formatted again with the same pattern, so the
		// text shown comes from the parsed Date rather than the raw string.
		Date d = Helper.string2Date(item.getDate(), "yyyy-MM-dd");
		holder.dateText.setText(Helper.date2String(d, "yyyy-MM-dd"));

		// A missing or empty comment count is shown as "0".
		if (Helper.isEmpty(item.getCommentNum())) {
			holder.priceText.setText("0");
		} else {
			holder.priceText.setText(item.getCommentNum());
		}
		// Only the first reply is shown; with no reply list or an empty one, both reply views are
		// hidden. Visibility is set in both branches to undo whatever a recycled row last showed.
		if (Helper.isNotNull(item.getReplys()) && item.getReplys().size() >= 1) {
			holder.statusText.setText(item.getReplys().get(0).getContent());
			holder.statusText.setVisibility(View.VISIBLE);
			holder.extraText.setVisibility(View.VISIBLE);
		} else {
			holder.statusText.setVisibility(View.GONE);
			holder.extraText.setVisibility(View.GONE);
		}

		return convertView;
	}

	/**
	 * Builds the against-layout row, used for debate type 0 and for any type getView doesn't list;
	 * its binding is the same as getNeutralView's.
	 */
	private View getAgainstView(int position, View convertView, ViewGroup parent) {
		ForumDebateEntity item = getItem(position);
		SixTextHolder holder = null;
		if (Helper.isNull(convertView)) {
			convertView = LayoutInflater.from(context).inflate(R.layout.blog_list_debate_against_item, null);
			holder = new SixTextHolder();
			holder.titleText = (TextView) convertView.findViewById(R.id.tv_title);
			holder.subtitleText = (TextView) convertView.findViewById(R.id.tv_subtitle);
			holder.dateText = (TextView) convertView.findViewById(R.id.tv_date);
			holder.priceText = (TextView) convertView.findViewById(R.id.tv_price);
			holder.statusText = (TextView) convertView.findViewById(R.id.tv_status);
			holder.extraText = (TextView) convertView.findViewById(R.id.tv_extra);
			convertView.setTag(holder);
		} else {
			holder = (SixTextHolder) convertView.getTag();
		}
		holder.titleText.setText(item.getContent());
		holder.subtitleText.setText(item.getPostUser());

		Date d = Helper.string2Date(item.getDate(), "yyyy-MM-dd");
		holder.dateText.setText(Helper.date2String(d, "yyyy-MM-dd"));

		if (Helper.isEmpty(item.getCommentNum())) {
			holder.priceText.setText("0");
		} else {
			holder.priceText.setText(item.getCommentNum());
		}
		if (Helper.isNotNull(item.getReplys()) && item.getReplys().size() >= 1) {
			holder.statusText.setText(item.getReplys().get(0).getContent());
			holder.statusText.setVisibility(View.VISIBLE);
			holder.extraText.setVisibility(View.VISIBLE);
		} else {
			holder.statusText.setVisibility(View.GONE);
			holder.extraText.setVisibility(View.GONE);
		}

		return convertView;
	}

	/**
	 * Builds the forward-layout row for debate type 1; its binding is the same as
	 * getNeutralView's.
	 */
	private View getForwardView(int position, View convertView, ViewGroup parent) {
		ForumDebateEntity item = getItem(position);
		SixTextHolder holder = null;
		if (Helper.isNull(convertView)) {
			convertView = LayoutInflater.from(context).inflate(R.layout.blog_list_debate_forward_item, null);
			holder = new SixTextHolder();
			holder.titleText = (TextView) convertView.findViewById(R.id.tv_title);
			holder.subtitleText = (TextView) convertView.findViewById(R.id.tv_subtitle);
			holder.dateText = (TextView) convertView.findViewById(R.id.tv_date);
			holder.priceText = (TextView) convertView.findViewById(R.id.tv_price);
			holder.statusText = (TextView) convertView.findViewById(R.id.tv_status);
			holder.extraText = (TextView) convertView.findViewById(R.id.tv_extra);
			convertView.setTag(holder);
		} else {
			holder = (SixTextHolder) convertView.getTag();
		}
		holder.titleText.setText(item.getContent());
		holder.subtitleText.setText(item.getPostUser());

		Date d = Helper.string2Date(item.getDate(), "yyyy-MM-dd");
		holder.dateText.setText(Helper.date2String(d, "yyyy-MM-dd"));

		if (Helper.isEmpty(item.getCommentNum())) {
			holder.priceText.setText("0");
		} else {
			holder.priceText.setText(item.getCommentNum());
		}
		if (Helper.isNotNull(item.getReplys()) && item.getReplys().size() >= 1) {
			holder.statusText.setText(item.getReplys().get(0).getContent());
			holder.statusText.setVisibility(View.VISIBLE);
			holder.extraText.setVisibility(View.VISIBLE);
		} else {
			holder.statusText.setVisibility(View.GONE);
			holder.extraText.setVisibility(View.GONE);
		}

		return convertView;
	}
}
