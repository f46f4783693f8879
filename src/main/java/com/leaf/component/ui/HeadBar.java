/*
 * Title bar with an optional back control, a divider line, and a right-hand container that callers
 * fill with icon or text buttons. Styled attributes decide whether the back control and divider
 * start visible, and releaseView applies those flags to the bound views. A click on back reaches
 * onBackClick, which forwards it to the listener set through setOnBackClick. Each add method
 * builds a view with density-scaled sizes, appends it to the right container and returns it.
 */
package com.leaf.component.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.leaf.app.R;
import com.leaf.component.base.BaseLinearLayout;
import com.leaf.component.helper.ColorHelper;
import com.leaf.component.helper.ImageHelper;

public class HeadBar extends BaseLinearLayout {
    private boolean backVisible;
    private HeadBarBackListener backListener;
    @Bind(R.id.toolbar_title) protected TextView mTitle;
    @Bind(R.id.toolbar_back) protected View mBack;
    @Bind(R.id.toolbar_right) protected LinearLayout mRight;
    @Bind(R.id.line) protected View line;
    private boolean lineVisible;

    public HeadBar(Context context) {
        super(context);
    }

    public HeadBar(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public HeadBar(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
    }

    @Override
    protected void initAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.HeadBar);
        // Both flags default to true, so only an explicit false hides the back control or the
        // line.
        backVisible = ta.getBoolean(R.styleable.HeadBar_backVisible, true);
        lineVisible = ta.getBoolean(R.styleable.HeadBar_lineVisible,true);
        ta.recycle();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_widget_headbar;
    }

    @Override
    public void releaseView(View v) {
        // This works on bound views, so the flags read in initAttributes take effect only here.
        // This step only hides views and never shows them.
        if (!backVisible) {
            mBack.setVisibility(View.GONE);
        }
        if(!lineVisible) line.setVisibility(View.GONE);
    }

    /**
     * Reached from the back view's debouncing click listener. With no listener set, a back click
     * does nothing.
     */
    @OnClick(R.id.toolbar_back) void onBackClick() {
        if (backListener != null) {
            backListener.onBack();
        }
    }

    public void setTitle(CharSequence title) {
        mTitle.setText(title);
    }

    public void setTitle(@StringRes int res) {
        mTitle.setText(res);
    }

    public void setOnBackClick(HeadBarBackListener backListener) {
        this.backListener = backListener;
    }

    /**
     * Unlike the attribute, this can show the back control again after it was hidden.
     */
    public void setBackVisible(boolean backVisible) {
        if (backVisible) {
            mBack.setVisibility(View.VISIBLE);
        } else {
            mBack.setVisibility(View.GONE);
        }
    }

    public void clearRight() {
        if (mRight != null) {
            mRight.removeAllViews();
        }
    }

    /**
     * Adds a 30dp square icon button with 10dp side margins, centred vertically, and views go into
     * the right container in call order. When the container is not bound, it adds nothing and
     * returns null.
     */
    public ImageButton addRightIconButton(int resId, OnClickListener onClickListener) {
        ImageButton imageButton = null;
        if (mRight != null) {
            LayoutParams layoutParams = new LayoutParams(dpToPx(30), dpToPx(30));
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            layoutParams.leftMargin = dpToPx(10);
            layoutParams.rightMargin = dpToPx(10);
            imageButton = new ImageButton(getContext());
            imageButton.setImageResource(resId);
            imageButton.setOnClickListener(onClickListener);
            imageButton.setBackgroundResource(R.drawable.item_selector);
            imageButton.setLayoutParams(layoutParams);
            mRight.addView(imageButton);
        }
        return imageButton;
    }

    /**
     * Uses the same sizing as addRightIconButton, but the image comes from the string through
     * ImageHelper.display. That call runs after the button is already in the container.
     */
    public ImageButton addRightButton(String image, OnClickListener onClickListener) {
        ImageButton imageButton = null;
        if (mRight != null) {
            LayoutParams layoutParams = new LayoutParams(dpToPx(30), dpToPx(30));
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            layoutParams.leftMargin = dpToPx(10);
            layoutParams.rightMargin = dpToPx(10);
            imageButton = new ImageButton(getContext());
            imageButton.setOnClickListener(onClickListener);
            imageButton.setBackgroundResource(R.drawable.item_selector);
            imageButton.setLayoutParams(layoutParams);
            mRight.addView(imageButton);
            ImageHelper.display(imageButton, image);
        }
        return imageButton;
    }

    /**
     * Builds a text button as tall as the bar and at least 45dp wide, with 15dp side padding and
     * 16sp text. Unlike the String overload, it keeps the default text color.
     */
    public TextView addRightTextButton(int resid, OnClickListener onClickListener) {
        TextView textView = null;
        if (mRight != null) {
            textView = new TextView(getContext());
            LayoutParams layoutParams = new LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.MATCH_PARENT);
            textView.setLayoutParams(layoutParams);
            textView.setMinWidth(dpToPx(45));
            textView.setPadding(dpToPx(15), 0, dpToPx(15), 0);
            textView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            textView.setText(resid);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            textView.setOnClickListener(onClickListener);
            textView.setBackgroundResource(R.drawable.item_selector);
            mRight.addView(textView);
        }
        return textView;
    }

    /**
     * The cast truncates toward zero: at density 2.75, 30dp gives 82.5 and becomes 82px.
     */
    private int dpToPx(int dp) {
        return (int) (getResources().getDisplayMetrics().density * dp);
    }

    /**
     * Uses the same layout as the resource-id overload and adds the text_dark color.
     */
    public TextView addRightTextButton(String text, OnClickListener onClickListener) {
        TextView textView = null;
        if (mRight != null) {
            textView = new TextView(getContext());
            LayoutParams layoutParams = new LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.MATCH_PARENT);
            textView.setLayoutParams(layoutParams);
            textView.setMinWidth(dpToPx(45));
            textView.setPadding(dpToPx(15), 0, dpToPx(15), 0);
            textView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            textView.setTextColor(ColorHelper.getColor(getContext(), R.color.text_dark));
            textView.setBackgroundResource(R.drawable.item_selector);
            textView.setText(text);
            textView.setOnClickListener(onClickListener);
            mRight.addView(textView);
        }
        return textView;
    }

    public interface HeadBarBackListener {
        void onBack();
    }
}
