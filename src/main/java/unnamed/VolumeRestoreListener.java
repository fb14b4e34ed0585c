/*
 * Restores the music-stream volume once the shutter click finishes. onCompletion releases the
 * player, then sets the stream back to the level stored at construction.
 */
package unnamed;

import android.media.AudioManager;
import android.media.MediaPlayer;

import com.renrelix.android.fw2.utils.Helper;

class VolumeRestoreListener implements MediaPlayer.OnCompletionListener {
    final ScreenShotTask task;

    final AudioManager audioManager;

    /**
     * Holds the pre-click level passed in as current, not the raised maximum.
     */
    final int volume;

    VolumeRestoreListener(ScreenShotTask screenShotTask, AudioManager audioManager,
            int current) {
        this.task = screenShotTask;
        this.audioManager = audioManager;
        this.volume = current;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (Helper.isNotNull(mp)) {
            mp.release();
        }
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
    }
}
