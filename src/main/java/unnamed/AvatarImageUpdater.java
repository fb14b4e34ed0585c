/*
 * Runnable posted by AvatarUploadListener that sets the fragment's avatar view to a bitmap decoded
 * from the listener's imageUrl through the fragment's sampled-decode accessor.
 */
package unnamed;

import com.bradavia.android.fragment.UserBlockLoginedFragment;

class AvatarImageUpdater implements Runnable {
	final AvatarUploadListener listener;

	AvatarImageUpdater(AvatarUploadListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		UserBlockLoginedFragment.getAvatarView(listener.fragment).setImageBitmap(UserBlockLoginedFragment.accessDecodeSampledBitmap(listener.fragment, listener.imageUrl));
	}
}
