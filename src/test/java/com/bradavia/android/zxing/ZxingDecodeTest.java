package com.bradavia.android.zxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceView;

import com.bradavia.android.R;

import com.bradavia.android.activity.ZxingActivity;
import com.bradavia.android.zxing.camera.CameraManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ZxingDecodeTest {

    /** Black modules on white, one module per pixel block. */
    static boolean[][] qrModules(String text, int size) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
        boolean[][] modules = new boolean[size][size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                modules[y][x] = matrix.get(x, y);
            }
        }
        return modules;
    }

    private static String savePicture(String name, boolean[][] modules) throws Exception {
        int size = modules.length;
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                bitmap.setPixel(x, y, modules[y][x] ? Color.BLACK : Color.WHITE);
            }
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file.getAbsolutePath();
    }

    @Test
    public void readsTheCodeInAPickedPicture() throws Exception {
        ZxingActivity activity = Robolectric.buildActivity(ZxingActivity.class).get();
        String url = "http://www.example/gift/1024";
        // 400 px high: read at half size, as the activity samples pictures down to about 200 px.
        String path = savePicture("code.png", qrModules(url, 400));
        assertEquals(url, activity.scanningImage(path).getText());

        // A picture without a code, and no picture, read as nothing.
        assertNull(activity.scanningImage(savePicture("blank.png", new boolean[300][300])));
        assertNull(activity.scanningImage(""));
        // A picked file that is no picture reads as nothing too.
        File text = new File(RuntimeEnvironment.getApplication().getCacheDir(), "note.txt");
        FileOutputStream out = new FileOutputStream(text);
        out.write("hello".getBytes());
        out.close();
        assertNull(activity.scanningImage(text.getAbsolutePath()));
    }

    @Test
    @SuppressWarnings("deprecation")
    public void readsACodeHeldBeforeTheCamera() throws Exception {
        // Robolectric's media player plays only sources it is told about: the beep is one.
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource dataSource) {
                return new ShadowMediaPlayer.MediaInfo();
            }
        });
        ActivityController<ZxingActivity> controller = Robolectric.buildActivity(ZxingActivity.class).setup();
        ZxingActivity activity = controller.get();
        SurfaceView preview = (SurfaceView) activity.findViewById(R.id.preview_view);
        activity.surfaceCreated(preview.getHolder());
        Camera camera = ReflectionHelpers.getField(CameraManager.get(), "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();

        // The camera sees the portrait screen turned a quarter: a landscape frame whose columns
        // are the screen's rows. The code sits in the middle of the screen, in the frame square.
        int width = size.width;
        int height = size.height;
        String url = "https://www.example/event/7";
        boolean[][] code = qrModules(url, 120);
        byte[] frame = new byte[width * height * 3 / 2];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int screenX = height - 1 - y - (height - 120) / 2;
                int screenY = x - (width - 120) / 2;
                boolean black = screenX >= 0 && screenX < 120 && screenY >= 0 && screenY < 120
                        && code[screenY][screenX];
                frame[x + y * width] = (byte) (black ? 0 : 255);
            }
        }
        shadowOf(camera).invokePreviewCallback(frame);

        // The frame is decoded on the decode thread; the result comes back on the main thread.
        Intent opened = null;
        for (int i = 0; i < 250 && opened == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            opened = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(opened);
        assertEquals(url, opened.getDataString());
        controller.pause().stop().destroy();
    }
}
