/*
 * Routes web calls to pooled handlers and delivers activity results back to them. Each route is
 * stored under a key made of its url followed by its path. invokeAction converts the parameter
 * string to the handler's superclass type argument and calls handle with the host. For activity
 * results, a request-code cache is checked first. On a miss, routes whose targets implement
 * ActivityResultHandler are scanned, and the cache is filled as they are visited.
 */
package com.leaf.component.web;

import android.content.Intent;
import android.util.SparseArray;

import com.leaf.component.web.bridge.ActivityResultHandler;
import com.leaf.component.web.bridge.BaseWebHandler;
import com.leaf.component.web.parser.Parser;
import com.leaf.component.web.request.WebRoute;
import com.leaf.component.web.util.JsBridgeUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * H5与原生交互动作调用路由
 *
 */
public class WebActionRouter {

    private ActionHandlerPool handlerPool;
    protected Parser converter;
    protected Map<String, WebRoute> actionMap;
    private WebHost host;

    /* ==========Activity回调事件============ */
    private Set<WebRoute> resultHandlers;
    /**
     * resultHandlers holds result routes not yet scanned for request codes. This field maps each
     * code already found to its route and is filled lazily by findResultHandler.
     */
    private SparseArray<WebRoute> activityResultActions;

    public WebActionRouter(WebHost host, Parser converter, WebRoute[] actions) {
        this.host = host;
        this.actionMap = new HashMap<>();
        this.handlerPool = ActionHandlerPool.getInstance();
        this.converter = converter;

        this.resultHandlers = new HashSet<>();
        this.activityResultActions = new SparseArray<>();

        registerActions(actions);
    }

    private void registerActions(WebRoute[] actions) {
        if (actions != null) {
            for (WebRoute action : actions) {
                StringBuilder key = new StringBuilder();
                // A null url or path adds nothing, so url null and path share give the key share.
                // Keys have no separator, so url ab with path c collides with url a with path bc,
                // and the later route wins.
                if (action.getUrl() != null) key.append(action.getUrl());
                if (action.getPath() != null) key.append(action.getPath());
                actionMap.put(key.toString(), action);
                if (ActivityResultHandler.class.isAssignableFrom(action.getTarget())) {
                    resultHandlers.add(action);
                }
            }
        }
    }

    /**
     * 根据方法名称，执行handler，带callback
     *
     * @param url        页面url或者命名空间
     * @param path     方法名字
     * @param params     参数字符串,json格式
     * @param callbackName 回调JavaScript函数，用于返回结果的方法名称
     */
    public <T> Object invokeByName(String url, String path, String params, String callbackName) {
        return invokeAction(findAction(url, path), params, callbackName);
    }

    /**
     * 调用Action，并返回结果
     *
     * @param action   Action对象
     * @param params   参数字符串，JSON格式
     * @param callbackName 回调JavaScript函数，用户接收返回结果
     * @return 目标方法执行结果
     */
    @SuppressWarnings("unchecked")
    public <T> Object invokeAction(WebRoute action, String params, String callbackName) {
        if (action != null) {
            // A non-null callbackName overwrites the shared handler's callback name, and later
            // calls without one reuse it.
            BaseWebHandler handler = handlerPool.getHandler(action, callbackName);
            if (handler != null) {
                T parse = null;
                if (converter != null) {
                    // The parameter type is the type argument of the target's generic superclass.
                    // With no converter, the handler receives null.
                    Type dtoType = JsBridgeUtils.findSuperclassArgument(action.getTarget());
                    parse = (T) converter.parse(dtoType, params);
                }
                return handler.handle(host, parse);
            }
        }
        // Returned for an unknown route or when no handler could be created.
        return null;
    }

    private WebRoute findAction(String url, String path) {
        StringBuilder key = new StringBuilder();
        if (url != null) key.append(url);
        // Registration skips a null path, but here a null path is appended as the text null, so
        // only a route registered with that literal text would match.
        key.append(path);
        return actionMap.get(key.toString());
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        ActivityResultHandler handler = null;
        if (activityResultActions != null) {
            // Fast path: a code cached by an earlier scan maps directly to its route.
            WebRoute action = activityResultActions.get(requestCode);
            if (action != null) {
                BaseWebHandler baseHandler = handlerPool.getHandler(action, null);
                if (baseHandler instanceof ActivityResultHandler) {
                    handler = (ActivityResultHandler) baseHandler;
                }
            }
        }
        // The remaining unscanned routes are examined only on a cache miss.
        if (handler == null && resultHandlers != null) {
            handler = findResultHandler(requestCode);
        }
        if (handler != null) {
            handler.onActivityResult(host, requestCode, resultCode, data);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Registers every request code each visited handler declares, and removes each visited route
     * so it is scanned at most once. Stops after the first route that declares the code. For
     * example, when looking for 103, a route declaring 101 and 102 is cached and removed. A route
     * declaring 103 is then cached and returned, and later routes stay unscanned.
     */
    private synchronized ActivityResultHandler findResultHandler(int requestCode) {
        ActivityResultHandler retHandler = null;
        Iterator<WebRoute> iterator = resultHandlers.iterator();
        while (iterator.hasNext()) {
            WebRoute action = iterator.next();
            BaseWebHandler baseHandler = handlerPool.getHandler(action, null);
            ActivityResultHandler tempHandler = null;
            if(baseHandler != null && baseHandler instanceof ActivityResultHandler)  {
                tempHandler = (ActivityResultHandler) baseHandler;
                int[] arr = tempHandler.getRequestCodes();
                if (arr != null) {
                    for (int i : arr) {
                        // If two handlers declare the same code, the route scanned later replaces
                        // the cached one.
                        activityResultActions.put(i, action);
                        if (i == requestCode) {
                            retHandler = tempHandler;
                        }
                    }
                }
            }
            // Routes whose handler is null or not an ActivityResultHandler are removed as well, so
            // they are never tried again.
            iterator.remove();
            if (retHandler != null) break;
        }
        return retHandler;
    }

	/**
	 * Empties the process-wide pool, so every router and dispatcher loses its handlers, which are
	 * recreated on next use.
	 */
	public void clearHandlers() {
		handlerPool.clear();
	}
}
