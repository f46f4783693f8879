/*
 * Checks two page-level services under Robolectric. WebViewActivity's lifecycle is expected to
 * report page start and end to the analytics agent's recorded calls, and a cookie put through the
 * default CookieHandler is expected to appear in the WebView's CookieManager.
 */
package com.leaf.component.helper;

import android.content.Intent;
import android.webkit.CookieManager;

import com.leaf.component.web.view.activity.WebViewActivity;
import com.umeng.analytics.MobclickAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.net.CookieHandler;
import java.net.URI;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Analytics of a page's start and end, and HTTP cookies mirrored into the WebView. */
@RunWith(RobolectricTestRunner.class)
public class PageServicesTest {

    @Test
    public void pageStartAndEndReachTheAnalyticsService() {
        // CALLS is static and shared across tests, so it is cleared first; otherwise calls from
        // earlier tests could satisfy these checks.
        MobclickAgent.CALLS.clear();
        ActivityController<WebViewActivity> controller = Robolectric.buildActivity(WebViewActivity.class,
                new Intent().putExtra("url", "http://127.0.0.1:1/")).setup();
        String page = controller.get().getPageName();
        assertTrue(MobclickAgent.CALLS.contains("onPageStart:" + page));
        // setup drives the activity through resume, so the start is already reported but not the
        // end.
        assertFalse(MobclickAgent.CALLS.contains("onPageEnd:" + page));
        controller.pause();
        assertTrue(MobclickAgent.CALLS.contains("onPageEnd:" + page));
        // BuriedHelper's own resume call reports the page's start.
        BuriedHelper.onActivityResume(controller.get());
        // The last recorded call must be the start, which shows the resume call itself reported
        // it.
        assertEquals("onPageStart:" + page, MobclickAgent.CALLS.get(MobclickAgent.CALLS.size() - 1));
    }

    @Test
    public void cookiesFromHttpResponsesReachTheWebViewStore() throws Exception {
        // The app's HTTP client installs its cookie handler at start.
        CookieHandler.getDefault().put(URI.create("http://127.0.0.1:1/app/apiNew/telLogin"),
                Collections.singletonMap("Set-Cookie", Collections.singletonList("session=abc")));
        // A Set-Cookie header stored through CookieHandler for a URL is expected to be readable
        // from CookieManager for the same URL.
        assertTrue(CookieManager.getInstance().getCookie("http://127.0.0.1:1/app/apiNew/telLogin").contains("session=abc"));
    }
}
