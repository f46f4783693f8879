/*
 * Loading indicator that inflates its own content after XML inflation and shows a text message.
 * Text set before its text view is bound is held in pendingText, and init applies it once binding
 * is done. The view swallows every touch that reaches it but does not intercept touches meant for
 * its children.
 */
package com.leaf.component.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.leaf.app.R;
import com.leaf.component.helper.ButterKnifeUtils;

public class LoadingView extends FrameLayout {
    @Bind(R.id.loadingText) TextView loadingText;
    private String pendingText;

    public LoadingView(Context context) {
        super(context);
        init(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Each constructor also calls this while pendingText is still null, so only the call after
        // binding sets any text.
        if (pendingText != null) {
            this.loadingText.setText(pendingText);
        }
    }

    @Override
    protected void onFinishInflate() {
        // Children exist only after this inflate and bind, so loadingText is null during
        // construction; init then applies any text set before.
        inflate(getContext(), R.layout.widget_loading, this);
        ButterKnifeUtils.bind(this);
        init(getContext(), null);
        super.onFinishInflate();
    }

    /**
     * Before binding, the text is stored in pendingText and applied once bound.
     */
    public void setLoadingText(String text) {
        if (loadingText == null) {
            this.pendingText = text;
        } else {
            this.loadingText.setText(text);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consuming every touch keeps it from reaching views under the loading indicator.
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }
}
