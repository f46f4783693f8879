/*
 * Runnable that, when run, reports a pull-up refresh to the owning view's refreshListener, passing
 * that view as the argument.
 */
package com.leaf.component.ui.pullrefresh;

class PullEndTask implements Runnable {
    final PullToRefreshBase pullToRefresh;

    PullEndTask(PullToRefreshBase pullToRefreshBase) {
        this.pullToRefresh = pullToRefreshBase;
    }

    @Override
    public void run() {
        pullToRefresh.refreshListener.onPullUpToRefresh(pullToRefresh);
    }

}
