package com.leaf.component.ui.pullrefresh;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Vertical container whose first child is the header. After the first layout the header is moved
 * above the top edge; scrolling to -headerHeight reveals it while refreshing.
 */
public abstract class PullToRefreshBase extends LinearLayout {

    private static final long SCROLL_DURATION = 150;

    OnRefreshListener refreshListener;
    OnScrollChangedListener scrollListener;
    ILoadingLayout headerLayout;
    ILoadingLayout footerLayout;
    int headerHeight;
    private boolean refreshing;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this));
    }

    /**
     * Puts the header into REFRESHING and calls the pull-down listener once the header has
     * scrolled into view.
     */
    protected void startRefreshing() {
        if (refreshing) {
            return;
        }
        refreshing = true;
        if (headerLayout != null) {
            headerLayout.setState(ILoadingLayout.State.REFRESHING);
        }
        if (refreshListener != null) {
            postDelayed(new PullEventTask(this), SCROLL_DURATION);
        }
    }

    protected void smoothScrollTo(int newScrollValue, long duration, long delayMillis) {
        ObjectAnimator animator = ObjectAnimator.ofInt(this, "scrollY", getScrollY(), newScrollValue);
        animator.setDuration(duration);
        animator.setStartDelay(delayMillis);
        animator.start();
    }

    // refreshes the header size after layout
    static void updateHeaderHeight(PullToRefreshBase p) {
        p.headerHeight = p.getChildCount() > 0 ? p.getChildAt(0).getHeight() : 0;
        p.setPadding(p.getPaddingLeft(), -p.headerHeight, p.getPaddingRight(), p.getPaddingBottom());
    }

    // the reset tasks end the refresh before the header or footer goes back to RESET
    static void setRefreshDone(PullToRefreshBase p, boolean done) {
        p.refreshing = !done;
    }

    static int scrollYOf(PullToRefreshBase p) {
        return p.getScrollY();
    }

    public interface OnRefreshListener {
        void onPullDownToRefresh(PullToRefreshBase refreshView);

        void onPullUpToRefresh(PullToRefreshBase refreshView);
    }

    public interface OnScrollChangedListener {
        void onScrollChanged(int scrollY);
    }
}
