/*
 * Handles WeChat SDK callbacks exactly like WXEntryActivity, but prefixes its log lines with the
 * class name. onCreate passes the launching intent to the API from WeixinInitializer so that it
 * calls back onReq or onResp here, and onReq only logs. onResp maps type 1 to a WxResponseEvent
 * and type 5 to a BooleanEvent that is true only for errCode 0. It logs any other type to the
 * crash logger and then finishes the activity.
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

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);        	PrefGroups.Logger.log("WXPayEntryActivity onCreate");
        WeixinInitializer.getWxApi().handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {        	PrefGroups.Logger.log("WXPayEntryActivity onReq");
    }

    @Override
    public void onResp(BaseResp baseResp) {
        PrefGroups.Logger.log("WXPayEntryActivity resp=" +baseResp);
        switch (baseResp.getType()) {
            case 1: // 授权登录
                EventBusHelper.post(new WxResponseEvent(baseResp));

                break;
            default:
                PrefGroups.CrashLogger.log("onResp by other");
                break;
            case 5: // 微信支付
                EventBusHelper.post(new BooleanEvent(baseResp.errCode == 0));
                break;
        }
        finish();
    }
}
