package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.bradavia.android.adapter.ForumPostClassAdapter;
import com.bradavia.android.entity.response.PlateEntity;
import com.bradavia.android.fragment.ForumPostListFragment;

/**
 * With at most 5 plates, every cell opens its plate. With more, cell 4 switches lists: mode 0
 * shows mPlateShortList and mode 1 shows mPlateLongList.
 */
public class PlateItemClickListener implements AdapterView.OnItemClickListener {
  final ForumPostListFragment fragment;

  public PlateItemClickListener(ForumPostListFragment forumPostListFragment) {
    this.fragment = forumPostListFragment;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    if (ForumPostListFragment.getClassDataList(fragment).size() <= 5) {
      PlateEntity plate = ForumPostListFragment.getClassDataList(fragment).get(position);
      ForumPostListFragment.callOnPlateSelected(fragment, plate);
    } else {
      if (ForumPostListFragment.getSelectedClass(fragment) == 0) {
        if (position == 4) {
          // The adapter is built with the current mode, before setSelectedClass flips it below.
          ForumPostListFragment.setClassGridViewAdapter(fragment, new ForumPostClassAdapter(fragment.getActivity(),
                                                        fragment.mPlateLongList,
              ForumPostListFragment.getSelectedClass(fragment)));
          ForumPostListFragment.getClassGridViewAdapter(fragment).notifyDataSetChanged();
          ForumPostListFragment.getClassGridView(fragment).setAdapter(ForumPostListFragment.getClassGridViewAdapter(fragment));
          ForumPostListFragment.setSelectedClass(fragment, 1);
        } else {
          // The position indexes mPlateShortList directly, so the visible cells must follow
          // mPlateShortList order.
          PlateEntity entity = fragment.mPlateShortList.get(position);
          ForumPostListFragment.callOnPlateSelected(fragment, entity);
        }
      } else {
        if (position == 4) {
          ForumPostListFragment.setClassGridViewAdapter(fragment, new ForumPostClassAdapter(fragment.getActivity(),
                                                        fragment.mPlateShortList,
              ForumPostListFragment.getSelectedClass(fragment)));
          ForumPostListFragment.getClassGridViewAdapter(fragment).notifyDataSetChanged();
          ForumPostListFragment.getClassGridView(fragment).setAdapter(ForumPostListFragment.getClassGridViewAdapter(fragment));
          ForumPostListFragment.setSelectedClass(fragment, 0);
        } else {
          // In mode 1 the position indexes mPlateLongList.
          PlateEntity entity = fragment.mPlateLongList.get(position);
          ForumPostListFragment.callOnPlateSelected(fragment, entity);
        }
      }
    }
  }
}
