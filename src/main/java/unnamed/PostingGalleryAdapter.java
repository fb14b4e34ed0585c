/*
 * Grid adapter for the posting screen's image picker; it reads its cells from the fragment's
 * gallery image list and the chosen paths from its selected-path list. An entry's type picks the
 * cell: 0 is a local image with a check mark, 1 the camera tile and 2 the gallery tile.
 * toggleSelection handles taps. It keeps at most 3 selected paths and updates the count and hint
 * texts. It opens the camera or gallery only while fewer than 3 are selected.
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
import com.bradavia.android.fragment.ForumPostingFragment;
import com.bradavia.android.widget.RoundAngleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.renrelix.android.fw2.utils.AppHelper;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.ToastHelper;

public class PostingGalleryAdapter extends BaseAdapter{

	final ForumPostingFragment fragment;
	public PostingGalleryAdapter(ForumPostingFragment fragment){
		this.fragment=fragment;
	}
	
	@Override
	public Object getItem(int position) {
		return getImageEntity(position);
	}

	@Override
	public int getCount() {
		return ForumPostingFragment.getGalleryImages(fragment).size();
	}
	
	public GalleryImageEntity getImageEntity(int position){
		return ForumPostingFragment.getGalleryImages(fragment).get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public int getItemViewType(int position) {
		// The view type is the entry's type, and getViewTypeCount allows values 0, 1 or 2, so a
		// recycled view is reused only for a cell of the same type.
		return ForumPostingFragment.getGalleryImages(fragment).get(position).getType();
	}
	
	@Override
	public int getViewTypeCount() {
        return 3;
    }

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PostingGalleryViewHolder holder;
		if(Helper.isNull(convertView)){
			// New cells are inflated without a parent, so the layout's own size is dropped and the
			// size and padding are set here instead.
			convertView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.item_forum_posting_gallery,null);
			holder = new PostingGalleryViewHolder(this);
			holder.image = (RoundAngleImageView)convertView.findViewById(R.id.id_forum_posting_gallery_image);
			holder.checkBox = (ImageView) convertView.findViewById(R.id.id_forum_posting_gallery_checkbox);
			// Four square cells span the screen width minus 40 dp; e.g. a 1080 px screen at
			// density 3 gives (1080 - 120) / 4 = 240 px per side, with 12 px of padding.
			int size = (int) ((AppHelper.getScreenWidth()-40*fragment.getResources().getDisplayMetrics().density)/4);
			int padding = (int) (fragment.getResources().getDisplayMetrics().density*4);
			convertView.setLayoutParams(new AbsListView.LayoutParams(size, size));
			convertView.setPadding(padding, padding, padding, padding);
			convertView.setTag(holder);
		}else{
			holder = (PostingGalleryViewHolder)convertView.getTag();
		}
		switch(ForumPostingFragment.getGalleryImages(fragment).get(position).getType()){
			case 0:
				holder.image.setTag(position);
				try {
					ImageLoader.getInstance().displayImage("file://" + ForumPostingFragment.getGalleryImages(fragment).get(position).getImagePath(), holder.image);
					holder.checkBox.setSelected(ForumPostingFragment.getSelectedPaths(fragment).contains(ForumPostingFragment.getGalleryImages(fragment).get(position).getImagePath()));
				} catch (Exception e) {
					e.printStackTrace();
				}

				break;

			case 1:
				// Types 1 and 2 set a fixed tile background instead of loading an image.
				holder.image.setBackgroundResource(R.drawable.icon_forum_upload_carema);
				break;
			case 2:
				holder.image.setBackgroundResource(R.drawable.icon_forum_upload_gallery);
				break;
			default:
				break;
		}
		return convertView;
	}

	/**
	 * 接收点击事件选中图片
	 * */
	public void toggleSelection(View view,int pos) {
		// The view must be the tapped cell, because its tag is the holder that getView stored
		// there.
		switch(ForumPostingFragment.getGalleryImages(fragment).get(pos).getType()){
			case 0:
				// A path that is already selected is unchecked and removed. Otherwise it is
				// checked and added, unless 3 are already chosen, in which case the exceed toast
				// is shown.
				if(ForumPostingFragment.getSelectedPaths(fragment).contains(ForumPostingFragment.getGalleryImages(fragment).get(pos).getImagePath())){
					PostingGalleryViewHolder holder = (PostingGalleryViewHolder) view.getTag();
					holder.checkBox.setSelected(false);
					ForumPostingFragment.getSelectedPaths(fragment).remove(ForumPostingFragment.getGalleryImages(fragment).get(pos).getImagePath());
					ForumPostingFragment.getImageCountText(fragment).setText(String.valueOf(ForumPostingFragment.getSelectedPaths(fragment).size()));
					// The hint is formatted with the selected count and the slots left out of 3;
					// e.g. 2 selected gives the arguments 2 and 1.
					ForumPostingFragment.getImageHintText(fragment).setText(String.format(fragment.getResources().getString(R.string.forum_image_hint),ForumPostingFragment.getSelectedPaths(fragment).size(),3-ForumPostingFragment.getSelectedPaths(fragment).size()));
				}else{
					if(ForumPostingFragment.getSelectedPaths(fragment).size()==3){
						ToastHelper.showToast(R.string.forum_gallery_exceed);
					}else {
						PostingGalleryViewHolder holder = (PostingGalleryViewHolder) view.getTag();
						holder.checkBox.setSelected(true);
						ForumPostingFragment.getSelectedPaths(fragment).add(ForumPostingFragment.getGalleryImages(fragment).get(pos).getImagePath());
						ForumPostingFragment.getImageCountText(fragment).setText(String.valueOf(ForumPostingFragment.getSelectedPaths(fragment).size()));
						ForumPostingFragment.getImageHintText(fragment).setText(String.format(fragment.getResources().getString(R.string.forum_image_hint),ForumPostingFragment.getSelectedPaths(fragment).size(),3-ForumPostingFragment.getSelectedPaths(fragment).size()));
					}
				}
				break;
			case 1:
				// The same limit of 3 stops the camera and gallery tiles from opening; at 3
				// selected images they only show the exceed toast.
				if(ForumPostingFragment.getSelectedPaths(fragment).size()==3){
					ToastHelper.showToast(R.string.forum_gallery_exceed);
				}else {
					ForumPostingFragment.openCamera(fragment);
				}
				break;
			case 2:
				if(ForumPostingFragment.getSelectedPaths(fragment).size()==3){
					ToastHelper.showToast(R.string.forum_gallery_exceed);
				}else {
					ForumPostingFragment.openGallery(fragment);
				}
				break;
			default:
				break;
		}
	}
}
