package com.leaf.component.ui.pullrefresh;

/**
 * Header or footer of a PullToRefreshBase, shown according to the refresh state.
 */
public interface ILoadingLayout {

    enum State {
        RESET,
        REFRESHING
    }

    void setState(State state);
}
