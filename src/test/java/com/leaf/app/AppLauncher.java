package com.leaf.app;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.leaf.app.view.activity.SplashActivity;
import com.leaf.component.web.view.fragment.WebViewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import shopapi.ShopApiServer;

/**
 * Starts the app as its host does: Robolectric creates App from the manifest, the launcher
 * activity starts, and the main looper runs past the splash delay. Prints the screen now showing
 * and the URL its WebView loaded. Run with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        ShopApiServer server = new ShopApiServer(0).start();
        System.setProperty("leaf.api.base", server.getBaseUrl());
        System.out.println("Shop API stand-in at " + server.getBaseUrl());

        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        System.out.println("Launcher screen: " + splash.getClass().getSimpleName());
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);

        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        ActivityController<? extends Activity> home = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
        WebViewFragment fragment = (WebViewFragment) ((android.support.v4.app.FragmentActivity) home.get())
                .getSupportFragmentManager().findFragmentById(R.id.webview_fragment);
        WebView webView = fragment.getWebView();
        System.out.println("Screen now showing: " + home.get().getClass().getSimpleName()
                + " (splash finished: " + splash.isFinishing() + ")");
        System.out.println("WebView loaded: " + Shadows.shadowOf(webView).getLastLoadedUrl());
        server.stop();
    }
}
