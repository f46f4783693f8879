package com.leaf.component.sys.init;

import android.content.Context;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * Creates the WeChat API object at start and keeps it for the WeChat callbacks and payments.
 */
public class WeixinInitializer {
    private static final String APP_ID = "YOUR_WX_APP_ID";

    private static IWXAPI wxApi;

    public static void init(Context context) {
        wxApi = WXAPIFactory.createWXAPI(context, APP_ID);
    }

    public static IWXAPI getWxApi() {
        return wxApi;
    }
}
