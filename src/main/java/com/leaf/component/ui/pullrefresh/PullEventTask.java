/*
 * Runnable that tells the owning view's refreshListener about a pull-down refresh, then passes the
 * current scroll offset to the view's scroll listener.
 */
package com.leaf.component.ui.pullrefresh;

class PullEventTask implements Runnable {
    final PullToRefreshBase pullToRefresh;

    PullEventTask(PullToRefreshBase pullToRefreshBase) {
        this.pullToRefresh = pullToRefreshBase;
    }

    @Override
    public void run() {
        // refreshListener is used without a null check, so it must be set before this task runs.
        pullToRefresh.refreshListener.onPullDownToRefresh(pullToRefresh);
        if (pullToRefresh.scrollListener != null) {
            // The scroll listener is optional and receives the negated scrollYOf value.
            pullToRefresh.scrollListener.onScrollChanged(-PullToRefreshBase.scrollYOf(pullToRefresh));
        }
    }

}
