package com.leaf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.leaf.app.R;
import com.leaf.component.web.view.fragment.WebViewFragment;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import shopapi.ShopApiServer;

/**
 * Shared steps of the tests: the shop API stand-in, waiting for background work, toasts and the
 * screens an activity starts.
 */
public final class TestSupport {
    private static ShopApiServer server;

    /** One shop API stand-in for the whole run; the app's requests go to it. */
    public static synchronized ShopApiServer server() throws Exception {
        if (server == null) {
            server = new ShopApiServer(0).start();
            System.setProperty("leaf.api.base", server.getBaseUrl());
        }
        return server;
    }

    /** Runs the main looper until the condition holds (tasks deliver their results there). */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    public static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.toast_text)).getText().toString();
    }

    /** The WebView of the page's WebViewFragment (the home screen's). */
    public static WebView webViewOf(FragmentActivity activity) {
        return ((WebViewFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.webview_fragment)).getWebView();
    }

    /** Creates and shows the screen that the activity started last. */
    public static Activity startNext(Activity from) throws Exception {
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
    }
}
