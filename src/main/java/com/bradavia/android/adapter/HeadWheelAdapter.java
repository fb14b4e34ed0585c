/*
 * Backs the home carousel pager with exactly one page per entity and no wrap-around. Each page is
 * a new FIT_XY ImageView, loaded through ProjectApplication.getsFinalBitmap() and given a
 * HeadWheelClickListener that holds the entity and its page index. destroyItem removes the view,
 * and isViewFromObject compares by identity because instantiateItem returns the view itself.
 */
package com.bradavia.android.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bradavia.android.R;
import com.bradavia.android.app.ProjectApplication;
import com.bradavia.android.entity.response.RecommendEntity;

import java.util.List;

import unnamed.HeadWheelClickListener;

/**
 * @ClassName HeadWheelAdapter
 * @Description 首页轮播图列表
 */
public class HeadWheelAdapter extends PagerAdapter {
    private List<RecommendEntity> entities;
    private Context context;

    // Accessor used by the click listener
    public static Context getContext(HeadWheelAdapter adapter) {
        return adapter.context;
    }

    /**
     * <p>
     * Description:构造器
     * </p>
     *
     * @param context      词语环境
     * @param entities     列表
     */
    public HeadWheelAdapter(Context context, List<RecommendEntity> entities) {
        this.context = context;
        this.entities = entities;

        // Sets the loading placeholder on the same loader that createImageView uses for each page.
        ProjectApplication.getsFinalBitmap().configLoadingImage(R.drawable.img_loading_head);
    }


    @Override
    public int getCount() {
        // The count equals the entity count, so an empty list gives no pages.
        return entities.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Pager positions stay below getCount(), which equals the list size here, so the modulo
        // returns the position unchanged.
        RecommendEntity entity = entities.get(position % entities.size());
        ImageView imageView = createImageView(entity, position);
        ((ViewPager) container).addView(imageView);

        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    private ImageView createImageView(RecommendEntity entity, final int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Because there is no wrap-around, the page index passed here is also the entity's index
        // in the list.
        imageView.setOnClickListener(new HeadWheelClickListener(this, entity, position));
        ProjectApplication.getsFinalBitmap().display(imageView, entity.getRecommendUrl());
        return imageView;
    }
}
