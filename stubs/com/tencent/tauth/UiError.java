// Stand-in for the QQ SDK's error value (no QQ SDK here).
package com.tencent.tauth;

public class UiError {
    public int errorCode;
    public String errorMessage;
    public String errorDetail;
}
