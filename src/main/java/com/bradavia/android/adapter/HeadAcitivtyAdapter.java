/*
 * Backs an activity banner pager that appears to loop by reporting 1000 times the entity count and
 * mapping each page position back to an entity with modulo. Each page is a new FIT_XY ImageView,
 * loaded through ProjectApplication.getsFinalBitmap() and given a click listener holding its
 * entity. destroyItem removes the view, and isViewFromObject compares by identity because
 * instantiateItem returns the view itself.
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
import com.bradavia.android.entity.response.ActivityAdverListRespEntity;

import java.util.List;

import unnamed.ActivityBannerClickListener;

/**
 * @ClassName HeadAcitivtyAdapter
 * @Description Pager循环适配器
 */
public class HeadAcitivtyAdapter extends PagerAdapter {

    private List<ActivityAdverListRespEntity> entities;

    private Context context;

    // Accessor used by the click listener
    public static Context getContext(HeadAcitivtyAdapter adapter) {
        return adapter.context;
    }

    public HeadAcitivtyAdapter(Context context, List<ActivityAdverListRespEntity> entities) {
        this.context = context;
        this.entities = entities;

        // Sets the loading placeholder on the same loader that createImageView later uses to
        // display each banner.
        ProjectApplication.getsFinalBitmap().configLoadingImage(R.drawable.img_loading_head);
    }

    @Override
    public int getCount() {
        // For example, 3 entities give 3000 pages, and an empty list gives 0 pages.
        return entities.size() * 1000;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // With 3 entities, page 3001 maps to entity 3001 % 3 = 1.
        ActivityAdverListRespEntity entity = entities.get(position % entities.size());
        ImageView imageView = createImageView(entity);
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

    private ImageView createImageView(ActivityAdverListRespEntity entity) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setOnClickListener(new ActivityBannerClickListener(this, entity));
        ProjectApplication.getsFinalBitmap().display(imageView, entity.getPictureUrl());
        return imageView;
    }
}
