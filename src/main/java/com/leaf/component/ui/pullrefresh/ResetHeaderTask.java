package com.leaf.component.ui.pullrefresh;

/**
 * Calls setRefreshDone with true, then puts the header layout back into the RESET state.
 */
class ResetHeaderTask implements Runnable {
    final PullToRefreshBase pullToRefresh;

    ResetHeaderTask(PullToRefreshBase pullToRefreshBase) {
        this.pullToRefresh = pullToRefreshBase;
    }

    @Override
    public void run() {
        PullToRefreshBase.setRefreshDone(pullToRefresh, true);
        pullToRefresh.headerLayout.setState(ILoadingLayout.State.RESET);
    }

}
