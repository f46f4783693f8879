/*
 * Checks app start: the splash is built, its main looper is advanced in two steps, and nothing may
 * start before the delay ends. Then the splash must finish and hand off to a WebViewActivity whose
 * WebView has loaded the home URL with a user agent carrying the native suffix.
 */
package com.leaf.app;

import android.app.Activity;
import android.webkit.WebView;

import com.leaf.TestSupport;
import com.leaf.app.view.activity.SplashActivity;
import com.leaf.component.web.view.activity.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** App start, the splash and the home page. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void splashOpensTheHomePageAfterItsDelay() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Nothing has started after 1000 ms, and the next 500 ms step must start the home page. So
        // the splash delay lies above 1000 ms and at most 1500 ms.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertNull(Shadows.shadowOf(splash).peekNextStartedActivity());

        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertTrue(splash.isFinishing());
        // Robolectric only records started intents, so the home page is obtained through
        // TestSupport.startNext rather than from the splash itself.
        Activity home = TestSupport.startNext(splash);
        assertTrue(home instanceof WebViewActivity);
        WebView webView = TestSupport.webViewOf((WebViewActivity) home);
        assertEquals("http://default.shop.example/shop/wap/goods/home.html?source=app&device=Android",
                Shadows.shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getUserAgentString().contains(" native/n"));
    }
}
