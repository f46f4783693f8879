package com.leaf.component.ui.pullrefresh;

import android.view.ViewTreeObserver;

/**
 * Runs once per registration: after the first global layout it calls access$3200, then unregisters
 * itself.
 */
class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PullToRefreshBase pullToRefresh;

    LayoutListener(PullToRefreshBase pullToRefreshBase) {
        this.pullToRefresh = pullToRefreshBase;
    }

    @Override
    public void onGlobalLayout() {
        PullToRefreshBase.access$3200(pullToRefresh);
        pullToRefresh.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }

}
