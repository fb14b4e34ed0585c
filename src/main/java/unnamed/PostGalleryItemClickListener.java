/*
 * Routes taps on the post detail screen's image grid to the fragment's image adapter, checking the
 * selection limit first.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.bradavia.android.R;
import com.bradavia.android.fragment.ForumPostDetailFragment;
import com.renrelix.android.fw2.utils.ToastHelper;

public class PostGalleryItemClickListener implements AdapterView.OnItemClickListener {

    final ForumPostDetailFragment fragment;

    public PostGalleryItemClickListener(ForumPostDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // At the limit, only taps on already-selected images pass through so they can be
        // unselected. Any other tap gets the limit toast.
        if (ForumPostDetailFragment.getSelectedImagePaths(fragment).size() == ForumPostDetailFragment.getMaxImageCount(fragment)
                && !ForumPostDetailFragment.getSelectedImagePaths(fragment).contains(ForumPostDetailFragment.getGalleryImages(fragment).get(position).getImagePath())) {
            ToastHelper.showToast(R.string.max_images_federal);
        } else {
            ForumPostDetailFragment.getImageAdapter(fragment).toggleSelection(view, position);
        }
    }
}
