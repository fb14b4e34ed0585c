/*
 * Holds the two views of one grid cell, so that getView can reuse them from the cell's tag.
 */
package unnamed;

import android.widget.ImageView;

import com.bradavia.android.widget.RoundAngleImageView;

class GalleryViewHolder {

    RoundAngleImageView thumbnail;
    ImageView checkMark;
    final GalleryImageAdapter adapter;

    GalleryViewHolder(GalleryImageAdapter adapter) {
        this.adapter = adapter;
    }
}
