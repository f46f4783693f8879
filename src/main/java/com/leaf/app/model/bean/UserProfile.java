/*
 * Plain public-field holder for a user's profile. Every value, the birth date included, is a
 * String, with no parsing or validation.
 */
package com.leaf.app.model.bean;

public class UserProfile {
    /**
     * 手机号
     */
    public String phone;
    /**
     * 性别
     */
    public String gender;
    /**
     * 昵称
     */
    public String nickName;

    /**
     * 姓名
     */
    public String name;

    /**
     * 生日
     */
    public String birth;

    /**
     *地址
     */
    public String addresss;

    /**
     * 	头像
     */
    public String headImage;
}
