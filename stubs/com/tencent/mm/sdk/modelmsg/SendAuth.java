// Stand-in for the WeChat SDK's sign-in messages (no WeChat SDK here).
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseResp;

public final class SendAuth {

    private SendAuth() {
    }

    /** WeChat's answer to a sign-in request: a one-time code to exchange for the user's identity. */
    public static class Resp extends BaseResp {
        public String code;

        @Override
        public int getType() {
            return 1;
        }
    }
}
