/*
 * Maps route paths to WebRoute entries whose target implements ActivityHandler, and runs those
 * handlers against a given activity. The constructor registers the routes. execute looks up the
 * path and converts the argument string to the type the handler class supplies to ActivityHandler.
 * It then takes the shared handler from ActionHandlerPool and calls handleWithActivity. An unknown
 * path, a missing or unsuitable handler, or a false result is logged with the method and its
 * arguments.
 */
package com.leaf.component.web;

import android.support.v4.app.FragmentActivity;

import com.leaf.component.constants.PrefGroups;
import com.leaf.component.web.bridge.ActivityHandler;
import com.leaf.component.web.bridge.BaseWebHandler;
import com.leaf.component.web.parser.Parser;
import com.leaf.component.web.request.WebRoute;
import com.leaf.component.web.util.JsBridgeUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 通过jsAction动作，分发Activity动作事件中心
 *
 */
public class ActionDispatcher {
    private Parser converter;		/* 参数转换器 */
    private Map<String, WebRoute> actionMap;
	private ActionHandlerPool handlerPool;

    public ActionDispatcher(WebRoute[] actions, Parser converter) {
		this.actionMap = new HashMap<String, WebRoute>();
        this.handlerPool = ActionHandlerPool.getInstance();

        registerActions(actions);
        this.converter = converter;
    }

    /* 根据方法名称，注册活动目的关系 */
    private void registerActions(WebRoute[] actions) {
        if (actions != null) {
            for (WebRoute action : actions) {
                // A route whose target is not an ActivityHandler is logged and dropped, so execute
                // never finds it. A later route with the same path overwrites an earlier one.
                if (ActivityHandler.class.isAssignableFrom(action.getTarget())) {
					this.actionMap.put(action.getPath(), action);
				} else {
					PrefGroups.defaultLogger.warn("ActionSecheduler 不支持此协议: name= %s", action.getPath());
				}
			}
		}
	}

    /**
     * 根据方法名称，执行handler
     *
     * @param method 方法名字
     * @param args 参数字符串,json格式
     */
    @SuppressWarnings({"unchecked"})
    public <T> void execute(FragmentActivity activity, String method, String args) {
        boolean executeSuccess = false;
        WebRoute action = actionMap.get(method);
        if (action != null) {
            T parse = null;
            if (converter != null) {
                // The parse target is the generic argument that the handler class gives to
                // ActivityHandler. With no converter, parse stays null and the handler receives
                // null.
                Type arg = JsBridgeUtils.findGenericArgument(action.getTarget(), ActivityHandler.class);
                parse = (T) converter.parse(arg, args);
            }
            // A null callback keeps the pooled handler's existing callback name, or sets the route
            // title if the handler has none yet.
            BaseWebHandler baseHandler = handlerPool.getHandler(action, null);
            if (baseHandler != null && baseHandler instanceof ActivityHandler) {
                executeSuccess = ((ActivityHandler) baseHandler).handleWithActivity(activity, parse);
            }
        }
        if (!executeSuccess) {
            PrefGroups.defaultLogger.warn("do execute fail method: %s params: %s", method, args);
		}
	}
}
