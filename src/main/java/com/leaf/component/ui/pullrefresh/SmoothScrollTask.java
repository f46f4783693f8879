/*
 * Runnable that puts the owning view into its refreshing state and then scrolls it to the negative
 * header height.
 */
package com.leaf.component.ui.pullrefresh;

class SmoothScrollTask implements Runnable {
    final boolean smoothScroll;
    final PullToRefreshBase pullToRefresh;

    SmoothScrollTask(PullToRefreshBase pullToRefreshBase, boolean smoothScroll) {
        this.pullToRefresh = pullToRefreshBase;
        this.smoothScroll = smoothScroll;
    }

    @Override
    public void run() {
        int scrollYValue = -pullToRefresh.headerHeight;
        // The scroll takes 150 ms when smooth and 0 ms otherwise; startRefreshing runs before the
        // scroll begins.
        int duration = this.smoothScroll ? 150 : 0;

        pullToRefresh.startRefreshing();
        pullToRefresh.smoothScrollTo(scrollYValue, duration, 0);
    }

}
