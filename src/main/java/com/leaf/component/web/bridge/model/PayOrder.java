package com.leaf.component.web.bridge.model;

/**
 * 支付参数
 *
 */
public class PayOrder {
    /**
     * 订单id
     */
    public String orderid;
    /**
     * 订单金额
     */
    public String fee;
}
