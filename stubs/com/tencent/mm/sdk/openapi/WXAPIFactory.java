// Stand-in for the WeChat SDK's API factory and API object: there is no WeChat app here. WeChat's
// answers reach the app the way WeChat delivers them, by starting the app's wxapi entry activity
// with the answer in the intent's extras (EXTRA_TYPE, EXTRA_ERR_CODE, EXTRA_CODE).
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelpay.PayReq;

public final class WXAPIFactory {
    /** int: 1 sign-in, 5 payment. */
    public static final String EXTRA_TYPE = "_wx_type";
    /** int: 0 done, -2 cancelled; a missing value reads as -1 (failed). Payments always read -2. */
    public static final String EXTRA_ERR_CODE = "_wx_err_code";
    /** String: the sign-in code (type 1). */
    public static final String EXTRA_CODE = "_wx_code";

    static final String PAY_ENTRY = "com.jalsabex.supermarket.wxapi.WXPayEntryActivity";

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        Context app = context.getApplicationContext();
        return new Api(app != null ? app : context);
    }

    private static final class Api implements IWXAPI {
        private final Context context;

        Api(Context context) {
            this.context = context;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || handler == null || !intent.hasExtra(EXTRA_TYPE)) {
                return false;
            }
            final int type = intent.getIntExtra(EXTRA_TYPE, 0);
            BaseResp resp;
            if (type == 1) {
                SendAuth.Resp auth = new SendAuth.Resp();
                auth.code = intent.getStringExtra(EXTRA_CODE);
                resp = auth;
            } else {
                resp = new BaseResp() {
                    @Override
                    public int getType() {
                        return type;
                    }
                };
            }
            // A payment is never paid here, whatever the intent carries.
            resp.errCode = type == 5 ? -2 : intent.getIntExtra(EXTRA_ERR_CODE, -1);
            handler.onResp(resp);
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (!(req instanceof PayReq)) {
                return false;
            }
            PayReq pay = (PayReq) req;
            if (TextUtils.isEmpty(pay.appId) || TextUtils.isEmpty(pay.partnerId) || TextUtils.isEmpty(pay.prepayId)
                    || TextUtils.isEmpty(pay.nonceStr) || TextUtils.isEmpty(pay.timeStamp) || TextUtils.isEmpty(pay.sign)) {
                return false;
            }
            // No WeChat to pay with: the payment comes back cancelled, not paid.
            Intent answer = new Intent().setClassName(context, PAY_ENTRY)
                    .putExtra(EXTRA_TYPE, 5)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(answer);
            return true;
        }
    }
}
