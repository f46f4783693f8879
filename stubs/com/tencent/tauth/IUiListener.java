// Stand-in for the QQ SDK's sign-in callback (no QQ SDK here).
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
