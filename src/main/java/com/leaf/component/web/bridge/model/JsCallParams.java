/*
 * Mutable bean holding four strings for a JS call: call info, callback URL, callback function name
 * and call code. Each is read and written through a plain getter and setter pair, with no checks
 * and no defaults beyond null.
 */
package com.leaf.component.web.bridge.model;

public class JsCallParams {
    private String callInfo;
    private String callbackUrl;
    private String callbackFunc;
    private String callCode;

    public String getCallInfo() {
        return callInfo;
    }

    public void setCallInfo(String callInfo) {
        this.callInfo = callInfo;
    }

    public String getCallbackUrl() {
        return callbackUrl;
    }

    public void setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }

    public String getCallCode() {
        return callCode;
    }

    public void setCallCode(String callCode) {
        this.callCode = callCode;
    }

    public String getCallbackFunc() {
        return callbackFunc;
    }

    public void setCallbackFunc(String callbackFunc) {
        this.callbackFunc = callbackFunc;
    }
}
