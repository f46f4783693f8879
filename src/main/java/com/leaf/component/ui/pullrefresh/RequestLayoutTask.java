/*
 * Runnable that, when run, makes the owning view request a new layout pass.
 */
package com.leaf.component.ui.pullrefresh;

class RequestLayoutTask implements Runnable {
    final PullToRefreshBase pullToRefresh;

    RequestLayoutTask(PullToRefreshBase pullToRefreshBase) {
        this.pullToRefresh = pullToRefreshBase;
    }

    @Override
    public void run() {
        pullToRefresh.requestLayout();
    }

}
