/*
 * Describes a call to a JavaScript function on the page. of() fills method and args, while prefix
 * and suffix stay null until asEval sets them.
 */
package com.leaf.component.web.request;

/**
 * 页面js方法调用：prefix + method(args...) + suffix
 */
public class JsCall {
    public String prefix;
    public String method;
    public Object[] args;
    public String suffix;

    public static JsCall of(String method, Object... args) {
        JsCall call = new JsCall();
        call.method = method;
        call.args = args;
        return call;
    }

    /**
     * 把调用的返回值交给eval执行
     */
    public JsCall asEval() {
        // asEval changes and returns this same call, so of(...).asEval() yields a single object.
        prefix = "eval(";
        suffix = ")";
        return this;
    }
}
