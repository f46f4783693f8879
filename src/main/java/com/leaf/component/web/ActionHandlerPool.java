/*
 * Process-wide cache that holds one BaseWebHandler per WebRoute, created by reflection from the
 * target class on first request. Routers and dispatchers all share this single instance. Handler
 * state such as the callback name therefore carries over between callers until clear empties the
 * map.
 */
package com.leaf.component.web;

import com.leaf.component.constants.PrefGroups;
import com.leaf.component.web.bridge.BaseWebHandler;
import com.leaf.component.web.request.WebRoute;

import java.util.HashMap;
import java.util.Map;

/**
 * Handler容器
 *
 */
public class ActionHandlerPool {
	
	private static ActionHandlerPool instance;
	
	protected Map<WebRoute, BaseWebHandler> handlerMap;

	private ActionHandlerPool() {
		handlerMap = new HashMap<WebRoute, BaseWebHandler>();
	}
	
	/**
	 * 获取单例Handler容器
	 * 
	 * @return Handler容器
	 */
	public static synchronized ActionHandlerPool getInstance() {
		// Created lazily on first use; the synchronized method makes concurrent first calls share
		// one instance.
		if (instance == null) {
			instance = new ActionHandlerPool();
		}
		return instance;
	}

	
	/**
	 * 创建Handler
	 *
	 * @param action Action对象
	 * @return Handler对象
	 */
	private BaseWebHandler createHandler(WebRoute action) {
		BaseWebHandler handler = null;
		Class<? extends BaseWebHandler> clazzHandler = action.getTarget();
		try {
			handler = clazzHandler.newInstance();
		} catch (Exception e) {
			PrefGroups.h5Logger.log(e);
		}
		return handler;
	}
	
	/**
	 * 获取一个Handler对象，Handler跟WebRoute相互一一对应
	 * 
	 * @param action Action对象
	 * @return Handler对象
	 */
	protected BaseWebHandler getHandler(WebRoute action, String resultStr) {
		BaseWebHandler handler = handlerMap.get(action);
		if (handler == null) {
			Class<? extends BaseWebHandler> clazzHandler = action.getTarget();
			try {
				handler = clazzHandler.newInstance();
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
			// A null result from a failed instantiation is cached too, so later calls for the same
			// route return null without trying again.
			handlerMap.put(action, handler);
		}
		if (handler != null) {
			// An explicit callback name always overwrites the stored one. Without one, the route
			// title is used only if the handler has no name yet. For example, the wxpay route with
			// title pay_jump gets pay_jump on first use.
			if (resultStr != null) {
				handler.setCallbackName(resultStr);
			} else if (handler.getCallbackName() == null) {
				handler.setCallbackName(action.getTitle());
			}
		}
		return handler;
	}
	
	/**
	 * 清除容器对象
	 */
	public void clear() {
		handlerMap.clear();
	}

}
