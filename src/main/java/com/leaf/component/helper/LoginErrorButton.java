/*
 * Button for the login-error dialog. onClick starts LoginActivity with the extra "from" set to
 * "BASE" and returns true, and it does not use the invoker.
 */
package com.leaf.component.helper;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.leaf.app.view.activity.LoginActivity;
import com.leaf.component.base.Dismissable;
import com.leaf.component.ui.dialog.CommonDialog;

final class LoginErrorButton extends CommonDialog.TextDialogButton {
    final FragmentActivity activity;

    LoginErrorButton(int text, FragmentActivity activity) {
        super(text);
        this.activity = activity;
    }

    @Override
    public boolean onClick(Dismissable invoker) {
        Intent loginIntent = new Intent(activity, LoginActivity.class);
        loginIntent.putExtra("from", "BASE");
        activity.startActivity(loginIntent);
        return true;
    }
}
