/*
 * Exercises the in-app browser screen around its WebView: the address bar, back navigation, title
 * and progress display, the overlay view's reload button, the loading dialog and toasts. Each test
 * opens WebViewActivity on a home page and drives the views or clients directly. Progress arrives
 * as an event posted on EventBusHelper, not through the chrome client.
 */
package com.leaf.component.web;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.webkit.WebView;

import com.leaf.TestSupport;
import com.leaf.app.R;
import com.leaf.component.base.BasePresenter;
import com.leaf.component.base.PresenterView;
import com.leaf.component.helper.EventBusHelper;
import com.leaf.component.helper.ToastUtils;
import com.leaf.component.ui.dialog.LoadingDialog;
import com.leaf.component.web.view.activity.WebViewActivity;
import com.leaf.component.web.view.fragment.WebViewFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.util.Collections;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Home / in-app browser, page controls and the event bus reaching a page. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    private WebViewActivity activity;
    private WebView webView;

    @Before
    public void openPage() {
        Intent intent = new Intent().putExtra("url", "http://127.0.0.1:1/home.html");
        activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        webView = TestSupport.webViewOf(activity);
    }

    @Test
    public void addressBarLoadsTheTypedUrlAndRefusesAnEmptyOne() {
        EditText url = (EditText) activity.findViewById(R.id.url);
        url.setText("");
        // An empty address is refused with a toast and nothing new is loaded, so the last url is
        // still the start page.
        activity.findViewById(R.id.goBtn).performClick();
        assertEquals("地址为空", TestSupport.latestToast());
        assertEquals("http://127.0.0.1:1/home.html", Shadows.shadowOf(webView).getLastLoadedUrl());

        ShadowLooper.idleMainLooper(); // clicks are debounced until the next frame
        url.setText("http://127.0.0.1:1/typed.html");
        activity.findViewById(R.id.goBtn).performClick();
        assertEquals("http://127.0.0.1:1/typed.html", Shadows.shadowOf(webView).getLastLoadedUrl());

        // Extra headers passed to the fragment's loadUrl must reach the WebView unchanged.
        Map<String, String> headers = Collections.singletonMap("X-Shop", "1");
        ((WebViewFragment) activity.getSupportFragmentManager().findFragmentById(R.id.webview_fragment))
                .loadUrl("http://127.0.0.1:1/cart.html", headers);
        assertEquals(headers, Shadows.shadowOf(webView).getLastAdditionalHttpHeaders());
    }

    @Test
    public void backWalksTheWebHistoryThenFinishes() {
        ShadowWebView shadow = Shadows.shadowOf(webView);
        // With two history entries, the first back press goes back inside the WebView. The second
        // finds no earlier page and finishes the activity.
        shadow.pushEntryToHistory("http://127.0.0.1:1/home.html");
        shadow.pushEntryToHistory("http://127.0.0.1:1/next.html");
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(1, shadow.getGoBackInvocations());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pageTitleAndProgressReachTheScreen() {
        Shadows.shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, "Shop home");
        assertEquals("Shop home", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());

        ProgressBar progress = (ProgressBar) activity.findViewById(R.id.progress);
        // A progress event below 100, here 40, shows the bar at that value; 100 hides it.
        EventBusHelper.post(new CodeHolder(40));
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(40, progress.getProgress());
        EventBusHelper.post(new CodeHolder(100));
        assertEquals(View.GONE, progress.getVisibility());
    }

    @Test
    public void aboveViewReloadButtonReachesThePagePresenters() {
        final int[] starts = {0};
        // The test does not store this presenter; the activity knows it only through the
        // constructor. The reload click must call its onStart exactly once.
        new BasePresenter<PresenterView>(activity) {
            @Override
            public void onStart() {
                starts[0]++;
            }
        };
        activity.findViewById(R.id.aboveview).setVisibility(View.VISIBLE);
        ((com.leaf.component.ui.AboveView) activity.findViewById(R.id.aboveview)).showReload("offline");
        activity.findViewById(R.id.infoview_mainbtn).performClick();
        assertEquals(1, starts[0]);
    }

    @Test
    public void loadingDialogShownTwiceAtOnceIsClosedByOneDismiss() {
        // Two overlapping show calls must leave nothing behind after a single dismiss. The looper
        // runs between steps because fragment transactions are committed on it.
        LoadingDialog.showLoading(activity, "a");
        LoadingDialog.showLoading(activity, "b");
        ShadowLooper.idleMainLooper();
        LoadingDialog.dismissLoading(activity);
        ShadowLooper.idleMainLooper();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(LoadingDialog.TAG));
    }

    @Test
    public void toastFromAWorkerThreadShows() throws Exception {
        // ToastUtils is called off the main thread. After joining the worker, the test idles the
        // main looper so that any toast posted to it is shown before the check.
        Thread worker = new Thread(() -> ToastUtils.showToast("saved"));
        worker.start();
        worker.join();
        ShadowLooper.idleMainLooper();
        assertEquals("saved", TestSupport.latestToast());
    }
}
