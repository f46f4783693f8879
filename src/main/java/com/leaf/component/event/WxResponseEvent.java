/*
 * Event wrapping a WeChat SDK BaseResp so the response can be posted to subscribers.
 */
package com.leaf.component.event;

import com.tencent.mm.sdk.modelbase.BaseResp;

/**
 * 微信回调通知
 */
public class WxResponseEvent {
    public BaseResp response;

    public WxResponseEvent(BaseResp response) {
        this.response = response;
    }
}
