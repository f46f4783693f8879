/*
 * Six public String fields named after WeChat pay parameters; no logic.
 */
package com.leaf.app.model.bean;

/**
 * 微信支付参数
 */
public class WxPayParams {
    public String appid;
    public String partnerid;
    public String sign;
    public String prepayid;
    public String timestamp;
    public String noncestr;

}
