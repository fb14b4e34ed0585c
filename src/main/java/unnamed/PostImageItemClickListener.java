/*
 * Guards taps on ForumPostingFragment's image grid. When the selected paths already reach the
 * fragment's maximum and the tapped image is not among them, a short toast shows. Otherwise the
 * tap goes to the image adapter's toggleSelection with the tapped view.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.bradavia.android.R;
import com.bradavia.android.fragment.ForumPostingFragment;

public class PostImageItemClickListener implements AdapterView.OnItemClickListener {
  final ForumPostingFragment fragment;

  public PostImageItemClickListener(ForumPostingFragment forumPostingFragment) {
    this.fragment = forumPostingFragment;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // Because of the contains() test, an image that is already selected can still be deselected at
    // the limit.
    if (ForumPostingFragment.getSelectedPaths(fragment).size() == ForumPostingFragment.getMaxImages(fragment)
        && !ForumPostingFragment.getSelectedPaths(fragment)
        .contains(ForumPostingFragment.getGalleryImages(fragment).get(position).getImagePath())) {
      Toast.makeText(fragment.getActivity(), R.string.tip_image_max, Toast.LENGTH_SHORT).show();
    } else {
      ForumPostingFragment.getImageAdapter(fragment).toggleSelection(view, position);
    }
  }
}
