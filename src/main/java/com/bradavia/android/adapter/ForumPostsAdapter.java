/*
 * Binds the forum post list, mixing two row types: normal post rows and one advert row drawn from
 * recommendEntity. getItemViewType puts the advert at position 5 whenever a recommendation is set,
 * and getView dispatches to getAdverView or getPostView by that type. Post rows show sticky and
 * attribute badges, the avatar, a truncated author name, counts, praise state and up to three
 * thumbnails sized from the screen width. As a ResponseListener it turns server replies with a
 * non-zero result code into a toast, and listener classes read the context, advert and list view
 * through the static accessors.
 */
package com.bradavia.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bradavia.android.R;
import com.bradavia.android.app.ProjectApplication;
import com.bradavia.android.entity.response.BaseRespEntity;
import com.bradavia.android.entity.response.PostEntity;
import com.bradavia.android.entity.response.RecommendEntity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.renrelix.android.fw2.helper.ResponseListener;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.JsonHelper;
import com.renrelix.android.fw2.utils.ToastHelper;

import net.tsz.afinal.FinalBitmap;

import unnamed.PostCardViewHolder;
import unnamed.ForumPostsAdClickListener;
import unnamed.ForumPostsBlockAdClickListener;
import unnamed.ForumPostsRecommendClickListener;
import unnamed.ForumPostsUserClickListener;
import unnamed.PostHolder;
import unnamed.PostItemViewHolder;
import unnamed.PostPraiseClickListener;

/**
 * @category 帖子列表，帖子item适配器
 */
public class ForumPostsAdapter extends AbstractRefreshAdapter<PostEntity> implements ResponseListener
{

	private Context									context;
	/**
	 * Passed in so listener classes can reach the list view through accessListView.
	 */
	private PullToRefreshListView				listView;
	private static final int					TYPE_ADVERT	= 1;
	private static final int					TYPE_POST	= 2;

	/**
	 * Set through setmRecommendEntity; while it is empty, no advert row is produced.
	 */
	private RecommendEntity	recommendEntity; // 广告赋值

	// 供监听器类访问上下文、广告和列表
	public static Context accessContext(ForumPostsAdapter adapter)
	{
		return adapter.context;
	}

	public static RecommendEntity accessRecommendEntity(ForumPostsAdapter adapter)
	{
		return adapter.recommendEntity;
	}

	public static PullToRefreshListView accessListView(ForumPostsAdapter adapter)
	{
		return adapter.listView;
	}

	/**
	 * @return the mRecommendEntity
	 */
	public RecommendEntity getmRecommendEntity()
	{
		return recommendEntity;
	}

	/**
	 * @param mRecommendEntity
	 *            the mRecommendEntity to set
	 */
	public void setmRecommendEntity(RecommendEntity mRecommendEntity)
	{
		this.recommendEntity = mRecommendEntity;
	}

	public ForumPostsAdapter(Context context, FinalBitmap bitmap, PullToRefreshListView listView)
	{
		super(context);
		this.context = context;
		this.listView = listView;
		// 加载图片的异步图片
		ProjectApplication.getsFinalBitmap().configLoadingImage(R.drawable.pic_default_thumb_small);
	}

	@Override
	public int getViewTypeCount()
	{
		// Android requires every value returned by getItemViewType to be below this count; the
		// types used here are 1 and 2.
		return 3;// 设置数据类型组合
	}

	@Override
	public int getItemViewType(int position)
	{
		// The advert replaces the row at position 5 rather than being inserted, so the post at
		// that index is not drawn, and getAdverView does not read getItem. With fewer than six
		// items no advert appears.
		if (position == 5 && Helper.isNotEmpty(recommendEntity))
		{
			return TYPE_ADVERT;
		}
		return TYPE_POST;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// Each type has its own holder class, and a convertView is only handed back for a row of
		// the same type, so the tag casts in the two builders hold.
		View view = null;
		int type = getItemViewType(position);
		switch (type)
		{
			case TYPE_ADVERT:
				view = getAdverView(position, convertView, parent);
				break;

			case TYPE_POST:
				view = getPostView(position, convertView, parent);
				break;
		}

		return view;
	}

	public View getPostView(int position, View convertView, ViewGroup parent)
	{
		View view = convertView;

		PostHolder holder;

		if (Helper.isNull(convertView))
		{
			view = LayoutInflater.from(context).inflate(R.layout.item_forum_posts, null);
			holder = new PostHolder();

			holder.attributeIcon = (ImageView) view.findViewById(R.id.item_posts_attribute);
			holder.attributeBadge = (ImageView) view.findViewById(R.id.item_posts_badge);

			holder.avatarView = (ImageView) view.findViewById(R.id.imgPhoto);
			holder.stickyIcon = (ImageView) view.findViewById(R.id.item_posts_txtSticky);
			holder.titleView = (TextView) view.findViewById(R.id.item_posts_txtTitle);
			holder.contentView = (TextView) view.findViewById(R.id.item_posts_txtContent);

			holder.nameView = (TextView) view.findViewById(R.id.txtUsername);
			holder.timeView = (TextView) view.findViewById(R.id.txtDate);
			holder.praiseCountView = (TextView) view.findViewById(R.id.txtPraise);
			holder.commentCountView = (TextView) view.findViewById(R.id.txtComment);

			holder.praiseIcon = (ImageView) view.findViewById(R.id.imgPraise);
			holder.praiseLayout = (LinearLayout) view.findViewById(R.id.layout_Praise);
			// 图片缩略图的布局容器
			holder.thumbLayout = (LinearLayout) view.findViewById(R.id.item_posts_layoutThumb);

			view.setTag(holder);
		}
		else
		{
			holder = (PostHolder) view.getTag();
		}

		// -----------------------以下为视图映射-----------------------

		// 获取实体
		PostEntity entity = getItem(position);

		// -----------------帖子状态赋值

		// 置顶样式
		if (Helper.isNotNull(entity.getAppSticky()))
		{
			// A null sticky flag hides the icon; otherwise only the value 1 shows it.
			holder.stickyIcon.setVisibility(entity.getAppSticky() == 1 ? View.VISIBLE : View.GONE);
		}
		else
		{
			holder.stickyIcon.setVisibility(View.GONE);
		}

		// 精华或者礼包
		if (Helper.isNotNull(entity.getPostAttribute()))
		{

			// 普通
			if (entity.getPostAttribute() == 0)
			{
				// Attribute 0 hides both icons, and 2 is the only value that shows the extra
				// badge. A null or unknown attribute leaves both icons as the recycled row had
				// them.
				holder.attributeIcon.setVisibility(View.GONE);
				holder.attributeBadge.setVisibility(View.GONE);
			}
			// 精品
			else if (entity.getPostAttribute() == 1)
			{
				holder.attributeIcon.setVisibility(View.VISIBLE);
				holder.attributeIcon.setImageResource(R.drawable.icon_badge_fine);
				holder.attributeBadge.setVisibility(View.GONE);
			}
			// 手机礼包独立
			else if (entity.getPostAttribute() == 2)
			{
				holder.attributeIcon.setVisibility(View.VISIBLE);
				holder.attributeIcon.setImageResource(R.drawable.icon_badge_gift);
				holder.attributeBadge.setVisibility(View.VISIBLE);
			}
			// 手机feature独立
			else if (entity.getPostAttribute() == 3)
			{
				holder.attributeIcon.setVisibility(View.VISIBLE);
				holder.attributeIcon.setImageResource(R.drawable.icon_badge_feature);
				holder.attributeBadge.setVisibility(View.GONE);

			}
		}

		// 标题
		holder.titleView.setText(entity.getTitle());

		// When there is no profile URL, the pending load is cancelled before the image is cleared,
		// so a slow load started for a recycled row cannot land on this row later.
		if (Helper.isNotEmpty(entity.getPostUser().getProfileURL()))
		{
			ImageLoader.getInstance().displayImage(entity.getPostUser().getProfileURL(), holder.avatarView);
		}
		else
		{
			ImageLoader.getInstance().cancelDisplayTask(holder.avatarView);
			holder.avatarView.setImageDrawable(null);
		}
		// 设置点击事件
		holder.avatarView.setOnClickListener(new ForumPostsUserClickListener(this, entity));
		// 内容
		holder.contentView.setText(entity.getContent());
		// 用户名
		String username = entity.getPostUser().getUserName();
		String nameString = "";

		// Names longer than eight characters are cut to eight and get "..." appended; a
		// twelve-character name shows as eight characters plus "...", length 11. A null user name
		// would throw here.
		if (username.length() > 8)
		{
			nameString = username.substring(0, 8).concat("...");
		}
		else
		{
			nameString = username;
		}
		holder.nameView.setText(nameString);
		// 发布时间
		holder.timeView.setText(entity.getDate());
		// 点赞次数
		holder.praiseCountView.setText(String.valueOf(entity.getPraiseNum()));
		// 评论次数
		holder.commentCountView.setText(String.valueOf(entity.getCommentNum()));
		// --------------------------赞的逻辑
		holder.praiseLayout.setOnClickListener(new PostPraiseClickListener(
					this,
					position,
					view));
		// 设置是否点赞
		if (entity.getIsPraise() == 1)
		{// 已经赞过了
			holder.praiseIcon.setImageResource(R.drawable.icon_praise_press);
		}
		else
		{// 没赞过
			holder.praiseIcon.setImageResource(R.drawable.icon_praise_normal);
		}
		// --------------------------赞的逻辑结束

		// --------------------------图片缩略图开始

		int thumbCount = entity.getThumbCount();
		// The thumb count decides whether the strip shows, but the number of images drawn comes
		// from the URL array, capped at three.
		if (thumbCount > 0)
		{
			holder.thumbLayout.setVisibility(View.VISIBLE);
			// All children are removed first because the strip is rebuilt on every bind, and a
			// recycled row would otherwise keep earlier thumbnails.
			holder.thumbLayout.removeAllViews();

			int cursor = entity.getThumbImageUrls().length;
			// 至多显示三张
			if (cursor > 0 && Helper.isNotEmpty(entity.getThumbImageUrls()))// 防空处
			{
				int length = entity.getThumbImageUrls().length;
				if (length > 0)
				{
					// 先remove掉所有的子布局
					holder.thumbLayout.removeAllViews();
					// 初始化子布局具体数目
					int _cursor = 0;

					// 判断需要显示的张数

					if (length < 3)
					{
						_cursor = cursor;

					}
					else
					{
						_cursor = 3;
					}

					// With a weight sum of 3 and weight 1 per thumb, one or two thumbnails still
					// take a third of the width each.
					holder.thumbLayout.setWeightSum(3);

					for (int i = 0; i < _cursor; i++)
					{
						LinearLayout thumbView = (LinearLayout) View.inflate(context, R.layout.item_forum_posts_thumb, null);

						FinalBitmap imgLoader = ProjectApplication.getsFinalBitmap();
						ImageView imageView = (ImageView) thumbView.findViewById(R.id.item_thumb_imgPhoto);

						// Each thumb is one twelfth of the screen width wide and four times that
						// tall; on a 1080-pixel display that gives 90 by 360.
						WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);

						int width = wm.getDefaultDisplay().getWidth();
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
											LinearLayout.LayoutParams.WRAP_CONTENT,
											LinearLayout.LayoutParams.WRAP_CONTENT,
											1);
						params.width = (width / 12);
						params.height = 4 * params.width;
						if (i == 1)
						{
							// Only the middle one of three thumbnails gets 5-pixel side margins,
							// which spaces it from its neighbours.
							params.setMargins(5, 0, 5, 0);
						}
						thumbView.setLayoutParams(params);
						if (i <= _cursor - 1)
						{
							imgLoader.display(imageView, entity.getThumbImageUrls()[i]);
							// 最后一张图片显示图片总数量，其余的图片不显示
							TextView countView = (TextView) thumbView.findViewById(R.id.item_thumb_txtCount);
							// The count label is set on every thumb but made visible only on the
							// last one shown, and only when the post has more than three images.
							// With 5 images the third thumb reads "共5张".
							countView.setText("共" + entity.getThumbCount() + "张");
							// 当有多与3张图片时，现实图片的数目
							if (i == _cursor - 1 && entity.getThumbCount() > 3)
							{
								countView.setVisibility(View.VISIBLE);
							}
							else
							{
								countView.setVisibility(View.GONE);
							}
						}
						else
						{
							imageView.setVisibility(View.INVISIBLE);
						}

						holder.thumbLayout.addView(thumbView);
					}

				}// end if (length > 0)
			}// end if ( cursor > 0 && Helper.isNotEmpty(list) )
		}// end if (thumbCount > 0)
		else
		{
			// Posts with a thumb count of zero or less hide the strip entirely.
			holder.thumbLayout.setVisibility(View.GONE);
		}

		return view;
	}

	/**
	 * 广告信息样式
	 */
	public View getAdvertiseView(int position, View convertView, ViewGroup parent)
	{
		// Builds a different advert layout with the title, digest, date and image from
		// recommendEntity, and clicks anywhere on the row go to ForumPostsAdClickListener.
		View view = convertView;

		PostItemViewHolder holder;

		if (Helper.isNull(convertView))
		{
			view = LayoutInflater.from(context).inflate(R.layout.item_forum_advertise, null);

			holder = new PostItemViewHolder();

			holder.titleView = (TextView) view.findViewById(R.id.item_advert_txtTitle);
			holder.imageView = (ImageView) view.findViewById(R.id.item_posts_imgPhoto);
			holder.timeView = (TextView) view.findViewById(R.id.item_posts_txtDate);
			holder.countView = (TextView) view.findViewById(R.id.item_posts_txtComment);
			view.setTag(holder);
		}
		else
		{
			holder = (PostItemViewHolder) view.getTag();
		}

		// recommendEntity must be set before this runs.
		holder.titleView.setText(recommendEntity.getRecommendTitle());
		holder.timeView.setText(recommendEntity.getRecommendDigest());
		holder.countView.setText(recommendEntity.getRecommendDate());
		ProjectApplication.getsFinalBitmap().display(holder.imageView, recommendEntity.getRecommendUrl());
		view.setOnClickListener(new ForumPostsAdClickListener(this));

		return view;
	}

	public View getAdverView(int position, View convertView, ViewGroup parent)
	{
		View view = convertView;

		PostCardViewHolder holder;

		if (Helper.isNull(convertView))
		{
			view = LayoutInflater.from(context).inflate(R.layout.item_forum_posts_advert, null);
			holder = new PostCardViewHolder();

			holder.titleView = (TextView) view.findViewById(R.id.item_advert_txtTitle);
			holder.imageView = (ImageView) view.findViewById(R.id.item_posts_advert_img);
			holder.contentView = (TextView) view.findViewById(R.id.item_posts_advert_content);
			holder.thumbView = (ImageView) view.findViewById(R.id.imgPhoto);
			holder.avatarView = (ImageView) view.findViewById(R.id.item_posts_advert_avatar);
			holder.actionButton = (Button) view.findViewById(R.id.item_posts_advert_btn);
			view.setTag(holder);
		}
		else
		{
			holder = (PostCardViewHolder) view.getTag();
		}

		// The recommendation title fills both the content and the title text, and the button label
		// comes from the entity's button name.
		holder.contentView.setText(recommendEntity.getRecommendTitle());
		holder.titleView.setText(recommendEntity.getRecommendTitle());
		ProjectApplication.getsFinalBitmap().display(holder.imageView, recommendEntity.getRecommendUrl());
		holder.actionButton.setText(recommendEntity.getButtonName());

		// The button and the avatar get separate listeners, both built from this adapter so they
		// can read the advert through the static accessors.
		holder.actionButton.setOnClickListener(new ForumPostsRecommendClickListener(this));
		holder.avatarView.setOnClickListener(new ForumPostsBlockAdClickListener(this));

		return view;
	}

	@Override
	public boolean onResponseSuccess(int method, String jsonArray, Object... extras)
	{
		boolean result = false;// 表示未处理

		// A reply that does not parse into an entity returns false, marking it unhandled.
		BaseRespEntity entity = JsonHelper.fromJson(jsonArray, BaseRespEntity.class);
		if (Helper.isNull(entity))
		{
			return result;
		}

		// Result code "0" is success and is handled silently. Any other code shows the server
		// message as a toast and still counts as handled, and a code that is not a number makes
		// parseInt throw NumberFormatException.
		if (Integer.parseInt(entity.getResultCode()) == 0)
		{
			result = true;
			return result;
		}
		else
		{
			result = true;
			String msg = entity.getResultMessage();
			ToastHelper.showToast(msg);
		}

		return result;
	}

	@Override
	public boolean onResponseError(int method, String jsonArray, VolleyError error, Object... extras)
	{
		// Returning false leaves network errors unhandled by this adapter.
		return false; // 此处没有进行任何操作
	}

}
