/*
 * Sends one message at a time: sendSms drops any earlier sent-receiver, registers a fresh one for
 * its own action, and asks SmsManager to broadcast that action once the send completes. The
 * receiver maps the broadcast result code to the listener's result, and it stays registered until
 * unregisterReceivers or the next sendSms releases it.
 */
package com.leaf.component.helper;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.SmsManager;

/**
 * Sends a text message through SmsManager and reports the result to the listener: 1 sent,
 * 2 failed (3, cancelled, comes from SmsDialogConfirmListener).
 */
public class OutSendSMSUtil {
    private static final String ACTION_SENT = "com.leaf.action.SMS_SENT";

    final Context context;
    final TextProvider textProvider;
    final ResultListener listener;
    private BroadcastReceiver sentReceiver;

    public OutSendSMSUtil(Context context, TextProvider textProvider, ResultListener listener) {
        this.context = context;
        this.textProvider = textProvider;
        this.listener = listener;
    }

    public void sendSms(String phoneNumber, String content) {
        // Without this, a second call would leave the first receiver registered, and both would
        // report each later send.
        unregisterReceivers();
        sentReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                listener.onResult(getResultCode() == Activity.RESULT_OK ? 1 : 2);
            }
        };
        context.registerReceiver(sentReceiver, new IntentFilter(ACTION_SENT));
        // setPackage limits the broadcast to this app, and FLAG_IMMUTABLE keeps the intent fixed
        // once it is handed to SmsManager.
        Intent sent = new Intent(ACTION_SENT).setPackage(context.getPackageName());
        SmsManager.getDefault().sendTextMessage(phoneNumber, null, content,
                PendingIntent.getBroadcast(context, 0, sent, PendingIntent.FLAG_IMMUTABLE), null);
    }

    public void unregisterReceivers() {
        if (sentReceiver != null) {
            context.unregisterReceiver(sentReceiver);
            sentReceiver = null;
        }
    }

    public interface TextProvider {
        String getPhoneNumber();

        String getContent();
    }

    public interface ResultListener {
        void onResult(int result);
    }
}
