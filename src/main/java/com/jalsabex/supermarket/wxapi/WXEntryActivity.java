/*
 * Receives WeChat SDK callbacks. onCreate hands the launching intent to the shared API from
 * WeixinInitializer, which then calls onReq or onResp on this activity. onResp turns the response
 * into an event-bus message. Type 1 (auth login) posts the raw response as a WxResponseEvent, and
 * type 5 (pay) posts a BooleanEvent that is true only when errCode is 0. Any other type is logged
 * to the crash logger. The activity finishes in every case, so it never stays on screen.
 */
package com.jalsabex.supermarket.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.leaf.component.constants.PrefGroups;
import com.leaf.component.event.BooleanEvent;
import com.leaf.component.event.WxResponseEvent;
import com.leaf.component.helper.EventBusHelper;
import com.leaf.component.sys.init.WeixinInitializer;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

/**
 * 微信回调
 */

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);        	PrefGroups.Logger.log("onCreate");
        WeixinInitializer.getWxApi().handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {        	PrefGroups.Logger.log("onReq");
    }

    @Override
    public void onResp(BaseResp baseResp) {
        PrefGroups.Logger.log("resp=" +baseResp);
        switch (baseResp.getType()) {
            case 1: // 授权登录
                EventBusHelper.post(new WxResponseEvent(baseResp));

                break;
            default:
                PrefGroups.CrashLogger.log("onResp by other");
                break;
            case 5: // 微信支付
                EventBusHelper.post(new BooleanEvent(baseResp.errCode == 0));
        }
        finish();
    }
}
