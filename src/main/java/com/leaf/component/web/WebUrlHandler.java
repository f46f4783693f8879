/*
 * Page-load hook for URLs the web page navigates to. A URL that JsBridgeUtils parses into a
 * PageInfo is dispatched through this object's own WebActionRouter and reported as handled. Any
 * other URL, or null, returns false. Activity results are forwarded to the same router.
 */
package com.leaf.component.web;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.leaf.component.constants.PrefGroups;
import com.leaf.component.web.parser.json.DefaultParser;
import com.leaf.component.web.request.PageInfo;
import com.leaf.component.web.request.WebRoute;
import com.leaf.component.web.util.JsBridgeUtils;
import com.leaf.component.web.view.widget.PageLoadClient;

/**
 * 处理H5发起的url跳转
 *
 */
public class WebUrlHandler implements PageLoadClient.PageLoadListener {

    private WebActionRouter router;      /* URL路由调用 */

    public WebUrlHandler(WebHost host, WebRoute[] actions) {
        router = new WebActionRouter(host, DefaultParser.getInstance(), actions);
    }

    @Override
    public boolean handleUrl(FragmentActivity activity, String url) {
        if (url != null) {
            PrefGroups.h5Logger.log("web start load url : %s", url);
            PageInfo page = JsBridgeUtils.parseAction(url);
            if (page != null) {
                // Title goes in as the url argument, url as path, referrer as params and tag as
                // callback name, so the route key is title followed by url.
                router.invokeByName(page.getTitle(), page.getUrl(), page.getReferrer(), page.getTag());
                // Returns true whenever the URL parses, even if no route matched, because the
                // invoke result is not checked.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return router.onActivityResult(requestCode, resultCode, data);
    }
}
