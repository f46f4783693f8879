/*
 * Looks up a single loading dialog per activity by TAG in the activity's support FragmentManager.
 * showLoading reuses a visible instance by changing its text; otherwise it removes a hidden
 * leftover and shows a fresh, non-cancelable dialog. dismissLoading closes whatever dialog is
 * found under TAG. Text given before the view is bound waits in loadingText until initData copies
 * it into loadingView.
 */
package com.leaf.component.ui.dialog;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.Window;
import android.view.WindowManager;

import butterknife.Bind;

import com.leaf.app.R;
import com.leaf.component.base.BaseDialogFragment;
import com.leaf.component.cdi.injection.FragmentSubcomponent;
import com.leaf.component.constants.PrefGroups;
import com.leaf.component.ui.LoadingView;

/**
 * 加载进度条对话框
 */
public final class LoadingDialog extends BaseDialogFragment {

    /**
     * The constant TAG.
     */
    public static final String TAG = "loading_dialog";

    @Bind(R.id.loadingview)
    LoadingView loadingView ;

    /**
     * Holds text only until the view exists; once loadingView is bound, setLoadingText writes to
     * the view and leaves this field unchanged.
     */
    private String loadingText = "";

    /**
     * Static synchronized, so concurrent callers take turns on the class lock.
     */
    public static synchronized LoadingDialog showLoading(FragmentActivity context, String newLoadingText) {
        FragmentManager fm = context.getSupportFragmentManager();
        LoadingDialog dialog = (LoadingDialog) fm.findFragmentByTag(TAG);
        if (dialog != null) {
            // A found instance that is not visible is removed, so that a new dialog replaces it
            // rather than two sharing TAG.
            if (dialog.isVisible()) {
                PrefGroups.defaultLogger.log("loading dialog not null: %s" + newLoadingText);
                dialog.setLoadingText(newLoadingText);
                return dialog;
            } else {
                PrefGroups.defaultLogger.log("loading dialog is not showing but the instance is alive");
                fm.beginTransaction().remove(dialog).commit();
            }

        }
        PrefGroups.defaultLogger.log("loading dialog is null: %s" + newLoadingText);
        dialog = new LoadingDialog();
        dialog.setLoadingText(newLoadingText);
        dialog.setCancelable(false);
        dialog.show(fm, TAG);
        // Runs the show now, so a call right after this one finds the dialog under TAG.
        fm.executePendingTransactions();
        return dialog;
    }

    /**
     * Dismiss loading.
     *
     * @param context the context
     */
    public static void dismissLoading(FragmentActivity context) {
        FragmentManager fm = context.getSupportFragmentManager();
        LoadingDialog dialog = (LoadingDialog) fm.findFragmentByTag(TAG);
        if (dialog != null) {
            // If nothing is registered under TAG, the call does nothing.
            dialog.dismiss();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_loading;
    }

    @Override
    public void injectComponent(FragmentSubcomponent sub) {
        sub.injectLoading(this);
    }

    @Override
    public void initData(Bundle extra) {
        // Applies any text that setLoadingText stored before the view was bound.
        loadingView.setLoadingText(loadingText);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // A dim amount of 0.1 darkens the content behind only slightly; FLAG_DIM_BEHIND turns the
        // dim on, and setAttributes applies both.
        layoutParams.dimAmount = 0.1f;
        layoutParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(layoutParams);
    }

    public void setLoadingText(String text) {
        if (loadingView!=null)
            loadingView.setLoadingText(text);
        else
            loadingText = text;
    }
}
