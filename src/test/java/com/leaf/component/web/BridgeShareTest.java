/*
 * Follows the share action from the page to the platform chooser and back. share() sends the
 * jscall url, lets the main looper commit the ShareDialog, and returns it. Picking a row either
 * sends an ACTION_SEND intent to the chosen app or fails. Either way, the onShare callback named
 * in the url receives a JSON result, and a toast may be shown.
 */
package com.leaf.component.web;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.leaf.TestSupport;
import com.leaf.app.R;
import com.leaf.component.ui.dialog.ShareDialog;
import com.leaf.component.web.view.activity.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** share -> ShareDialog -> share SDK stand-in -> the page's callback and toasts. */
@RunWith(RobolectricTestRunner.class)
public class BridgeShareTest {
    /**
     * Carries the title, content, link and callback name, url-encoded; the content and link come
     * back decoded in the sent text.
     */
    private static final String SHARE = "jscall://share&title=Deal&content=Cheap%20tea"
            + "&url=http%3A%2F%2F127.0.0.1%3A1%2Fg.html&callback=onShare";
    private WebViewActivity activity;
    private WebView webView;

    @Before
    public void openPage() {
        activity = Robolectric.buildActivity(WebViewActivity.class,
                new Intent().putExtra("url", "http://127.0.0.1:1/home.html")).setup().get();
        webView = TestSupport.webViewOf(activity);
    }

    /** The page asks to share; returns the platform dialog. */
    private ShareDialog share() {
        Shadows.shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, SHARE);
        ShadowLooper.idleMainLooper();
        return (ShareDialog) activity.getSupportFragmentManager().findFragmentByTag(ShareDialog.TAG);
    }

    private static String script(String call) {
        return "javascript:try{" + call + ";}catch(e){console.error(e);};";
    }

    @Test
    public void sharingToAnInstalledAppHandsItTheContent() throws Exception {
        // Registers an activity for the package with a plain-text ACTION_SEND filter in the
        // package manager shadow, so the app counts as installed.
        ComponentName wechat = new ComponentName("com.tencent.mm", "com.tencent.mm.ShareActivity");
        ShadowPackageManager packages = Shadows.shadowOf(activity.getPackageManager());
        packages.addActivityIfNotPresent(wechat);
        IntentFilter sends = new IntentFilter(Intent.ACTION_SEND, "text/plain");
        sends.addCategory(Intent.CATEGORY_DEFAULT);
        packages.addIntentFilterForActivity(wechat, sends);

        ListView platforms = (ListView) share().getDialog().findViewById(R.id.share_list);
        assertEquals("微信好友", ((TextView) platforms.getAdapter().getView(0, null, platforms)).getText().toString());
        platforms.performItemClick(null, 0, 0);
        ShadowLooper.idleMainLooper();

        Intent sent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mm", sent.getPackage());
        // The shared text is the content and the link joined by one space.
        assertEquals("Cheap tea http://127.0.0.1:1/g.html", sent.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(script("onShare({\"code\":0,\"data\":\"success\",\"msg\":\"success\"})"),
                Shadows.shadowOf(webView).getLastLoadedUrl());
        // The dialog is removed after a successful share.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(ShareDialog.TAG));
    }

    @Test
    public void missingAppOrCancelTellsThePageAndTheUser() {
        ((ListView) share().getDialog().findViewById(R.id.share_list)).performItemClick(null, 2, 2);
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.share_failed), TestSupport.latestToast());
        // Both failure and cancel answer code 1; only msg tells them apart.
        assertEquals(script("onShare({\"code\":1,\"msg\":\"fail\"})"), Shadows.shadowOf(webView).getLastLoadedUrl());

        // share() opens a fresh dialog. Cancelling it, instead of picking a row, is reported as
        // cancel.
        share().getDialog().cancel();
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.share_canceled), TestSupport.latestToast());
        assertEquals(script("onShare({\"code\":1,\"msg\":\"cancel\"})"), Shadows.shadowOf(webView).getLastLoadedUrl());
    }
}
