/*
 * Supplies the comment screen's image grid from the fragment's gallery image list and keeps each
 * cell's check mark in step with the fragment's list of selected paths. Items come in three types:
 * type 0 shows a local image file, type 1 a camera tile and type 2 a gallery tile. getView builds
 * square cells sized to a quarter of the usable screen width. handleItemClick, reached from the
 * grid's click listener, adds or removes a path or opens the camera or the picker. The list and
 * the selection are read from the fragment on every call.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bradavia.android.R;
import com.bradavia.android.entity.GalleryImageEntity;
import com.bradavia.android.fragment.ForumPostCommentFragment;
import com.bradavia.android.widget.RoundAngleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.renrelix.android.fw2.utils.AppHelper;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.ToastHelper;

public class GalleryImageAdapter extends BaseAdapter {

    final ForumPostCommentFragment fragment;

    public GalleryImageAdapter(ForumPostCommentFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public Object getItem(int position) {
        return getEntity(position);
    }

    @Override
    public int getCount() {
        // The count and the items are read live from the fragment's list, so the adapter must be
        // notified after that list changes.
        return ForumPostCommentFragment.getGalleryImages(fragment).size();
    }

    public GalleryImageEntity getEntity(int position) {
        return ForumPostCommentFragment.getGalleryImages(fragment).get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // The entity type doubles as the view type, which must lie from 0 to getViewTypeCount() -
        // 1, that is 0, 1 or 2.
        return ForumPostCommentFragment.getGalleryImages(fragment).get(position).getType();
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GalleryViewHolder holder;
        // A new cell is inflated and sized once. A recycled cell reuses the holder stored in its
        // tag.
        if (Helper.isNull(convertView)) {
            convertView = LayoutInflater.from(fragment.getActivity())
                    .inflate(R.layout.gp_image_item, null);
            holder = new GalleryViewHolder(this);
            holder.thumbnail = (RoundAngleImageView) convertView.findViewById(R.id.item_grid_image);
            holder.checkMark = (ImageView) convertView.findViewById(R.id.item_grid_mark_image);
            // four square cells per row, 40dp of the screen width left for spacing
            int imageWidth = (int) ((AppHelper.getScreenWidth()
                    - 40.0F * fragment.getResources().getDisplayMetrics().density) / 4.0F);
            // For example, a 1080-pixel-wide screen at density 3 gives (1080 - 120) / 4 =
            // 240-pixel square cells.
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(imageWidth, imageWidth);
            convertView.setLayoutParams(layoutParams);
            // This sets 4dp of padding on every side, which is 12 pixels at density 3.
            int margin = (int) (4 * fragment.getResources().getDisplayMetrics().density);
            convertView.setPadding(margin, margin, margin, margin);
            convertView.setTag(holder);
        } else {
            holder = (GalleryViewHolder) convertView.getTag();
        }
        // View types keep separate recycling pools, so a type-0 cell is never handed a view that
        // was given a camera or gallery background. Any type outside 0 to 2 falls through
        // unchanged.
        switch (ForumPostCommentFragment.getGalleryImages(fragment).get(position).getType()) {
            case 0:
                holder.thumbnail.setTag(position);
                try {
                    // The stored path is turned into a file URI for the image loader. The check
                    // mark is selected when that path is in the fragment's selection.
                    ImageLoader.getInstance().displayImage(
                            "file://"
                                    + ForumPostCommentFragment.getGalleryImages(fragment).get(position).getImagePath(),
                            holder.thumbnail);
                    holder.checkMark.setSelected(
                            ForumPostCommentFragment.getSelectedPaths(fragment).contains(
                                    ForumPostCommentFragment.getGalleryImages(fragment).get(position).getImagePath()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                holder.thumbnail.setBackgroundResource(R.drawable.gp_camera);
                break;
            case 2:
                holder.thumbnail.setBackgroundResource(R.drawable.gp_gallery);
                break;
        }
        return convertView;
    }

    /**
     * The view passed in must be a cell from getView, because its tag is cast to
     * GalleryViewHolder.
     */
    public void handleItemClick(View itemView, int position) {
        switch (ForumPostCommentFragment.getGalleryImages(fragment).get(position).getType()) {
            case 0:
                // A selected image can be unselected at any count. An unselected image is added
                // only while fewer than 3 paths are selected.
                if (ForumPostCommentFragment.getSelectedPaths(fragment).contains(ForumPostCommentFragment.getGalleryImages(fragment).get(position).getImagePath())) {
                    GalleryViewHolder holder = (GalleryViewHolder) itemView.getTag();
                    holder.checkMark.setSelected(false);
                    ForumPostCommentFragment.getSelectedPaths(fragment).remove(ForumPostCommentFragment.getGalleryImages(fragment).get(position).getImagePath());
                } else {
                    // This limit is the fixed number 3, separate from the fragment's maximum that
                    // the click listener checks.
                    if (ForumPostCommentFragment.getSelectedPaths(fragment).size() == 3) {
                        ToastHelper.showToast(R.string.max_images_federal);
                        return;
                    }
                    GalleryViewHolder holder = (GalleryViewHolder) itemView.getTag();
                    holder.checkMark.setSelected(true);
                    ForumPostCommentFragment.getSelectedPaths(fragment).add(ForumPostCommentFragment.getGalleryImages(fragment).get(position).getImagePath());
                }
                break;
            case 1:
                // The camera and gallery tiles are also blocked once 3 paths are selected.
                if (ForumPostCommentFragment.getSelectedPaths(fragment).size() == 3) {
                    ToastHelper.showToast(R.string.max_images_federal);
                    return;
                }
                ForumPostCommentFragment.performOpenCamera(fragment);
                break;
            case 2:
                if (ForumPostCommentFragment.getSelectedPaths(fragment).size() == 3) {
                    ToastHelper.showToast(R.string.max_images_federal);
                    return;
                }
                ForumPostCommentFragment.performOpenGalleryPicker(fragment);
                break;
        }
    }
}
