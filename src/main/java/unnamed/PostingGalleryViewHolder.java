package unnamed;

import android.widget.ImageView;

import com.bradavia.android.widget.RoundAngleImageView;

/**
 * Cached child views of one gallery cell, stored as the cell's tag by
 * PostingGalleryAdapter.getView.
 */
public class PostingGalleryViewHolder {
	final PostingGalleryAdapter adapter ;
	public RoundAngleImageView image;
	public ImageView checkBox;
	PostingGalleryViewHolder(PostingGalleryAdapter adapter){
		super();
		this.adapter=adapter;
	}
}
