// Stand-in for the WeChat SDK's API interface (no WeChat SDK here).
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {
    /** Reads a WeChat answer from the intent and hands it to the handler; false when the intent carries none. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);

    /** Sends a request to WeChat; false when it cannot be sent. */
    boolean sendReq(BaseReq req);
}
