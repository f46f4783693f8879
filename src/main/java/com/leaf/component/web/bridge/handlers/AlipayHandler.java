/*
 * Runs an Alipay payment in three steps: handle submits an AlipayOrderTask to fetch the pay string
 * for the order, the task's success calls startAlipay, which runs the SDK on a new thread through
 * AlipayPayRunnable, and that runnable posts the result map back through the handler field to
 * handleMessage. The outcome reaches the app as a BooleanEvent on the event bus, not as a
 * JavaScript callback.
 */
package com.leaf.component.web.bridge.handlers;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.PayResult;
import com.leaf.component.event.BooleanEvent;
import com.leaf.component.helper.EventBusHelper;
import com.leaf.component.helper.TaskRunner;
import com.leaf.component.web.WebHost;
import com.leaf.component.web.bridge.BaseWebHandler;
import com.leaf.component.web.bridge.model.PayOrder;

import java.util.Map;

public class AlipayHandler extends BaseWebHandler<PayOrder> implements Handler.Callback {
    static final int MSG_ALIPAY_RESULT = 100;

    /**
     * Created in startAlipay, so it binds to the Looper of the thread calling startAlipay;
     * AlipayPayRunnable drops its result while this is still null.
     */
    Handler handler;

    @Override
    public Object handle(WebHost webHost, final PayOrder params) {
        AlipayOrderTask task = new AlipayOrderTask(this, params, webHost);
        TaskRunner.submitApiCallable("", "getInfo", task);
        return null;
    }


    void startAlipay(final Activity activity, final String pay_info){
        handler = new Handler(this);
        AlipayPayRunnable runnable = new AlipayPayRunnable(this, activity, pay_info);

        Thread payThread = new Thread(runnable);
        payThread.start();

    }

    void notifyPayResult(boolean success) {
        EventBusHelper.post(new BooleanEvent(success));
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_ALIPAY_RESULT: {
                PayResult pr = new PayResult((Map<String, String>) msg.obj);
                pr.getResult();
                String resultStatus = pr.getResultStatus();

                // Only status "9000" counts as success; any other status, including null, posts
                // false.
                if (TextUtils.equals(resultStatus, "9000")) {
                    notifyPayResult(true);
                } else {
                    notifyPayResult(false);
                }
                break;
            }
            default:
                break;
        }
        return false;
    }
}
