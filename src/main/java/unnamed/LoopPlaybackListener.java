/*
 * Completion callback for a MediaPlayer that seeks the finished player back to position 0 each
 * time playback ends.
 */
package unnamed;

import android.media.MediaPlayer;

import com.bradavia.android.activity.ZxingActivity;

public class LoopPlaybackListener implements MediaPlayer.OnCompletionListener {

	final ZxingActivity activity;

	public LoopPlaybackListener(ZxingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		mp.seekTo(0);
	}
}
