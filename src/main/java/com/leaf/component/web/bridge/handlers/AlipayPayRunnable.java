/*
 * Runs the blocking Alipay payV2 call on its own thread and sends the result map to the owner's
 * handler as a MSG_ALIPAY_RESULT message.
 */
package com.leaf.component.web.bridge.handlers;

import android.app.Activity;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

class AlipayPayRunnable implements Runnable {
    final AlipayHandler owner;
    final Activity activity;
    final String payinfo;

    AlipayPayRunnable(AlipayHandler owner, Activity activity, String payinfo) {
        this.owner = owner;
        this.activity = activity;
        this.payinfo = payinfo;
    }

    @Override
    public void run() {
        PayTask payTask = new PayTask(activity);
        Map<String, String> pays = payTask.payV2(payinfo, true);
        Message msg = new Message();
        msg.what = AlipayHandler.MSG_ALIPAY_RESULT;
        msg.obj = pays;
        // If startAlipay has not set the handler, the result is dropped and no pay event is
        // posted.
        if (owner.handler != null) {
            owner.handler.sendMessage(msg);
        }
    }
}
