/*
 * Backs an image grid for ForumPostDetailFragment. The fragment's gallery image list supplies the
 * items, and its selected-path collection records the chosen images. Each entry's type picks the
 * cell: 0 is a stored image with a selection mark, 1 is a take-photo cell and 2 is a
 * pick-from-gallery cell. getView builds and sizes each new cell once and keeps its views in an
 * ImageViewHolder tag. toggleSelection takes that cell and its position, then flips the selection
 * or starts capture, and shows a toast instead when 3 paths are already selected.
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
import com.bradavia.android.fragment.ForumPostDetailFragment;
import com.bradavia.android.widget.RoundAngleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.renrelix.android.fw2.utils.AppHelper;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.ToastHelper;

/**
 * @Description : 存储相册适配器
 */
public class PostImageAdapter extends BaseAdapter {

  final ForumPostDetailFragment fragment;

  public PostImageAdapter(ForumPostDetailFragment forumPostDetailFragment) {
    this.fragment = forumPostDetailFragment;
  }

  @Override
  public Object getItem(int position) {
    return getImageEntity(position);
  }

  @Override
  public int getCount() {
    return ForumPostDetailFragment.getGalleryImages(fragment).size();
  }

  public GalleryImageEntity getImageEntity(int position) {
    return ForumPostDetailFragment.getGalleryImages(fragment).get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  /**
   * Android requires every view type to be below getViewTypeCount, so entry types must stay within
   * 0 to 2.
   */
  @Override
  public int getItemViewType(int position) {
    return ForumPostDetailFragment.getGalleryImages(fragment).get(position).getType();
  }

  @Override
  public int getViewTypeCount() {
    return 3;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ImageViewHolder holder = null;
    // A recycled view already carries its holder in its tag. Only a fresh view is inflated, sized
    // and padded.
    if (Helper.isNull(convertView)) {
      convertView =
          LayoutInflater.from(fragment.getActivity()).inflate(R.layout.item_grid_select_image,
                                                              null);
      holder = new ImageViewHolder(this);
      holder.image = (RoundAngleImageView) convertView.findViewById(R.id.id_item_post_image);
      holder.selectIcon = (ImageView) convertView.findViewById(R.id.id_item_post_image_check);
      // Four columns share the screen width minus 40dp. For example, a 1080px screen at density 3
      // gives (1080 - 120) / 4 = 240px per square cell.
      final int columnWidth =
          (int) ((AppHelper.getScreenWidth() - 40 * fragment
              .getResources().getDisplayMetrics().density) / 4);
      // The padding is 4dp, which is 12px at density 3.
      final int padding =
          (int) (fragment.getResources().getDisplayMetrics().density * 4);
      convertView.setLayoutParams(new AbsListView.LayoutParams(columnWidth, columnWidth));
      convertView.setPadding(padding, padding, padding, padding);
      convertView.setTag(holder);
    } else {
      holder = (ImageViewHolder) convertView.getTag();
    }

    final int type = ForumPostDetailFragment.getGalleryImages(fragment).get(position).getType();

    switch (type) {
      case 0:
        holder.image.setTag(position);
        try {
          ImageLoader.getInstance().displayImage("file://"
                                                     + ForumPostDetailFragment.getGalleryImages(fragment).get(position)
                                                         .getImagePath(), holder.image);
          // The check mark is set on every bind from the selected paths, so a recycled cell never
          // keeps a stale mark.
          holder.selectIcon.setSelected(ForumPostDetailFragment.getSelectedImagePaths(fragment).contains(
              ForumPostDetailFragment.getGalleryImages(fragment)
                  .get(position)
                  .getImagePath()));
        } catch (Exception ex) {
          ex.printStackTrace();
        }
        break;
      case 1:
        // Types 1 and 2 show only a fixed background drawable and load no image.
        holder.image.setBackgroundResource(R.drawable.img_take_photo_selector);
        break;
      case 2:
        holder.image
            .setBackgroundResource(R.drawable.img_take_from_gallery_selector);
        break;
    }
    return convertView;
  }

  /**
   * convertView must be a cell built by getView, because its tag is read as an ImageViewHolder.
   * For type 0, a selected path is removed and its mark cleared. An unselected path is added and
   * marked.
   */
  public void toggleSelection(View convertView, int position) {
    switch (ForumPostDetailFragment.getGalleryImages(fragment).get(position).getType()) {
      case 0:
        if (ForumPostDetailFragment.getSelectedImagePaths(fragment).contains(
            ForumPostDetailFragment.getGalleryImages(fragment).get(position)
                .getImagePath())) {
          ImageViewHolder holder = (ImageViewHolder) convertView.getTag();
          holder.selectIcon.setSelected(false);
          ForumPostDetailFragment.getSelectedImagePaths(fragment).remove(
              ForumPostDetailFragment.getGalleryImages(fragment)
                  .get(position).getImagePath());
        } else {
          // The limit is checked with equality: with 2 selected, the third is added; with 3
          // selected, only the toast shows.
          if (ForumPostDetailFragment.getSelectedImagePaths(fragment).size() == 3) {
            ToastHelper.showToast(R.string.tip_image_max);
          } else {
            ImageViewHolder holder = (ImageViewHolder) convertView.getTag();
            holder.selectIcon.setSelected(true);
            ForumPostDetailFragment.getSelectedImagePaths(fragment).add(
                ForumPostDetailFragment.getGalleryImages(fragment).get(position)
                    .getImagePath());
          }
        }
        break;
      case 1:
        // The capture and gallery cells use the same check, so they start nothing while exactly 3
        // paths are selected.
        if (ForumPostDetailFragment.getSelectedImagePaths(fragment).size() == 3) {
          ToastHelper.showToast(R.string.tip_image_max);
        } else {
          ForumPostDetailFragment.takePhotoFor(fragment);
        }
        break;
      case 2:
        if (ForumPostDetailFragment.getSelectedImagePaths(fragment).size() == 3) {
          ToastHelper.showToast(R.string.tip_image_max);
        } else {
          ForumPostDetailFragment.pickImageFor(fragment);
        }
        break;
    }
  }
}
