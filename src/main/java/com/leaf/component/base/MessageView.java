package com.leaf.component.base;

/**
 * User feedback: short messages, a reload view and a loading indicator.
 */
public interface MessageView {
    void showMessage(String msg);

    boolean showReload(String msg);

    void showLoading();

    void hideLoading();
}
