/*
 * Background task that removes session cookies and then all cookies from the WebView cookie store,
 * then starts a sync; AppUtils.clearCookie submits it through TaskRunner.
 */
package com.leaf.component.helper;

import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.leaf.common.global.AppContext;
import com.leaf.component.callback.CallableCallback;

final class ClearCookieTask extends CallableCallback {
    @Override
    public Object request() throws Exception {
        // Must run before CookieSyncManager.getInstance below, which throws IllegalStateException
        // when no instance was created.
        CookieSyncManager.createInstance(AppContext.getAppContext());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().startSync();
        return null;
    }
}
