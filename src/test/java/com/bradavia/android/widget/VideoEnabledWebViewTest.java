/*
 * Checks that a video-end notice sent through the web view's JavaScript interface reaches the
 * installed WebChromeClient's onHideCustomView exactly once. The test takes the registered
 * interface object from Robolectric's shadow of the web view and calls it directly. It then idles
 * the main looper, so any work the call posted to the main thread runs before the calls are
 * counted.
 */
package com.bradavia.android.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.webkit.WebChromeClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoEnabledWebViewTest {

    @Test
    public void videoEndFromThePageClosesTheFullScreenView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VideoEnabledWebView webView = new VideoEnabledWebView(activity, null);
        activity.setContentView(webView);
        // A one-element array lets the anonymous client count its calls, since a captured local
        // must stay effectively final.
        final int[] hidden = new int[1];
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onHideCustomView() {
                hidden[0]++;
            }
        });

        // What the page's script reaches as _VideoEnabledWebView.
        VideoEnabledWebView.JavascriptInterface page = (VideoEnabledWebView.JavascriptInterface)
                shadowOf(webView).getJavascriptInterface("_VideoEnabledWebView");
        page.notifyVideoEnd();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, hidden[0]);
    }
}
