package unnamed;

import android.widget.ImageView;

import com.bradavia.android.widget.RoundAngleImageView;

/**
 * Cached child views of one gallery cell, stored as the cell's tag by
 * PostingGalleryAdapter.getView.
 */
public class GalleryViewHolder2 {
	final PostingGalleryAdapter adapter ;
	public RoundAngleImageView image;
	public ImageView checkBox;
	GalleryViewHolder2(PostingGalleryAdapter adapter){
		super();
		this.adapter=adapter;
	}
}
