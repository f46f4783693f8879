/*
 * Static helpers that build and show CommonDialog, ImagePreviewDialog and SelectorDialog instances
 * for a FragmentActivity, and that dismiss a dialog fragment by tag. Static flags guard the update
 * and login-error dialogs, and synchronized methods check and set them, so each dialog shows at
 * most once until its flag is cleared. The download buttons clear updateDialogShown when clicked.
 * The list, message, preview and selector helpers return the dialog that show() produced.
 */
package com.leaf.component.helper;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.leaf.app.R;
import com.leaf.app.model.bean.VersionInfo;
import com.leaf.app.view.adapter.StringAdapter;
import com.leaf.component.net.api.response.ApiTokenResult;
import com.leaf.component.ui.dialog.CommonDialog;
import com.leaf.component.ui.dialog.ImagePreviewDialog;
import com.leaf.component.ui.dialog.SelectorDialog;

import java.util.HashMap;
import java.util.List;

public class DialogHelper {
    /**
     * Set to true by the first showLoginErrorDialog call; while it stays true, later calls return
     * without showing anything.
     */
    private static boolean loginDialogShown = false;
    /**
     * Package-private so that VersionDownloadButton and VersionUpdateButton can set it back to
     * false after starting a download, which lets showUpdateDialog show again.
     */
    static boolean updateDialogShown = false;

    /**
     * 显示服务器端版本信息
     *
     * @param activity    {@link FragmentActivity}
     * @param updateInfo  {@link com.leaf.component.net.api.response.ApiTokenResult}
     * @param showIfLatest 当API返回的版本不高于当前版本时是否弹窗提示最新
     */
    public static void showVersionDialog(FragmentActivity activity, ApiTokenResult updateInfo, boolean showIfLatest) {
        // Only a higher version code counts as an update. showIfLatest only chooses whether the
        // same or lower version case shows a toast.
        if (updateInfo.versionCode > AppHelper.getVersionCode()) {
            // The later button is a plain text button, while the update-now button is an
            // UpdateInfoButton that downloads from updateInfo.downloadUrl. setCancelable(false) is
            // called on the dialog that show() returns.
            CommonDialog.builder(activity)
                    .setTitle("版本更新")
                    .setMessage(updateInfo.description)
                    .setButtons(new CommonDialog.TextDialogButton(R.string.dialog_update_later),
                            new UpdateInfoButton(R.string.dialog_update_now, activity, updateInfo))
                    .show()
                    .setCancelable(false);
        } else if (showIfLatest) {
            // Reached only when showIfLatest is true and the server version code is equal to or
            // lower than the installed one, for example 12 against 12.
            ToastUtils.showToast("已经是最新版");
        }
    }

    /**
     * 显示应用更新对话框
     *
     * @param activity {@link FragmentActivity}
     * @param info     版本更新信息
     */
    public static synchronized void showUpdateDialog(FragmentActivity activity, VersionInfo info) {
        // The static synchronized method holds the class lock while checking and setting the flag,
        // so two racing callers cannot both get past the check.
        if (!updateDialogShown) {
            updateDialogShown = true;
            // Unlike showVersionDialog, this dialog offers only an update-now button, backed by
            // VersionDownloadButton.
            CommonDialog.builder(activity)
                    .setTitle("版本更新")
                    .setMessage(info.getVersionDesc())
                    .setButtons(new VersionDownloadButton(R.string.dialog_update_now, activity, info))
                    .show()
                    .setCancelable(false);
        }
    }

    /**
     * 显示登录异常提示对话框
     *
     * @param activity {@link FragmentActivity}
     */
    public static synchronized void showLoginErrorDialog(FragmentActivity activity) {
        if (!loginDialogShown) {
            loginDialogShown = true;
            // The single button is a LoginErrorButton, which opens LoginActivity.
            CommonDialog.builder(activity)
                    .setTitle("登录异常")
                    .setMessage("发现您的账号在别的设备上登录，如果不是您自己的行为请及时修改密码。")
                    .setButtons(new LoginErrorButton(R.string.dialog_reset_login, activity))
                    .show()
                    .setCancelable(false);
        }
    }

    /**
     * 显示标准库的列表对话框
     *
     * @param activity 上下文环境<code>FragmentActivity</code>
     * @param title 列表标题
     * @param listItem 包含的项目集合
     * @param listener 选择事件
     * @return 创建的Dialog
     */
    public static CommonDialog showListDialog(FragmentActivity activity, String title, List<String> listItem, CommonDialog.ItemSelectListener listener) {
        // The items are wrapped in a StringAdapter and selections go to listener; a DismissButton
        // is the only button.
        return CommonDialog.builder(activity)
                .setTitle(title)
                .setAdapter(new StringAdapter(activity, listItem), listener)
                .setButtons(new CommonDialog.DismissButton())
                .show();
    }

    /**
     * 显示标准库的列表对话框
     *
     * @param activity 上下文环境<code>FragmentActivity</code>
     * @param title 列表标题
     * @param stringArray 包含的项目
     * @param listener 选择事件
     * @return 创建的Dialog
     */
    public static CommonDialog showArrayDialog(FragmentActivity activity, String title, String[] stringArray, CommonDialog.ItemSelectListener listener) {
        // Same as showListDialog, except that the adapter is built from an array.
        return CommonDialog.builder(activity)
                .setTitle(title)
                .setAdapter(new StringAdapter(activity, stringArray), listener)
                .setButtons(new CommonDialog.DismissButton())
                .show();
    }

    public static CommonDialog showCustomDialog(FragmentActivity activity, String title, CharSequence message, int titleRes, CommonDialog.DialogButton... buttons) {
        // Both title and titleRes are passed to the builder, with titleRes passed last, after the
        // message.
        return CommonDialog.builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setTitle(titleRes)
                .setButtons(buttons)
                .show();
    }

    public static CommonDialog showStringDialog(FragmentActivity activity, int msgRes, int titleRes, CommonDialog.DialogButton... buttons) {
        // msgRes is resolved to a string through the activity before the builder receives it.
        return CommonDialog.builder(activity)
                .setTitle(titleRes)
                .setMessage(activity.getString(msgRes))
                .setButtons(buttons)
                .show();
    }

    public static CommonDialog showMessageDialog(FragmentActivity activity, CharSequence message, int titleRes, CommonDialog.DialogButton... buttons) {
        return CommonDialog.builder(activity)
                .setTitle(titleRes)
                .setMessage(message)
                .setButtons(buttons)
                .show();
    }

    public static ImagePreviewDialog showImagePreviewDialog(FragmentActivity activity, String uri) {
        return ImagePreviewDialog.builder(activity, uri).show();
    }

    public static com.leaf.component.ui.dialog.SelectorDialog showSelectorDialog(FragmentActivity activity,
                                                                                             List<HashMap<String, String>> dataList,
                                                                                             HashMap<String, String> current,
                                                                                             com.leaf.component.ui.dialog.SelectorDialog.OnSelectListener onSelectListener) {
        return SelectorDialog.builder(activity)
                .setData(dataList, current)
                .setListener(onSelectListener)
                .show();
    }

    /**
     * 根据tag来取消对话框
     *
     * @param fragmentManager {@link FragmentManager}
     * @param tag             {@link String}
     */
    public static void dismissDialogByTag(@android.support.annotation.NonNull FragmentManager fragmentManager, @android.support.annotation.NonNull String tag) {
        // findFragmentByTag yields null when no fragment has the tag, so the instanceof test is
        // false and nothing happens; a fragment with that tag that is not a DialogFragment is also
        // left alone.
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment instanceof DialogFragment) {
            ((DialogFragment) fragment).dismiss();
        }
    }
}
