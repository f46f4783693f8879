/*
 * The same six public String pay fields as WxPayParams; no logic.
 */
package com.leaf.app.model.bean;

/**
 * 微信支付参数
 */
public class WxPayRequest {
    public String appid;
    public String partnerid;
    public String sign;
    public String prepayid;
    public String timestamp;
    public String noncestr;
}
