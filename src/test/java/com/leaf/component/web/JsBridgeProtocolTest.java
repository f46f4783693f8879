package com.leaf.component.web;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.leaf.TestSupport;
import com.leaf.app.view.activity.QrCodeActivity;
import com.leaf.component.event.ActionEvent;
import com.leaf.component.helper.EventBusHelper;
import com.leaf.component.web.view.activity.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** jscall:// urls, callNative with its synchronous return, updateUserInfo, and calls the bridge refuses. */
@RunWith(RobolectricTestRunner.class)
public class JsBridgeProtocolTest {
    private static final String HOME = "http://127.0.0.1:1/home.html";
    private WebViewActivity activity;
    private WebView webView;
    private JsBridge jscall;

    @Before
    public void openPage() {
        activity = Robolectric.buildActivity(WebViewActivity.class, new Intent().putExtra("url", HOME)).setup().get();
        webView = TestSupport.webViewOf(activity);
        jscall = (JsBridge) Shadows.shadowOf(webView).getJavascriptInterface("jscall");
    }

    @Test
    public void jscallUrlRunsTheActionAndAnswersThePageCallback() {
        ShadowWebView page = Shadows.shadowOf(webView);
        assertFalse(page.getWebViewClient().shouldOverrideUrlLoading(webView, "http://127.0.0.1:1/next.html"));
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(webView, "jscall://scan&callback=onScan"));

        ShadowActivity.IntentForResult scan = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(QrCodeActivity.class.getName(), scan.intent.getComponent().getClassName());
        // The mask keeps the low 16 bits of the request code, so any bits the hosting activity
        // adds above them do not affect the check against 103.
        assertEquals(103, scan.requestCode & 0xffff);
        // A cancelled scan answers code 2 with msg cancel, unlike a failed or cancelled share,
        // which answers code 1.
        Shadows.shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_CANCELED, null);
        assertEquals("javascript:try{onScan({\"code\":2,\"msg\":\"cancel\"});}catch(e){console.error(e);};",
                page.getLastLoadedUrl());
    }

    @Test
    public void callNativeReturnsTheStoredStringOnce() {
        // Stores a string and gets back an id. getWebResults returns the string only when the
        // first argument is innser, and only once. A null first argument gets null and leaves the
        // string stored, and the second innser call gets null.
        String id = SoftObjectRegistry.store("a long message for the page");
        assertNull(jscall.callNative(null, "getWebResults", id, null));
        assertEquals("a long message for the page", jscall.callNative("innser", "getWebResults", id, null));
        assertNull(jscall.callNative("innser", "getWebResults", id, null));
    }

    @Test
    public void updateUserInfoPostsAnActionEvent() {
        Subscriber subscriber = new Subscriber();
        EventBusHelper.register(subscriber);
        try {
            // Unregistered in finally, so a throwing call does not leave the subscriber on the bus
            // for later tests.
            Shadows.shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "jscall://updateUserInfo");
        } finally {
            EventBusHelper.unregister(subscriber);
        }
        assertEquals(1, subscriber.events);
    }

    /**
     * Counts the ActionEvents the bus delivers while this subscriber is registered.
     */
    public static class Subscriber {
        int events;

        public void onEvent(ActionEvent event) {
            events++;
        }
    }

    @Test
    public void unknownActionsAndShareWithoutContentAreRefused() {
        assertTrue(Shadows.shadowOf(webView).getWebViewClient()
                .shouldOverrideUrlLoading(webView, "jscall://nosuch&callback=onDone"));
        // An unknown action is consumed but does nothing: no return value, no screen started and
        // no callback script.
        assertNull(jscall.callNative(null, "nosuch", "{}", "onDone"));
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
        assertEquals(HOME, Shadows.shadowOf(webView).getLastLoadedUrl());

        // Share with no parameters is refused with a toast and the callback's fail answer, code 1.
        jscall.callNative(null, "share", null, "onShare");
        assertEquals("\u5206\u4eab\u53c2\u6570\u4e3a\u7a7a\uff01", TestSupport.latestToast());
        assertEquals("javascript:try{onShare({\"code\":1,\"msg\":\"fail\"});}catch(e){console.error(e);};",
                Shadows.shadowOf(webView).getLastLoadedUrl());
    }
}
