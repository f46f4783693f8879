// Stand-in for the WeChat SDK's response base class (no WeChat SDK here).
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
    /** 0 = done, -2 = cancelled by the user, other negative values = failed. */
    public int errCode;

    /** 1 = sign-in (SendAuth), 5 = payment. */
    public abstract int getType();
}
