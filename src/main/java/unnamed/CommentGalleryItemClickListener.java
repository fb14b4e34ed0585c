/*
 * Routes taps on the comment screen's image grid to the grid adapter, unless the selection is
 * already full and the tapped image is not one of the selected ones.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.bradavia.android.R;
import com.bradavia.android.fragment.ForumPostCommentFragment;
import com.renrelix.android.fw2.utils.ToastHelper;

public class CommentGalleryItemClickListener implements AdapterView.OnItemClickListener {

    final ForumPostCommentFragment fragment;

    public CommentGalleryItemClickListener(ForumPostCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Deselecting is still allowed at the limit. A tap is refused with a toast only when the
        // count equals the maximum and the tapped path is not already selected.
        if (ForumPostCommentFragment.getSelectedPaths(fragment).size() == ForumPostCommentFragment.getMaxImages(fragment)
                && !ForumPostCommentFragment.getSelectedPaths(fragment).contains(ForumPostCommentFragment.getGalleryImages(fragment).get(position).getImagePath())) {
            ToastHelper.showToast(R.string.max_images_federal);
        } else {
            ForumPostCommentFragment.getGalleryAdapter(fragment).handleItemClick(view, position);
        }
    }
}
