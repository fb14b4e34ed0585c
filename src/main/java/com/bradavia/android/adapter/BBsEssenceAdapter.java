/*
 * Displays a forum highlights list in which section headings, stored as plain Strings, and
 * entries, stored as BBsEssenceEntity objects, share one untyped ArrayList. getItemViewType sorts
 * each position into one of three row kinds by looking at the item and the item just before it.
 * getView uses that kind both to inflate and tag a holder when no recycled view is given and to
 * cast the tag back when one is. The list reference is kept as passed in, so the caller's later
 * changes to it show through getCount and getItem.
 */
package com.bradavia.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradavia.android.R;
import com.bradavia.android.app.ProjectApplication;
import com.bradavia.android.entity.response.BBsEssenceEntity;

import java.util.ArrayList;

import unnamed.IconLabelHolder;
import unnamed.NameHolder;
import unnamed.TitleHolder;

/**
 * @ClassName: BBsEssenceAdapter 
 * @Description: 论坛精华
 */
public class BBsEssenceAdapter extends BaseAdapter {

	private Context context;
	private ArrayList items;

	public BBsEssenceAdapter(Context c, ArrayList items) {
		this.context = c;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public int getViewTypeCount() {
		// Must match the three values getItemViewType returns (0, 1, 2), so ListView only hands a
		// recycled view back to a row of the same kind and the getTag casts in getView stay valid.
		return 3;
	}

	@Override
	public int getItemViewType(int position) {
		//小标题为0，每块第一条（带图）为1，其余为2
		if (items.get(position) instanceof String) {
			return 0;
		} else if (items.get(position - 1) instanceof String) {
			return 1;
		}
		return 2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NameHolder nameHolder = null;
		IconLabelHolder iconLabelHolder = null;
		TitleHolder titleHolder =null;

		int type = getItemViewType(position);
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		// Built on every call but applied only in case 1 when a new image row is inflated;
		// recycled image rows keep the size set when they were created.
		LinearLayout.LayoutParams params= new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 0);
		if (convertView == null) {
			switch (type) {
			case 0:
				convertView = LayoutInflater.from(context).inflate(R.layout.bbs_list_essence, null);
				nameHolder = new NameHolder();
				nameHolder.label = (TextView) convertView.findViewById(R.id.tv_section_name);
				float ratio = context.getResources().getDisplayMetrics().density;
				// The 10 is in density-independent units and is scaled to pixels, so at a density
				// of 2.0 each side gets 20 px.
				nameHolder.label.setPadding((int) (10 * ratio), (int) (10 * ratio), (int) (10 * ratio), (int) (10 * ratio));
				
				convertView.setTag(nameHolder);
				break;
			case 1:
				convertView = LayoutInflater.from(context).inflate(R.layout.blogs_list_article_item, null);
				iconLabelHolder = new IconLabelHolder();
				iconLabelHolder.label = (TextView) convertView.findViewById(R.id.label);
				iconLabelHolder.icon = (ImageView) convertView.findViewById(R.id.icon);
				params.width = wm.getDefaultDisplay().getWidth();
				// The icon height is 40% of the screen width minus 20 px; a 1080 px wide display
				// gives (1080 - 20) * 0.4 = 424 px.
				params.height = (int) ((params.width-20) * 0.4);
				iconLabelHolder.icon.setLayoutParams(params);
				convertView.setTag(iconLabelHolder);
				break;
			case 2:
				convertView = LayoutInflater.from(context).inflate(R.layout.blog_list_news_item, null);
				titleHolder = new TitleHolder();
				titleHolder.label = (TextView) convertView.findViewById(R.id.news_label);
				convertView.setTag(titleHolder);
				break;

			}
		} else {
			switch (type) {
			case 0:
				nameHolder = (NameHolder) convertView.getTag();
				break;
			case 1:
				iconLabelHolder = (IconLabelHolder) convertView.getTag();
				break;
			case 2:
				titleHolder = (TitleHolder) convertView.getTag();
				break;

			}
		}

		// Only the holder matching this type was filled above, so each cast below relies on the
		// item kind agreeing with getItemViewType.
		Object o = getItem(position);
		switch (type) {
		case 0:
			nameHolder.label.setText((String)o);
			break;
		case 1:
			BBsEssenceEntity article = (BBsEssenceEntity) o;
			iconLabelHolder.label.setText(article.getTitle());
			ProjectApplication.getsFinalBitmap().display(iconLabelHolder.icon, article.getImg());
			break;
		case 2:
			BBsEssenceEntity news = (BBsEssenceEntity) o;
			titleHolder.label.setText(news.getTitle());
			break;
		}
		return convertView;
	}
}
