/*
 * Backs the gift home banner pager, which appears to loop by reporting 1000 times the entity count
 * and mapping each page position back to an entity with modulo. Each page is a new FIT_XY
 * ImageView, loaded through ProjectApplication.getsFinalBitmap() and given a
 * HeadGiftClickListener. destroyItem removes the view, and isViewFromObject compares by identity
 * because instantiateItem returns the view itself.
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

import unnamed.HeadGiftClickListener;

/**
 * @ClassName HeadGiftAdapter
 * @Description 礼包首页Banner的Adapter
 */
public class HeadGiftAdapter extends PagerAdapter {

    private List<RecommendEntity> entities;

    private Context context;

    // Accessor used by the click listener
    public static Context getContext(HeadGiftAdapter adapter) {
        return adapter.context;
    }

    /**
     * <p>
     * Description:构造器
     * </p>
     *
     * @param context   词语环境
     * @param entities 实体
     */
    public HeadGiftAdapter(Context context, List<RecommendEntity> entities) {
        this.context = context;
        this.entities = entities;

        // Sets the loading placeholder on the same loader that createImageView uses for each
        // banner.
        ProjectApplication.getsFinalBitmap().configLoadingImage(R.drawable.img_loading_head);
    }

    @Override
    public int getCount() {
        // For example, 4 entities give 4000 pages, and an empty list gives 0 pages.
        return entities.size() * 1000;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // With 4 entities, page 4005 maps to entity 4005 % 4 = 1.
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

    private ImageView createImageView(RecommendEntity entity, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // The listener receives the raw pager position, such as 4005, rather than the wrapped
        // entity index, along with the entity itself.
        imageView.setOnClickListener(new HeadGiftClickListener(this, position, entity));
        ProjectApplication.getsFinalBitmap().display(imageView, entity.getRecommendUrl());
        return imageView;
    }
}
