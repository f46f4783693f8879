package com.leaf.component.ui.pullrefresh;

/**
 * Calls access$3400 with true, then puts the header layout back into the RESET state.
 */
class ResetHeaderTask implements Runnable {
    final PullToRefreshBase pullToRefresh;

    ResetHeaderTask(PullToRefreshBase pullToRefreshBase) {
        this.pullToRefresh = pullToRefreshBase;
    }

    @Override
    public void run() {
        PullToRefreshBase.access$3400(pullToRefresh, true);
        pullToRefresh.headerLayout.setState(ILoadingLayout.State.RESET);
    }

}
