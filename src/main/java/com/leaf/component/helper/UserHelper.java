/*
 * Answers user state from the injected UserManager, substituting a shared placeholder User when
 * none is stored, so getCurrentUser never returns null. logout captures the user, clears it, posts
 * a LogoutEvent, then sends a logout request with no callback.
 */
package com.leaf.component.helper;

import com.leaf.app.model.bean.User;
import com.leaf.app.model.user.UserManager;
import com.leaf.component.constants.UserApi;
import com.leaf.component.event.LogoutEvent;

import java.util.HashMap;
import java.util.Map;

public class UserHelper {

    public static User getCurrentUser() {
        User user = userManager.getUser();
        return user == null ? emptyUser : user;
    }

    public static boolean isLoggedIn() {
        return getCurrentUser() != emptyUser;
    }

    public static void logout() {
        User user = UserHelper.getCurrentUser();
        userManager.clearUser();

        EventBusHelper.post(new LogoutEvent());

        if (user != null) {
            Map<String, Object> params = new HashMap<>();
            params.put("loginId", user.id);
            params.put("type", "1");
            TaskRunner.submitParamRequest(UserApi.loginOut, params, null);
        }
    }

    public static String getUserId() {
        User user = getCurrentUser();
        return user == null ? "" : user.id;
    }

    /**
     * isLoggedIn compares by reference, so this single instance must be what getCurrentUser
     * returns when no user is stored.
     */
    private static User emptyUser = new User();

    private static UserManager userManager = CDIHelper.getInstance().userManager;

}
