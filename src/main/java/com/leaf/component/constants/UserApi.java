/*
 * Declares the user endpoints as shared RequestBuilder constants; as interface fields they are
 * public, static and final, built once when the interface is first used.
 */
package com.leaf.component.constants;

import com.leaf.app.model.bean.User;
import com.leaf.app.model.bean.WxPayRequest;
import com.leaf.component.http.RequestBuilder;

/**
 * 用户相关接口
 */
public interface UserApi {
    /**
     * postWithType and get pass a class along with the path; post passes only the path.
     */
    RequestBuilder verCode = RequestBuilder.postWithType("/verCode", String.class);
    RequestBuilder quickRegister = RequestBuilder.postWithType("/quickRegister", User.class);
    RequestBuilder telLogin = RequestBuilder.postWithType("/telLogin", User.class);
    RequestBuilder register = RequestBuilder.postWithType("/register", String.class);
    RequestBuilder resetPassword = RequestBuilder.post("/resetPassword");
    RequestBuilder isNeedTelBind = RequestBuilder.postWithType("/isNeedTelBind", Boolean.class);
    RequestBuilder appLoginNoNeedTel = RequestBuilder.postWithType("/appLoginNoNeedTel", User.class);
    RequestBuilder appLoginNeedTel = RequestBuilder.postWithType("/appLoginNeedTel", User.class);
    RequestBuilder loginOut = RequestBuilder.post("/loginOut");
    /**
     * The two payment paths end with a slash, unlike the others.
     */
    RequestBuilder payParam = RequestBuilder.get("/payParam/", WxPayRequest.class);
    RequestBuilder alipayParam = RequestBuilder.get("/alipayParam/", String.class);
}
