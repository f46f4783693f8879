/*
 * Holds a user id, a token and one boolean flag as public fields.
 */
package com.leaf.app.model.bean;

/**
 * 验证
 */
public class UserToken {

    public String id;// 用户ID
    public String token;//用户token
    public boolean isHave;

}
