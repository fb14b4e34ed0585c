/*
 * Opens the question screen when a row of the question list is tapped. The row comes from the
 * fragment's knows list, and its question id is passed to the new screen in a bundle.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.bradavia.android.entity.response.BaiduKnowListDetailEntity;
import com.bradavia.android.fragment.BaiduKnowFragment;
import com.bradavia.android.fragment.BaiduQuestionFragment;
import com.bradavia.android.helper.ProjectHelper;

public class BaiduKnowItemClickListener implements AdapterView.OnItemClickListener {
    final BaiduKnowFragment fragment;

    public BaiduKnowItemClickListener(BaiduKnowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row 1 is the first item, after the pull-to-refresh list's header. The qid reaches the
        // question fragment under KEY_BAIDU_QID.
        BaiduKnowListDetailEntity item = BaiduKnowFragment.getKnowsList(fragment).get(position - 1);
        Bundle bundle = new Bundle();
        bundle.putString("KEY_BAIDU_QID", item.getQid());
        // The question fragment is shown inside the generic detail activity, which is told which
        // fragment to show by its class name.
        ProjectHelper.switchToDetailActivity(fragment.getActivity(), BaiduQuestionFragment.class.getName(), bundle);
    }
}
