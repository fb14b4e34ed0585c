package unnamed;

import android.widget.ImageView;

import com.bradavia.android.widget.RoundAngleImageView;

/**
 * Cached child views of one gallery cell, stored as the cell's tag by
 * GalleryImageAdapter2.getView.
 */
public class GalleryViewHolder2 {
	final GalleryImageAdapter2 adapter ;
	public RoundAngleImageView image;
	public ImageView checkBox;
	GalleryViewHolder2(GalleryImageAdapter2 adapter){
		super();
		this.adapter=adapter;
	}
}
