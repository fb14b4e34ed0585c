/*
 * Builds the home feed rows for a pull-to-refresh list of PostEntity items, and also acts as a
 * ResponseListener for network replies. getView chooses a layout per position: a recommendation
 * row at position 3 once a non-empty RecommendEntity has been set, a three-image row for a post
 * with more than one thumbnail URL, or a single-icon row otherwise. Post images and the
 * recommendation's main image go through FinalBitmap from ProjectApplication, while the
 * recommendation's profile picture uses the Universal Image Loader singleton. Until
 * setmRecommendEntity supplies a recommendation, position 3 is an ordinary post.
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

import unnamed.HomePostsAdBannerClickListener;
import unnamed.HomePostsAdBlockListener;
import unnamed.PostViewHolder;
import unnamed.ForumPostViewHolder;
import unnamed.ReplyViewHolder;

/**
 * @Description: 首页贴子Adapter
 */
public class HomePostsAdapter extends AbstractRefreshAdapter<PostEntity> implements ResponseListener {
    /**
     * View-type codes returned by getItemViewType; Android requires them to stay in the range 0 to
     * getViewTypeCount() - 1, which is 0 to 2 here.
     */
    private static final int VIEW_TYPE_ADVER = 1;
    private static final int VIEW_TYPE_POST  = 2;
    private Context          context;
    public PullToRefreshListView listView;
    FinalBitmap mFinalBitmap;
    /**
     * Written only through setmRecommendEntity; while empty, no row becomes an ad.
     */
    private RecommendEntity recommendEntity;

    /**
     * Static accessors that expose the private recommendation and context to code holding an
     * adapter reference.
     */
    public static RecommendEntity getRecommendEntity(HomePostsAdapter adapter) {
        return adapter.recommendEntity;
    }

    public static Context getContext(HomePostsAdapter adapter) {
        return adapter.context;
    }

    public RecommendEntity getmRecommendEntity() {
        return recommendEntity;
    }

    public void setmRecommendEntity(RecommendEntity recommendEntity) {
        this.recommendEntity = recommendEntity;
    }

    public HomePostsAdapter(Context context, PullToRefreshListView listView) {
        super(context);
        this.context = context;
        this.listView = listView;
        mFinalBitmap = ProjectApplication.getsFinalBitmap();
    }

    @Override
    public int getViewTypeCount() {
        // Declares three type slots, of which getItemViewType uses the values 1 and 2.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 3 can be the ad, and only when recommendEntity is non-empty. For example,
        // with a recommendation set, rows 0–2 and 4 onward are posts and row 3 is the ad. Both
        // post layouts share VIEW_TYPE_POST, so a recycled view from either post layout can reach
        // either post builder.
        if (position == 3 && Helper.isNotEmpty(recommendEntity))
            return VIEW_TYPE_ADVER;
        else
            return VIEW_TYPE_POST;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The ad branch never calls getItem, so the post stored at index 3 is not drawn while the
        // ad occupies that row.
        int type = getItemViewType(position);
        switch (type) {
            case VIEW_TYPE_ADVER:
                convertView = getAdverView(position, convertView, parent);
                break;
            case VIEW_TYPE_POST:
                // Two or more thumbnail URLs select the three-image row, and one or zero select
                // the single-icon row. getThumbImageUrls must return an array here, since its
                // length is read directly.
                if (getItem(position).getThumbImageUrls().length > 1)
                    convertView = getThreeImagePostView(position, convertView, parent);
                else
                    convertView = getSingleIconPostView(position, convertView, parent);
                break;
        }
        return convertView;
    }

    public View getSingleIconPostView(int position, View convertView, ViewGroup parent) {
        ForumPostViewHolder holder = null;
        if (Helper.isNull(convertView)) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_item_post, null);
            holder = new ForumPostViewHolder();
            holder.iconView = (ImageView) convertView.findViewById(R.id.iv_icon);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            // The ids are crossed: authorView is bound to tv_time and timeView to tv_author. As a
            // result, the comment count lands in tv_time and the post content in tv_author.
            holder.authorView = (TextView) convertView.findViewById(R.id.tv_time);
            holder.badgeIconView = (ImageView) convertView.findViewById(R.id.iv_badge);
            holder.subtitleView = (TextView) convertView.findViewById(R.id.tv_subtitle);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_author);
            convertView.setTag(holder);
        }
        else {
            // A recycled view that already carries a tag is replaced by a fresh inflation, so the
            // holder read back below is one built for this layout.
            if (null != convertView.getTag()) {
                convertView = LayoutInflater.from(context).inflate(R.layout.listview_item_post, null);
                holder = new ForumPostViewHolder();
                holder.iconView = (ImageView) convertView.findViewById(R.id.iv_icon);
                holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
                holder.authorView = (TextView) convertView.findViewById(R.id.tv_time);
                holder.badgeIconView = (ImageView) convertView.findViewById(R.id.iv_badge);
                holder.subtitleView = (TextView) convertView.findViewById(R.id.tv_subtitle);
                holder.timeView = (TextView) convertView.findViewById(R.id.tv_author);
                convertView.setTag(holder);
            }
            holder = (ForumPostViewHolder) convertView.getTag();
        }
        // 显示标题
        PostEntity response = getItem(position);
        String title = response.getTitle();
        if (Helper.isNotNull(title))
            holder.titleView.setText(title);

        mFinalBitmap.configLoadingImage(R.drawable.default_loading);
        // The first URL is loaded only when the array is non-empty and that entry is non-null;
        // otherwise the icon view is not touched.
        if (response.getThumbImageUrls().length > 0 && Helper.isNotNull(response.getThumbImageUrls()[0])) {
            mFinalBitmap.display(holder.iconView, response.getThumbImageUrls()[0]);
        }

        // Types "3" and "4" hide both the comment count and its badge, while any other value shows
        // them. getTypes must not return null, or equals throws.
        if (response.getTypes().equals("3") || response.getTypes().equals("4")) {

            holder.authorView.setVisibility(View.GONE);
            holder.badgeIconView.setVisibility(View.GONE);

        }
        else {
            holder.authorView.setVisibility(View.VISIBLE);
            holder.badgeIconView.setVisibility(View.VISIBLE);

            holder.authorView.setText(response.getCommentNum());
        }
        // The subtitle text is always written as the prefix plus the source. It is only switched
        // to VISIBLE for a non-empty source; for an empty source its visibility stays as the
        // layout set it.
        holder.subtitleView.setText("来自" + "  " + response.getSource());

        if (Helper.isNotEmpty(response.getSource())) {
            holder.subtitleView.setVisibility(View.VISIBLE);
        }
        // timeView is the tv_author view, so the post content is written there.
        holder.timeView.setText(response.getContent());

        return convertView;
    }

    /**
     * Three-image post row. Same type rules as getSingleIconPostView, but the comment count goes into
     * tv_time.
     */
    public View getThreeImagePostView(int position, View convertView, ViewGroup parent) {
        ReplyViewHolder holder = null;
        if (Helper.isNull(convertView)) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_item_post2, null);
            holder = new ReplyViewHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
            holder.iconView = (ImageView) convertView.findViewById(R.id.iv_badge);
            holder.subtitleView = (TextView) convertView.findViewById(R.id.tv_subtitle);
            holder.container = (LinearLayout) convertView.findViewById(R.id.ll_three_image);
            convertView.setTag(holder);
        }
        else {
            // Same re-inflation rule as getSingleIconPostView, so a view from the single-icon layout is
            // never cast to ReplyViewHolder.
            if (null != convertView.getTag()) {
                convertView = LayoutInflater.from(context).inflate(R.layout.listview_item_post2, null);
                holder = new ReplyViewHolder();
                holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
                holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
                holder.iconView = (ImageView) convertView.findViewById(R.id.iv_badge);
                holder.subtitleView = (TextView) convertView.findViewById(R.id.tv_subtitle);
                holder.container = (LinearLayout) convertView.findViewById(R.id.ll_three_image);
                convertView.setTag(holder);
            }
            holder = (ReplyViewHolder) convertView.getTag();
        }
        PostEntity response = getItem(position);
        String title = response.getTitle();
        if (Helper.isNotNull(title))
            holder.titleView.setText(title);

        if (response.getTypes().equals("3") || response.getTypes().equals("4")) {

            holder.timeView.setVisibility(View.GONE);
            holder.iconView.setVisibility(View.GONE);

        }
        else {
            holder.timeView.setVisibility(View.VISIBLE);
            holder.iconView.setVisibility(View.VISIBLE);

            holder.timeView.setText(response.getCommentNum());
        }

        holder.subtitleView.setText("来自" + "  " + response.getSource());
        if (Helper.isNotEmpty(response.getSource())) {
            holder.subtitleView.setVisibility(View.VISIBLE);
        }

        // These checks guard a null or empty URL array. Through getView's dispatch, this method
        // only receives arrays of length two or more.
        if (Helper.isNotNull(response.getThumbImageUrls())) {
            int arrayLength = response.getThumbImageUrls().length;
            if (arrayLength > 0 && Helper.isNotEmpty(response.getThumbImageUrls())) {
                if (response.getThumbImageUrls().length > 0) {
                    holder.container.removeAllViews();
                    holder.container.setWeightSum(3);

                    // Exactly three cells are always built, whatever the URL count, and the old
                    // cells are cleared first so they do not pile up.
                    for (int i = 0; i < 3; i++) {

                        LinearLayout itemContainer = (LinearLayout) View.inflate(context, R.layout.item_for_add_image,
                                null);

                        FinalBitmap finalBitmap = ProjectApplication.getsFinalBitmap();
                        finalBitmap.configLoadingImage(R.drawable.default_loading);
                        ImageView image = (ImageView) itemContainer.findViewById(R.id.iv);

                        // getContext() without arguments is the inherited instance method, not the
                        // static getContext(HomePostsAdapter) declared above.
                        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);

                        // Each cell is a square one third of the screen width after 120 px are
                        // reserved. For example, on a 1080 px wide display the width is (1080 -
                        // 120) / 3 = 320, giving 320 x 320 images.
                        LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT, 1);
                        /* 设置三张图片的大小 */
                        lps.width = (wm.getDefaultDisplay().getWidth() - 120) / 3;
                        lps.height = lps.width;
                        /* 更改中间图片的边距属性 */
                        if (i == 1) {
                            // Only the middle cell gets side margins, and its 50 + 50 px use 100
                            // of the 120 px reserved in the width calculation.
                            lps.setMargins(50, 0, 50, 0);
                        }
                        itemContainer.setLayoutParams(lps);

                        // With two URLs, cells 0 and 1 load images and cell 2 is set INVISIBLE
                        // rather than GONE, so it keeps its space and the row stays split in
                        // thirds.
                        if (i <= arrayLength - 1) {
                            String url = response.getThumbImageUrls()[i];
                            finalBitmap.display(image, url);
                        }
                        else {
                            image.setVisibility(View.INVISIBLE);
                        }

                        holder.container.addView(itemContainer);
                    }

                }
            }
        }
        return convertView;
    }

    /**
     * Binds the recommendation row from recommendEntity, which must be non-null here;
     * getItemViewType only routes to this method when it is non-empty.
     */
    public View getAdverView(int position, View convertView, ViewGroup parent) {
        PostViewHolder holder = null;
        if (Helper.isNull(convertView)) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_item_recommend, null);
            holder = new PostViewHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_recommend_title);
            holder.iconView = (ImageView) convertView.findViewById(R.id.iv_recommend);
            holder.subtitleView = (TextView) convertView.findViewById(R.id.tv_recommend_content);
            holder.firstIconView = (ImageView) convertView.findViewById(R.id.iv_first);
            holder.secondIconView = (ImageView) convertView.findViewById(R.id.iv_second);
            holder.actionButton = (Button) convertView.findViewById(R.id.btn_right);
            convertView.setTag(holder);
        }
        else {
            if (null != convertView.getTag()) {
                convertView = LayoutInflater.from(context).inflate(R.layout.listview_item_recommend, null);
                holder = new PostViewHolder();
                holder.titleView = (TextView) convertView.findViewById(R.id.tv_recommend_title);
                holder.iconView = (ImageView) convertView.findViewById(R.id.iv_recommend);
                holder.subtitleView = (TextView) convertView.findViewById(R.id.tv_recommend_content);
                holder.firstIconView = (ImageView) convertView.findViewById(R.id.iv_first);
                holder.secondIconView = (ImageView) convertView.findViewById(R.id.iv_second);
                holder.actionButton = (Button) convertView.findViewById(R.id.btn_right);
                convertView.setTag(holder);
            }
            holder = (PostViewHolder) convertView.getTag();
        }
        holder.subtitleView.setText(recommendEntity.getContent());
        holder.titleView.setText(recommendEntity.getRecommendTitle());
        mFinalBitmap.configLoadingImage(R.drawable.default_loading);

        String recommendUrl = recommendEntity.getRecommendUrl();

        mFinalBitmap.display(holder.iconView, recommendUrl);

        ImageLoader.getInstance().displayImage(recommendEntity.getProfileURL(), holder.firstIconView);

        holder.actionButton.setText(recommendEntity.getButtonName());
        // Both listeners receive the adapter itself rather than the recommendation.
        holder.actionButton.setOnClickListener(new HomePostsAdBannerClickListener(this));
        holder.secondIconView.setOnClickListener(new HomePostsAdBlockListener(this));
        return convertView;
    }

    @Override
    public boolean onResponseSuccess(int method, String result, Object... params) {
        // A body that fails to parse into BaseRespEntity returns false; any parsed response
        // returns true, whatever its result code.
        BaseRespEntity response = JsonHelper.fromJson(result, BaseRespEntity.class);
        if (Helper.isNull(response)) {
            return false;
        }
        // The result code is a string parsed to int, so a non-numeric code throws
        // NumberFormatException. Any non-zero code shows the server's message as a toast, and zero
        // needs no action.
        if (Integer.parseInt(response.getResultCode()) != 0) {
            ToastHelper.showToast(response.getResultMessage());
            return true;
        }
        return true;
    }

    @Override
    public boolean onResponseError(int method, String response, VolleyError error, Object... params) {
        // Failures get no handling here; every error returns false.
        return false;
    }
}
