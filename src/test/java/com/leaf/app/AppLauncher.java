package com.leaf.app;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;

import com.leaf.app.view.activity.SplashActivity;
import com.leaf.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Starts the app as its host does: Robolectric creates App from the manifest, the launcher
 * activity starts, and the main looper runs past the splash delay. Prints the screen now showing
 * and the URL its WebView loaded. Run with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        System.out.println("Shop API stand-in at " + TestSupport.server().getBaseUrl());

        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        System.out.println("Launcher screen: " + splash.getClass().getSimpleName());
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);

        Activity home = TestSupport.startNext(splash);
        WebView webView = TestSupport.webViewOf((FragmentActivity) home);
        System.out.println("Screen now showing: " + home.getClass().getSimpleName()
                + " (splash finished: " + splash.isFinishing() + ")");
        System.out.println("WebView loaded: " + Shadows.shadowOf(webView).getLastLoadedUrl());
    }
}
