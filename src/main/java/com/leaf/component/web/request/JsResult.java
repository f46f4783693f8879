/*
 * The factories fix the result codes: 0 is success with data, 1 is failure with a message and no
 * data, and 2 is cancel.
 */
package com.leaf.component.web.request;

/**
 * 传给js回调的结果，以JSON传给页面
 */
public class JsResult {
    public int code;
    public String msg;
    public Object data;

    /**
     * The constructor is private, so results come only from the three factories.
     */
    private JsResult(int code, String msg, Object data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public static JsResult success(Object data) {
        return new JsResult(0, "success", data);
    }

    public static JsResult failure(String msg) {
        return new JsResult(1, msg, null);
    }

    public static JsResult cancel() {
        return new JsResult(2, "cancel", null);
    }
}
