package com.leaf.component.ui.pullrefresh;

/**
 * Same steps as ResetHeaderTask: setRefreshDone with true, then the header back to RESET.
 */
class ResetHeaderTaskTwo implements Runnable {
    final PullToRefreshBase pullToRefresh;

    ResetHeaderTaskTwo(PullToRefreshBase pullToRefreshBase) {
        this.pullToRefresh = pullToRefreshBase;
    }

    @Override
    public void run() {
        PullToRefreshBase.setRefreshDone(pullToRefresh, true);
        pullToRefresh.headerLayout.setState(ILoadingLayout.State.RESET);
    }

}
