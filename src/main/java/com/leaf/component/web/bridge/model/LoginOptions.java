package com.leaf.component.web.bridge.model;

/**
 * 登录设置
 *
 */
public class LoginOptions {
    /**
     * 是否携带Token到Web
     */
    public boolean needJoinLoginInfo;
}
