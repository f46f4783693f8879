/*
 * Declares the route tables handed to the bridge and URL router. allActions lists the handler
 * routes, and resultActions holds the share route plus a string-converter route. Routers key
 * routes by url followed by path, so webResultsAction is found only under its set url directly
 * followed by getWebResults.
 */
package com.leaf.component.web;

import com.leaf.component.web.bridge.convert.string.StringConverter;
import com.leaf.component.web.bridge.handlers.AlipayHandler;
import com.leaf.component.web.bridge.handlers.ImageHandler;
import com.leaf.component.web.bridge.handlers.LoginHandler;
import com.leaf.component.web.bridge.handlers.OpenUrlHandler;
import com.leaf.component.web.bridge.handlers.PostEventHandler;
import com.leaf.component.web.bridge.handlers.QrCodeHandler;
import com.leaf.component.web.bridge.handlers.ShareHandler;
import com.leaf.component.web.bridge.handlers.WebViewListHandler;
import com.leaf.component.web.bridge.handlers.WechatPayHandler;
import com.leaf.component.web.request.WebRoute;

/**
 * Native动作具体各种交互动作类
 *
 */
public interface JsActions {
    WebRoute shareAction = WebRoute.ofHandler(ShareHandler.class, "share");
    /**
     * setUrl makes this route's key its url followed by getWebResults, not the bare path.
     */
    WebRoute webResultsAction = WebRoute.ofHandler(StringConverter.class, "getWebResults").setUrl("innser");
    WebRoute loginAction = WebRoute.ofHandler(LoginHandler.class, "login");
    WebRoute openUrlAction = WebRoute.ofHandler(OpenUrlHandler.class, "openurl");
    WebRoute[] allActions = new WebRoute[]{
            loginAction, openUrlAction, shareAction,
            WebRoute.ofHandler(QrCodeHandler.class, "scan"),
            WebRoute.ofHandler(PostEventHandler.class, "updateUserInfo"),
            WebRoute.ofHandler(ImageHandler.class, "selectPic").setTitle("showImg"),
            WebRoute.ofHandler(WebViewListHandler.class, "setBtn"),
            WebRoute.ofHandler(WechatPayHandler.class, "wxpay").setTitle("pay_jump"),
            WebRoute.ofHandler(AlipayHandler.class, "alipay").setTitle("pay_jump")
    };

    /**
     * shareAction is the same object in both arrays, so routers built from either table share one
     * pooled handler for it.
     */
    WebRoute[] resultActions = new WebRoute[]{
            shareAction,webResultsAction
    };
}
