package com.leaf.component.ui.pullrefresh;

/**
 * Footer counterpart of ResetHeaderTask: setRefreshDone with true, then the footer layout to RESET.
 */
class ResetFooterTask implements Runnable {
    final PullToRefreshBase pullToRefresh;

    ResetFooterTask(PullToRefreshBase pullToRefreshBase) {
        this.pullToRefresh = pullToRefreshBase;
    }

    @Override
    public void run() {
        PullToRefreshBase.setRefreshDone(pullToRefresh, true);
        pullToRefresh.footerLayout.setState(ILoadingLayout.State.RESET);
    }

}
