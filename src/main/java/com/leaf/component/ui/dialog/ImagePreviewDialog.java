/*
 * Shows a cancelable dialog with one image loaded from a URL. The static builder method stores the
 * URL in a Builder, and Builder.show creates the fragment, hands it the builder and adds it under
 * TAG. Butter Knife fills image and wires the close view to onClose. initData then passes the
 * image view and the URL to ImageHelper.display, or removes the dialog if it has no builder.
 */
package com.leaf.component.ui.dialog;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.leaf.app.R;
import com.leaf.component.base.BaseDialogFragment;
import com.leaf.component.cdi.injection.FragmentSubcomponent;
import com.leaf.component.helper.AppHelper;
import com.leaf.component.helper.ImageHelper;

public class ImagePreviewDialog extends BaseDialogFragment {
    public static final String TAG = "图片预览弹框";

    /**
     * Held only in memory, not in the fragment arguments, so it is lost when the system recreates
     * the fragment.
     */
    private Builder builder;

    @Bind(R.id.bigimage)
    ImageView image;

    public static Builder builder(FragmentActivity activity, String imageUrl) {
        return new Builder(activity).setImageUrl(imageUrl);
    }

    @OnClick(R.id.close)
    void onClose() {
        dismiss();
    }

    public static class Builder {
        private FragmentActivity activity;
        public String imageUrl;

        public Builder(FragmentActivity activity) {
            this.activity = activity;
        }

        public Builder setImageUrl(String url) {
            this.imageUrl = url;
            return this;
        }

        public ImagePreviewDialog show() {
            ImagePreviewDialog f = new ImagePreviewDialog();
            f.builder = this;
            f.show(activity.getSupportFragmentManager(), TAG);
            // Unlike the download dialog, this one closes on back presses and outside touches.
            f.setCancelable(true);
            return f;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The width is set to the full screen width reported by AppHelper.
        layoutParams.width = AppHelper.getScreenWidth(getActivity());
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_image_show;
    }

    @Override
    public void injectComponent(FragmentSubcomponent sub) {
        sub.injectImagePreview(this);
    }

    @Override
    public void initData(Bundle extra) {
        super.initData(extra);
        // builder is assigned only in Builder.show; recreated by the system (rotation, process
        // restore), the dialog has nothing to show and is closed.
        if (builder == null) {
            getFragmentManager().beginTransaction().remove(this).commit();
            return;
        }
        // ImageHelper.display receives the bound view and the raw URL exactly as passed to
        // setImageUrl.
        ImageHelper.display(image, builder.imageUrl);
    }
}
