package com.leaf.component.base;

/**
 * User feedback: short messages, input checks and a loading indicator.
 */
public interface MessageView {
    void showMessage(String msg);

    boolean checkInput(String msg);

    void showLoading();

    void hideLoading();
}
