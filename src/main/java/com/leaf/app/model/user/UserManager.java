/*
 * Builds form parameters for each account call and sends them through the inherited request with a
 * UserApi endpoint, returning the HttpResponse to the caller uncaught. The calls cover SMS code,
 * phone-code login, password reset, registration, WeChat login with or without phone binding, the
 * bind check and phone-password login. Presenter tasks such as SendCodeTask and BindPhoneTask call
 * these from their request() methods. The class also holds the current User in memory, which
 * LoginPresenter sets after a login.
 */
package com.leaf.app.model.user;

import com.leaf.app.model.bean.User;
import com.leaf.common.http.HttpResponse;
import com.leaf.component.base.RequestBase;
import com.leaf.component.constants.UserApi;
import com.leaf.component.helper.AppHelper;
import com.leaf.component.helper.AppUtils;

import java.util.HashMap;
import java.util.Map;

public class UserManager extends RequestBase {

    /**
     * Null until setUser is called, and null again after clearUser; only the reference is kept.
     */
    private User user;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void clearUser() {
        user = null;
    }

    /**
     * 获取短信验证码
     */
    public HttpResponse<String> sendVerCode(String phone) {
        // Only this call starts from the base class's newParams(). Every other method builds a
        // bare HashMap, so whatever newParams adds is sent only with the SMS code request.
        final Map<String, Object> params = newParams();
        params.put("tele", phone);

        return super.request(UserApi.verCode, params);
    }

    /**
     * 手机登录
     */
    public HttpResponse<User> login(String phone, String vcode) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("tele", phone);
        paramsMap.put("vercode", vcode);
        // last_dev is always "Android" wherever it is sent, and channelId is "ShopApp".
        // resetPassword sends last_dev but no channelId.
        paramsMap.put("last_dev", "Android");
        paramsMap.put("channelId", "ShopApp");

        return request(UserApi.quickRegister, paramsMap);
    }

    public HttpResponse<Object> resetPassword(String phone, String password, String verificationCode) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("tele", phone);
        // One transformed value fills both password and passwordsed, so the confirmation field
        // always matches.
        String encryptedPassword = AppUtils.identity(password);
        paramsMap.put("password", encryptedPassword);
        paramsMap.put("passwordsed", encryptedPassword);
        paramsMap.put("vercode", verificationCode);
        paramsMap.put("last_dev", "Android");

        return request(UserApi.resetPassword, paramsMap);
    }

    public HttpResponse register(String phone, String password, String verificationCode) {
        // password must be non-null, because toString() is called on it first.
        final String encryptedPassword = AppUtils.identity(password.toString());
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("tele", phone);
        paramsMap.put("password", encryptedPassword);
        paramsMap.put("passwordsed", encryptedPassword); //与密码一样即可
        paramsMap.put("vercode", verificationCode);
        paramsMap.put("channelId", "ShopApp");
        paramsMap.put("last_dev", "Android");

        return request(UserApi.register, paramsMap);
    }

    /**
     * 微信登录并绑定手机号
     */
    public HttpResponse<User> loginWechatWithPhone(String unionid, String phone, String vercode) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("unionId", unionid);
        paramsMap.put("tele", phone);
        paramsMap.put("vercode", vercode);
        paramsMap.put("type", "weixin");
        paramsMap.put("channelId", "ShopApp");
        // Device id and OS version are read at call time. Latitude and longitude are always sent
        // as 0.
        paramsMap.put("deviceid", AppHelper.getDeviceId());
        paramsMap.put("last_sys", AppHelper.getOsVersion());
        paramsMap.put("last_dev", "Android");
        paramsMap.put("last_lng", 0);
        paramsMap.put("last_lat", 0);

        return request(UserApi.appLoginNeedTel, paramsMap);
    }

    /**
     * The same payload as loginWechatWithPhone without tele and vercode, sent to the endpoint for
     * accounts that need no phone.
     */
    public HttpResponse<User> loginWechat(String unionid) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("unionId", unionid);
        paramsMap.put("type", "weixin");
        paramsMap.put("channelId", "ShopApp");
        paramsMap.put("deviceid", AppHelper.getDeviceId());
        paramsMap.put("last_sys", AppHelper.getOsVersion());
        paramsMap.put("last_dev", "Android");
        paramsMap.put("last_lng", 0);
        paramsMap.put("last_lat", 0);

        return request(UserApi.appLoginNoNeedTel, paramsMap);
    }

    /**
     * Sends only the unionId and asks whether that WeChat account still needs a phone number
     * bound.
     */
    public HttpResponse<Boolean> checkNeedTelBind(String unioid) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("unionId", unioid);

        return request(UserApi.isNeedTelBind, paramsMap);
    }

    public HttpResponse<User> loginByTel(String account, String password) {
        final String lastSys = AppHelper.getOsVersion();
        // Uses the same AppUtils.identity transform as register and resetPassword, so a password
        // set there is sent in the same form here; password must be non-null.
        final String encryptedPassword = AppUtils.identity(password.toString());
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("tele", account);
        paramsMap.put("password", encryptedPassword);
        paramsMap.put("channelId", "ShopApp");
        paramsMap.put("deviceid", AppHelper.getDeviceId());
        paramsMap.put("last_sys", lastSys);
        paramsMap.put("last_dev", "Android");
        paramsMap.put("last_lng", 0);
        paramsMap.put("last_lat", 0);

        return request(UserApi.telLogin, paramsMap);
    }
}
