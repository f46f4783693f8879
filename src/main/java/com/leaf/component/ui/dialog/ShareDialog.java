/*
 * Presents a list of share platforms from the injected adapter inside a dialog fragment. show() is
 * the way to open it, because that is where the share content and callback are stored on the new
 * instance. Field injection must fill adapter before initData binds the list to it. Picking a row
 * dismisses the dialog and passes the chosen platform, content and callback to ShareHelper, and
 * cancelling reports onCanceled to the same callback.
 */
package com.leaf.component.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.leaf.app.R;
import com.leaf.component.base.BaseDialogFragment;
import com.leaf.component.cdi.injection.FragmentSubcomponent;
import com.leaf.component.helper.ShareHelper;
import com.leaf.component.share.ShareCallback;
import com.leaf.component.share.ShareInfo;
import com.leaf.component.share.SharePlatFormAdapter;

import javax.inject.Inject;

/**
 * 分享平台选择弹框；选中的平台交给ShareHelper，取消时回调onCanceled
 */
public class ShareDialog extends BaseDialogFragment implements AdapterView.OnItemClickListener {
    public static final String TAG = "分享弹框";

    @Inject
    SharePlatFormAdapter adapter;

    private ShareInfo shareInfo;
    private ShareCallback callback;

    /**
     * shareInfo and callback are plain fields, not Bundle arguments, so they exist only on the
     * instance created here.
     */
    public static ShareDialog show(FragmentActivity activity, ShareInfo shareInfo, ShareCallback callback) {
        ShareDialog f = new ShareDialog();
        f.shareInfo = shareInfo;
        f.callback = callback;
        f.show(activity.getSupportFragmentManager(), TAG);
        return f;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_share;
    }

    @Override
    public void injectComponent(FragmentSubcomponent sub) {
        sub.injectShare(this);
    }

    @Override
    public void initData(Bundle extra) {
        super.initData(extra);
        // Recreated by the system (rotation, process restore) without show, it has no content
        // or callback and is closed.
        if (callback == null) {
            getFragmentManager().beginTransaction().remove(this).commit();
            return;
        }
        ListView listView = (ListView) findViewById(R.id.share_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The dialog is dismissed before shareTo is called, so it is already closing whatever
        // shareTo then does.
        dismiss();
        ShareHelper.shareTo(adapter.getItem(position), shareInfo, callback);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // callback is set only through show().
        callback.onCanceled();
    }
}
