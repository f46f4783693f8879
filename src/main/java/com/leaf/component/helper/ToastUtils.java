/*
 * Static shorthands over the ToastManager taken from CDIHelper at class load; all four methods
 * show a short toast and return it, passing the int or String argument through unchanged.
 */
package com.leaf.component.helper;

import android.widget.Toast;

import com.leaf.component.ui.ToastManager;

public class ToastUtils {

    private static ToastManager toast = CDIHelper.getInstance().customerToast;

    public static Toast loadData(int msg) {
        return toast.showShortToast(msg);
    }

    public static Toast loadData(String msg) {
        return toast.showShortToast(msg);
    }

    public static Toast showToast(int msg) {
        return toast.showShortToast(msg);
    }

    public static Toast showToast(String msg) {
        return toast.showShortToast(msg);
    }
}
