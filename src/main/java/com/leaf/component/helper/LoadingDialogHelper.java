package com.leaf.component.helper;

import android.support.v4.app.FragmentActivity;

import com.leaf.component.ui.dialog.LoadingDialog;

/**
 * Loading dialog helper.
 *
 * <p>Wraps {@link LoadingDialog} with convenience methods.</p>
 */
public class LoadingDialogHelper {

    /**
     * Holds only the most recently shown dialog; each show dismisses the previous one first, so at
     * most one stays open.
     */
    private static LoadingDialog dialog;

    /**
     * Show default loading dialog.
     *
     * @param activity Fragment activity
     */
    public static synchronized void show(FragmentActivity activity) {
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = LoadingDialog.showLoading(activity, "加载中...");
    }

    /**
     * Show loading dialog with custom title.
     *
     * @param activity Fragment activity
     * @param title    Progress title
     */
    public static void show(FragmentActivity activity, String title) {
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = LoadingDialog.showLoading(activity, title);
    }

    /**
     * Dismiss loading dialog. Safe to call when no dialog is showing.
     *
     * @param activity Fragment activity
     */
    public static void dismiss(FragmentActivity activity) {
        // The reference is kept after dismissing, so a later show dismisses it again.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
