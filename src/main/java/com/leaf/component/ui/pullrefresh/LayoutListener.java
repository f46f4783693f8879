package com.leaf.component.ui.pullrefresh;

import android.view.ViewTreeObserver;

/**
 * Runs once per registration: after the first global layout it calls updateHeaderHeight, then
 * unregisters itself.
 */
class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PullToRefreshBase pullToRefresh;

    LayoutListener(PullToRefreshBase pullToRefreshBase) {
        this.pullToRefresh = pullToRefreshBase;
    }

    @Override
    public void onGlobalLayout() {
        PullToRefreshBase.updateHeaderHeight(pullToRefresh);
        pullToRefresh.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }

}
