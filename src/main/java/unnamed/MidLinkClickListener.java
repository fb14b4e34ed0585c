package unnamed;

import android.os.Bundle;
import android.view.View;

import com.bradavia.android.adapter.MidLinkAdapter;
import com.bradavia.android.entity.response.UserMidLinkEntity;
import com.bradavia.android.fragment.activity.ActivityDetailFragment;
import com.bradavia.android.helper.ProjectHelper;

/**
 * 连接 - 监听
 * 
 */
public class MidLinkClickListener implements View.OnClickListener {

    /**
     * Decides the destination by the entity's mark; the key is passed along as the target id.
     */
    final MidLinkAdapter adapter;// 适配器
    final UserMidLinkEntity entity;// 实体

    public MidLinkClickListener(MidLinkAdapter adapter, UserMidLinkEntity entity) {
        super();
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {

        // The literal is compared first, so a null mark matches no branch. Marks other than
        // "pack", "card" and "action" do nothing.
        if ("pack".equals(entity.getMark())) {
            ProjectHelper.switchToGiftDetail(MidLinkAdapter.getContext(adapter), entity.getKey(), "0");
        } else if ("card".equals(entity.getMark())) {
            // "card" opens a forum post, titled with the entity's title.
            ProjectHelper.switchToForumPostDetail(MidLinkAdapter.getContext(adapter), entity.getTitle(), entity.getKey(), "0");
        } else if ("action".equals(entity.getMark())) {
            // "action" passes the key to ActivityDetailFragment under KEY_ACTIVITY_ID.
            Bundle mBundle = new Bundle();
            mBundle.putString("KEY_ACTIVITY_ID", entity.getKey());
            ProjectHelper.switchToDetailActivity(MidLinkAdapter.getContext(adapter), ActivityDetailFragment.class.getName(), mBundle);
        }

    }

}
