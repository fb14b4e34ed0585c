/*
 * Holds the image and selection-icon views of one image grid cell. PostImageAdapter stores it as
 * the cell view's tag so the views can be reused.
 */
package unnamed;

import android.widget.ImageView;

import com.bradavia.android.widget.RoundAngleImageView;

public class ImageViewHolder {
  public RoundAngleImageView image;
  public ImageView           selectIcon;
  final PostImageAdapter adapter;

  ImageViewHolder(PostImageAdapter postImageAdapter) {
    this.adapter = postImageAdapter;
  }
}
