// Stand-in for the WeChat SDK's request base class (no WeChat SDK here).
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
