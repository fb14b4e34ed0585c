/*
 * Takes a screenshot in the background for the launch window. onPreExecute records the start time,
 * plays the shutter sound and shows a white overlay. doInBackground writes the capture to savePath
 * through a root-based helper and passes resultListener for failure reports. onPostExecute records
 * the end time and opens the screenshot popup only when the result code is 0.
 */
package unnamed;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

import master.com.tmiao.android.gamemaster.helper.MasterPopHelper;
import master.com.tmiao.android.gamemaster.helper.ScreenShotHelper;
import master.com.tmiao.android.gamemaster.service.TakeScreenShotService$ResultListener;
import master.com.tmiao.android.gamemaster.ui.window.LaunchWindow;
import net.tsz.afinal.core.AsyncTask;

/**
 * 截屏任务
 */
public class ScreenShotTask extends AsyncTask<Void, Void, Integer> {

    long startTime;

    long endTime;

    /**
     * Built with this task, so failure toasts appear on the same launch window.
     */
    TakeScreenShotService$ResultListener resultListener = new ScreenShotResultListener(this);

    /**
     * 截屏主窗口
     */
    final LaunchWindow window;

    /**
     * 保存路径
     */
    String savePath;

    public ScreenShotTask(LaunchWindow object) {
        this.window = object;
        // The path is fixed at construction as the save directory plus the current milliseconds
        // and .png; example: 123456 gives the save directory followed by 123456.png.
        this.savePath = ScreenShotHelper.getScreenShotSavePath()
                .concat((System.currentTimeMillis() + ".png"));
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        startTime = System.currentTimeMillis();
        // 播放快门声音
        playShutterSound();
        MasterPopHelper.showScreenWhitePop(window.getWindow(1000));// 显示截屏遮罩
    }

    @Override
    protected Integer doInBackground(Void... params) {
        return ScreenShotHelper.takeScreenShotWithRoot(savePath, resultListener);
    }

    @Override
    protected void onPostExecute(Integer code) {
        super.onPostExecute(code);
        endTime = System.currentTimeMillis();
        // 显示悬浮菜单
        if (code == 0) {
            LaunchWindow.invokeShowScreenCapPop(window);
        }
    }

    /**
     * Plays only when the music stream is not muted. Once the sound has loaded, the stream is
     * raised to its maximum for the click, and VolumeRestoreListener puts back the previous level
     * on completion.
     */
    public void playShutterSound() {
        AudioManager audioManager = (AudioManager)window
                .getSystemService(android.content.Context.AUDIO_SERVICE);

        // Example: with a maximum of 15 and a current level of 5, the stream is raised to 15 for
        // the click, and the completion listener sets it back to 5.
        int volume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int current = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

        MediaPlayer player = null;

        // 静音时不播放；播放时临时调到最大音量，播放完成后恢复
        if (player == null && current != 0) {
            player = MediaPlayer.create(window, Uri.parse("file:///system/media/audio/ui/camera_click.ogg"));
            // MediaPlayer.create returns null when the file cannot be prepared, and the volume is
            // then left as it was.
            if (player != null) {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
                player.setOnCompletionListener(new VolumeRestoreListener(this, audioManager, current));
            }
        }
        
        // start is reached only when a player was created.
        if (player != null) {
            player.start();
        }

    }
}
