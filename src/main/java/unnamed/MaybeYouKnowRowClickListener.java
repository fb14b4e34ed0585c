/*
 * Opens the question detail screen when a "maybe you know" row is clicked. It packs the row
 * entity's question id into a bundle and asks ProjectHelper to host BaiduQuestionFragment in a
 * detail activity, using the adapter's context.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.bradavia.android.adapter.MaybeYouKnowAdapt;
import com.bradavia.android.entity.response.MaybeYouknowDetailEntity;
import com.bradavia.android.fragment.BaiduQuestionFragment;
import com.bradavia.android.helper.ProjectHelper;

/**
 * 你可能感兴趣列表 - 监听
 * 
 */
public class MaybeYouKnowRowClickListener implements View.OnClickListener {
    final MaybeYouKnowAdapt adapter;// 适配器
    final MaybeYouknowDetailEntity entity;// 实体

    public MaybeYouKnowRowClickListener(MaybeYouKnowAdapt adapter, MaybeYouknowDetailEntity entity) {
        super();
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {

        Bundle mBundle = new Bundle();
        // The fragment reads the question id under this key, so the key must match what it
        // expects.
        mBundle.putString("KEY_BAIDU_QID", entity.getQuestionId());
        // Every row opened here passes 0 for isDisplayDialog.
        mBundle.putInt("isDisplayDialog", 0);
        ProjectHelper.switchToDetailActivity(MaybeYouKnowAdapt.getContext(adapter), BaiduQuestionFragment.class.getName(), mBundle);
    }
}
