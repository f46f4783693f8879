/*
 * Subclass of the JDK in-memory CookieManager that logs each lookup URL and each stored URL
 * through PrefGroups.defaultLogger, and copies Set-Cookie values to the android.webkit manager
 * passed in before storing them itself.
 */
package com.leaf.component.cdi.injection;

import android.webkit.CookieSyncManager;

import com.leaf.component.constants.PrefGroups;

import java.io.IOException;
import java.net.CookieManager;
import java.net.URI;
import java.util.List;
import java.util.Map;

// Mirrors cookies received over HTTP into the WebView cookie store.
class LoggingCookieManager extends CookieManager {

    final AppModule module;
    final android.webkit.CookieManager cookieManager;

    LoggingCookieManager(AppModule module, android.webkit.CookieManager cookieManager) {
        super();
        this.module = module;
        this.cookieManager = cookieManager;
    }

    @Override
    public Map<String, List<String>> get(URI uri, Map<String, List<String>> requestHeaders) throws IOException {
        PrefGroups.defaultLogger.log("get url=" + uri.toString());
        return super.get(uri, requestHeaders);
    }

    @Override
    public void put(URI uri, Map<String, List<String>> responseHeaders) throws IOException {
        // toURL throws IllegalArgumentException for a relative URI and MalformedURLException for
        // an unknown scheme, before anything is logged or stored.
        String url = uri.toURL().toString();
        PrefGroups.defaultLogger.logKeyValue("put url", url);
        List<String> cookies = responseHeaders.get("Set-Cookie");
        if (cookies != null) {
            for (String cookie : cookies) {
                cookieManager.setCookie(url, cookie);
            }
            // One sync after the loop flushes all copied cookies at once; it requires
            // CookieSyncManager.createInstance, which AppModule calls first.
            CookieSyncManager.getInstance().sync();
        }
        super.put(uri, responseHeaders);
    }
}
