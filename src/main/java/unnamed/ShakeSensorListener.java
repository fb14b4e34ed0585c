/*
 * Triggers a screenshot on a shake. onSensorChanged samples the first three event values at most
 * once per 1200 ms and keeps the previous sample in fields. When the change between samples is
 * fast enough, it vibrates for 200 ms and starts a ScreenShotTask.
 */
package unnamed;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import master.com.tmiao.android.gamemaster.ui.window.LaunchWindow;

/**
 * @ClassName: ShakeSensorListener
 * @Description: 摇一摇截屏
 */
public class ShakeSensorListener implements SensorEventListener {

    final LaunchWindow window;

    private long lastTime;

    private float lastX;

    private float lastY;

    private float lastZ;

    public ShakeSensorListener(LaunchWindow launchWindow) {
        this.window = launchWindow;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        long currentTime = System.currentTimeMillis();
        long diffTime = currentTime - lastTime;
        // Events within 1200 ms of the last accepted one are dropped without updating the stored
        // sample. The first event always passes because lastTime starts at 0 and the stored values
        // start at 0.
        if (diffTime >= 1200L) {
            lastTime = currentTime;
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];

            float diffX = x - lastX;
            float diffY = y - lastY;
            float diffZ = z - lastZ;

            lastX = x;
            lastY = y;
            lastZ = z;

            // 根据两次采样的加速度变化估算摇动速度
            double speed = Math.sqrt(diffX * diffX + diffY * diffY + diffZ
                    * diffZ)
                    / diffTime * 10000.0;
            if (speed >= 150.0) {
                // 激活提示已启动震动提示
                LaunchWindow.getVibrator(window).vibrate(200L); 
                // 截屏
                new ScreenShotTask(window).execute(new Void[0]);  
            }
        }

    }

}
