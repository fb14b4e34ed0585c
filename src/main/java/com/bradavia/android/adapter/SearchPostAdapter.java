/*
 * Renders post search results as list rows and, as a ResponseListener, reacts to server replies.
 * getView fills a row from a PostEntity. It hides the avatar, level and badge images, shows the
 * sticky badge only for a sticky flag of 1, writes the title, content, author, date and counts,
 * and picks the praised or normal praise icon. Each row's praise area gets a
 * SearchPostPraiseClickListener built from this adapter, the row position and the row view. A
 * reply is parsed into BaseRespEntity, and the server's message is toasted when the result code is
 * nonzero.
 */
package com.bradavia.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bradavia.android.R;
import com.bradavia.android.entity.response.BaseRespEntity;
import com.bradavia.android.entity.response.PostEntity;
import com.renrelix.android.fw2.helper.ResponseListener;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.JsonHelper;
import com.renrelix.android.fw2.utils.ToastHelper;

import net.tsz.afinal.FinalBitmap;

import unnamed.PostDetailHolder;
import unnamed.SearchPostPraiseClickListener;

/**
 * 帖子搜索结果ListViewAdapter
 */
public class SearchPostAdapter extends AbstractRefreshAdapter<PostEntity> implements ResponseListener {

	/**
	 * Context used to inflate rows; contextOf returns this same object.
	 */
	private Context			context;
	private FinalBitmap	finalBitmap;

	/**
	 * Static accessor that gives the adapter's context to code holding only an adapter reference.
	 */
	public static Context contextOf(SearchPostAdapter thiz) {
		return thiz.context;
	}

	/**
	 * The context goes both to the AbstractRefreshAdapter base and into this class's own field.
	 */
	public SearchPostAdapter(Context pContext, FinalBitmap pFinalBitmap) {
		super(pContext);
		context = pContext;
		finalBitmap = pFinalBitmap;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PostDetailHolder postDetailHolder = null;

		if (Helper.isNull(postDetailHolder)) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_forum_post, null);

			postDetailHolder = new PostDetailHolder();
			postDetailHolder.avatarView = (ImageView) convertView.findViewById(R.id.imv_post_tag);
			postDetailHolder.levelView = (ImageView) convertView.findViewById(R.id.imv_post_picture);
			postDetailHolder.badgeView = (ImageView) convertView.findViewById(R.id.imv_user_avater);
			postDetailHolder.vipView = (ImageView) convertView.findViewById(R.id.imv_post_sticky);
			postDetailHolder.titleText = (TextView) convertView.findViewById(R.id.txv_post_title);
			postDetailHolder.authorText = (TextView) convertView.findViewById(R.id.txv_post_content);
			postDetailHolder.dateText = (TextView) convertView.findViewById(R.id.txv_post_author);
			postDetailHolder.replyText = (TextView) convertView.findViewById(R.id.txv_post_pubTime);
			postDetailHolder.viewText = (TextView) convertView.findViewById(R.id.txv_post_up);
			postDetailHolder.contentText = (TextView) convertView.findViewById(R.id.txv_post_comment);
			postDetailHolder.rankView = (ImageView) convertView.findViewById(R.id.btn_post_up);
			postDetailHolder.tagLayout = (LinearLayout) convertView.findViewById(R.id.lin_post_up);
			convertView.setTag(postDetailHolder);
		} else {
			postDetailHolder = (PostDetailHolder) convertView.getTag();
		}

		// 主题头像
		PostEntity post = getItem(position);
		// The avatar image is hidden for every search result.
		postDetailHolder.avatarView.setVisibility(View.GONE);

		// 论坛vip
		if (Helper.isNotEmpty(post.getAppSticky()) && post.getAppSticky() == 1) {
			postDetailHolder.vipView.setVisibility(View.VISIBLE);
		} else {
			postDetailHolder.vipView.setVisibility(View.GONE);
		}
		// 用户等级
		postDetailHolder.levelView.setVisibility(View.GONE);
		// 加s标
		postDetailHolder.badgeView.setVisibility(View.GONE);

		// 基本数据
		postDetailHolder.titleText.setText(post.getTitle());
		postDetailHolder.authorText.setText(post.getContent());

		// Fallback name shown when the post has no user. A user name longer than 8 characters is
		// cut to its first 8 and suffixed, so 'abcdefghij' becomes 'abcdefgh...'.
		String username = "被屏蔽用户";
		if (Helper.isNotNull(post.getPostUser())) {
			username = post.getPostUser().getUserName();
			if (username.length() > 8) {
				username = username.substring(0, 8) + "...";
			}
		}

		// The author name goes into the view held as dateText and the post date into replyText,
		// matching the layout ids they were bound to.
		postDetailHolder.dateText.setText(username);
		postDetailHolder.replyText.setText(post.getDate());
		// Counts are converted with String.valueOf because TextView.setText(int) would treat the
		// number as a string resource id.
		postDetailHolder.viewText.setText(String.valueOf(post.getPraiseNum()));
		postDetailHolder.contentText.setText(String.valueOf(post.getCommentNum()));

		// 赞
		postDetailHolder.tagLayout.setOnClickListener(new SearchPostPraiseClickListener(this, position, convertView));
		// A praise flag of 1 shows the done icon; every other value shows the normal one.
		if (post.getIsPraise() == 1) {
			postDetailHolder.rankView.setImageResource(R.drawable.ic_post_praise_done);
		} else {
			postDetailHolder.rankView.setImageResource(R.drawable.ic_post_praise_normal);
		}

		return convertView;
	}

	/**
	 * Returns true whenever the reply parses into a non-null BaseRespEntity, even when its result
	 * code reports a failure; only a null parse result returns false.
	 */
	@Override
	public boolean onResponseSuccess(int request, String responseText, Object... params) {
		boolean isOnResspnseSuccess = false;
		
		BaseRespEntity baseRespEntity = JsonHelper.fromJson(responseText, BaseRespEntity.class);
		// A result code that is not numeric makes Integer.parseInt throw NumberFormatException out
		// of this method.
		if (Helper.isNotNull(baseRespEntity)) {
			isOnResspnseSuccess = true;
			// 非成功码时提示服务端返回的消息
			if (Integer.parseInt(baseRespEntity.getResultCode()) != 0) {
				ToastHelper.showToast(baseRespEntity.getResultMessage());
			}
		}

		return isOnResspnseSuccess;
	}

	/**
	 * Returns false and does nothing else with the error.
	 */
	@Override
	public boolean onResponseError(int request, String error, VolleyError originalError, Object... params) {
		boolean isOnResponseError = false;
		
		return isOnResponseError;
	}
}
