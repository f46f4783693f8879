/*
 * Shows custom-layout toasts on the main thread through two channels, one short and one long. Each
 * show cancels that channel's previous Toast, creates a new one, reuses a cached inflated view
 * with fresh text, and positions it. Calls from other threads post themselves to the main thread
 * and return null. cancelShortToast and cancelLongToast also drop the cached view, so the next
 * show inflates a new one.
 */
package com.leaf.component.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.leaf.app.R;
import com.leaf.common.global.ThreadHelper;

public class ToastManager {
    private Context context;
    private WindowManager windowManager;
    private Toast shortToast = null;
    private Toast longToast = null;
    private View shortToastView = null;
    private View longToastView = null;

    public ToastManager(Context context) {
        // Toasts and inflated views use the application context, while the window manager comes
        // from the context passed in.
        this.context = context.getApplicationContext();
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    private Toast createShortToast() {
        // Cancelling first makes a new message replace the one on screen instead of queueing
        // behind it.
        if (shortToast != null) {
            shortToast.cancel();
        }
        shortToast = new Toast(context.getApplicationContext());
        return shortToast;
    }

    private Toast createLongToast() {
        if (longToast != null) {
            longToast.cancel();
        }
        longToast = new Toast(context.getApplicationContext());
        return longToast;
    }

    /**
     * The view is inflated once and reused. If a previous toast still has it attached, it is
     * detached through the window manager so the new toast can show it.
     */
    private synchronized View shortToastView(String message) {
        if (shortToastView == null) {
            LayoutInflater inflate = LayoutInflater.from(context);
            shortToastView = inflate.inflate(R.layout.dialog_toast, null);
        }
        if (shortToastView.getParent() != null) {
            windowManager.removeView(shortToastView);
        }
        TextView text = (TextView) shortToastView.findViewById(R.id.toast_text);
        text.setText(message);
        return shortToastView;
    }

    /**
     * Applies the same caching and detaching as shortToastView, for the dialog_img_toast layout.
     */
    private synchronized View longToastView(String message) {
        if (longToastView == null) {
            LayoutInflater inflate = LayoutInflater.from(context);
            longToastView = inflate.inflate(R.layout.dialog_img_toast, null);
        }
        if (longToastView.getParent() != null) {
            windowManager.removeView(longToastView);
        }
        TextView text = (TextView) longToastView.findViewById(R.id.toast_text);
        text.setText(message);
        return longToastView;
    }

    public Toast showShortToast(final String message) {
        if (!ThreadHelper.isMainThread()) {
            // A Toast needs the thread's looper, so off the main thread the whole show moves there
            // and null is returned. The int overloads resolve their text and come here.
            ThreadHelper.post(new Runnable() {
                @Override
                public void run() {
                    showShortToast(message);
                }
            });
            return null;
        }
        Toast t = createShortToast();
        View v = shortToastView(message);
        // Bottom gravity with a 90px upward offset.
        t.setGravity(Gravity.BOTTOM, 0, 90);
        t.setDuration(Toast.LENGTH_SHORT);
        t.setView(v);
        showToast(t);
        return t;
    }

    public Toast showShortToast(int message) {
        if (!ThreadHelper.isMainThread()) {
            // The resolved string goes to the String overload, which posts the show and returns
            // null.
            return showShortToast(context.getString(message));
        }
        Toast t = createShortToast();
        View v = shortToastView(context.getString(message));
        t.setGravity(Gravity.BOTTOM, 0, 90);
        t.setDuration(Toast.LENGTH_SHORT);
        t.setView(v);
        showToast(t);
        return t;
    }

    public Toast showLongToast(final String message) {
        if (!ThreadHelper.isMainThread()) {
            ThreadHelper.post(new Runnable() {
                @Override
                public void run() {
                    showLongToast(message);
                }
            });
            return null;
        }
        Toast t = createLongToast();
        View v = longToastView(message);
        // Centred and with its own layout, but with the same LENGTH_SHORT duration as the short
        // toast.
        t.setGravity(Gravity.CENTER, 0, 0);
        t.setDuration(Toast.LENGTH_SHORT);
        t.setView(v);
        showToast(t);
        return t;
    }

    public Toast showLongToast(int message) {
        if (!ThreadHelper.isMainThread()) {
            return showLongToast(context.getString(message));
        }
        Toast t = createLongToast();
        View v = longToastView(context.getString(message));
        t.setGravity(Gravity.CENTER, 0, 0);
        t.setDuration(Toast.LENGTH_SHORT);
        t.setView(v);
        showToast(t);
        return t;
    }

    private void showToast(Toast toast) {
        // Each show method has already moved itself to the main thread.
        toast.show();
    }

    public void cancelShortToast() {
        if (shortToast != null) {
            shortToast.cancel();
            shortToast = null;
        }
        // Nulling the view as well forces a fresh inflate on the next show.
        shortToastView = null;
    }

    public void cancelLongToast() {
        if (longToast != null) {
            longToast.cancel();
            longToast = null;
        }
        longToastView = null;
    }
}
