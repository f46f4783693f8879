/*
 * Overlay that covers content with either a loading indicator or an info panel, and routes the
 * info panel's button to a listener. Each show method sets a state code through setState, which
 * picks the visible child and makes the overlay visible, then fills the info panel. A click on the
 * button goes through AboveViewClickListener to dispatchButtonClick, which chooses a listener
 * method from the current state.
 */
package com.leaf.component.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import butterknife.Bind;

import com.leaf.app.R;
import com.leaf.component.base.BaseFrameLayout;

/**
 * 上浮View
 */
public class AboveView extends BaseFrameLayout {
    @Bind(R.id.loadingview) LoadingView loadingView;
    @Bind(R.id.emptyview) InfoView infoView;

    /**
     * These are state codes. Since state starts at -1, the first setState call always applies its
     * visibility switch.
     */
    private final int stateLoading = 0;//正在加载
    private final int stateTimeout = 1;
    private final int stateNoData = 2;
    private final int stateEmpty = 3;
    private final int stateReload = 4;

    int state = -1;
    private AboveViewButtonListener buttonListener;

    public AboveView(Context context) {
        this(context, null);
    }

    public AboveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AboveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Holds the resource id read from the infoLayout attribute, or widget_infoview when the
     * attribute is absent.
     */
    private int layoutId;

    @Override
    protected void initAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AboveView);
        layoutId = ta.getResourceId(R.styleable.AboveView_infoLayout, R.layout.widget_infoview);
        ta.recycle();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.widget_aboveview;
    }

    @Override
    public void releaseView(View v) {
        // The listener reads state at click time, so later state changes redirect the button
        // without rebinding it.
        infoView.setOnMainBtnClick(new AboveViewClickListener(this));
    }

    /**
     * Timeout, no-data and reload states ask the listener to reload, and the empty state asks for
     * its empty action. Loading, the initial -1 and a null listener do nothing.
     */
    final void dispatchButtonClick() {
        if (buttonListener != null) switch (state) {
            case stateTimeout:
            case stateNoData:
            case stateReload:
                buttonListener.onReload();
                break;
            case stateEmpty:
                buttonListener.onEmptyAction();
                break;
        }
    }

    private void setState(int newState) {
        // Child visibility changes only on a real state change, but the overlay is made visible on
        // every call. So showing the same state again after hide() brings the overlay back.
        if (state != newState) {
            state = newState;

            switch (state) {
                case stateLoading:
                    infoView.setVisibility(GONE);
                    loadingView.setVisibility(VISIBLE);
                    break;
                default:
                    loadingView.setVisibility(GONE);
                    infoView.setVisibility(VISIBLE);
                    break;
            }
        }
        setVisibility(VISIBLE);
    }

    /**
     * 正在加载
     */
    public void showLoading() {
        setState(stateLoading);
    }

    /**
     * 正在加载
     */
    public void showLoading(String msg) {
        setState(stateLoading);
        loadingView.setLoadingText(msg);
    }

    /**
     * 没有数据 但不能重新加载
     */
    public void showNoData() {
        setState(stateNoData);
        // Touch handling is enabled here, unlike the timeout panel, and a null button text hides
        // the info button.
        infoView.setTouchEventAble(true);
        infoView.setInfo(getStringRes(R.string.aboveview_no_data_2), R.mipmap.ic_launcher, null);
    }

    public void showNoDataWithReload(boolean b) {
        setState(stateNoData);
        infoView.setTouchEventAble(true);
        infoView.setInfo(getStringRes(R.string.aboveview_no_data_2), R.mipmap.ic_launcher,
                getStringRes(R.string.reload));
    }

    public void showReload(String msg) {
        setState(stateReload);
        infoView.setTouchEventAble(true);
        infoView.setInfo(msg, R.mipmap.ic_launcher, "重新加载");
    }

    public void hide() {
        setVisibility(GONE);
    }

    /**
     * 超时信息 可重新连接
     */
    public void showTimeout() {
        setState(stateTimeout);
        // With touch disabled, InfoView consumes touches so nothing beneath the overlay reacts.
        // Passing -1 as the image id hides the icon.
        infoView.setTouchEventAble(false);
        infoView.setInfo(getStringRes(R.string.aboveview_overtime), -1, getStringRes(R.string.reload));
    }

    public void setOnAboveViewBtnClick(AboveViewButtonListener btn) {
        this.buttonListener = btn;
    }

    public interface AboveViewButtonListener {
        void onReload();

        void onEmptyAction();
    }
}
