/*
 * Message panel showing a title, an icon and one main button, any of which may be absent from the
 * layout. setInfo fills or hides each part, and setOnMainBtnClick stores the button listener and
 * applies it to the bound button. A touch flag controls whether the panel swallows touches.
 */
package com.leaf.component.ui;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.leaf.app.R;
import com.leaf.component.base.BaseFrameLayout;

/**
 * 默认提示页面
 */
public class InfoView extends BaseFrameLayout {
    @Nullable @Bind(R.id.infoview_title) TextView titleTv;
    @Nullable @Bind(R.id.infoview_mainbtn) Button mainBtn;
    @Nullable @Bind(R.id.infoview_icon) ImageView iconImg;
    private boolean touchEnabled = false;
    private OnClickListener mainBtnListener;

    public InfoView(Context context) {
        this(context, null);
    }

    public InfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.widget_infoview;
    }

    @Override
    public void releaseView(View v) {
        // Reapplies a listener that was stored before the button was bound.
        if (mainBtn != null) {
            mainBtn.setOnClickListener(mainBtnListener);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With touch disabled, every touch reaching the panel is consumed, so views beneath it
        // never receive it. With touch enabled, normal frame handling decides.
        return !touchEnabled || super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When touch is disabled the panel never intercepts, so its children, such as the main
        // button, still get their touches.
        return touchEnabled && super.onInterceptTouchEvent(ev);
    }

    public void setOnMainBtnClick(OnClickListener listener) {
        this.mainBtnListener = listener;
        if (mainBtn != null) {
            this.mainBtn.setOnClickListener(mainBtnListener);
        }
    }

    /**
     * A negative image id hides the icon, for example the -1 from the timeout panel. A null button
     * text hides the button.
     */
    public void setInfo(String title, int imageResId, String btnText) {
        if (this.titleTv != null) this.titleTv.setText(title);
        if (this.iconImg != null) if (imageResId < 0) {
            this.iconImg.setVisibility(GONE);
        } else {
            this.iconImg.setVisibility(VISIBLE);
            this.iconImg.setImageResource(imageResId);
        }
        if (this.mainBtn != null) if (btnText == null) {
            this.mainBtn.setVisibility(GONE);
        } else {
            this.mainBtn.setVisibility(VISIBLE);
            this.mainBtn.setText(btnText);
        }
    }

    public void setTouchEventAble(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }

}
