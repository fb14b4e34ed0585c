/*
 * Holder of a row's rounded cover image and its name and time text views. It also keeps the
 * adapter passed to its constructor.
 */
package unnamed;

import android.widget.TextView;

import com.bradavia.android.adapter.HomeSubscribleAdapter;
import com.bradavia.android.widget.RoundAngleImageView;

/**
 * 订阅
 */
public class HomeSubscribleViewHolder{
		final HomeSubscribleAdapter adapter;

		public HomeSubscribleViewHolder(final HomeSubscribleAdapter adapter){
			this.adapter = adapter;
		}

		public RoundAngleImageView coverImage;

		TextView nameView;

		public TextView timeView;
}
