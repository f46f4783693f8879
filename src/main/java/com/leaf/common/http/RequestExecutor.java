/*
 * Runs an HttpTask on the calling thread and turns the result into an HttpResponse through a
 * ResponseHandler. That handler is the one from the request's config when set, otherwise the
 * default given here. Subclasses supply createTask and the blocking performRequest. When both a
 * group and a tag are passed, the task is registered under them while it runs, so cancelGroup from
 * another thread can cancel every task registered in that group.
 */
package com.leaf.common.http;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public abstract class RequestExecutor {

    private ResponseHandler defaultHandler;

    /**
     * Maps group to (tag to task). The outer map is only touched under this object's lock. The
     * inner maps are concurrent, so executeTagged removes its tag after the request without taking
     * the lock.
     */
    private Map<String, Map<String, HttpTask>> pendingTasks;

    public RequestExecutor(ResponseHandler defaultHandler) {
        this.defaultHandler = defaultHandler;
        this.pendingTasks = new HashMap<String, Map<String, HttpTask>>();
    }

    public abstract HttpTask createTask(HttpRequest request);

    protected abstract String performRequest(HttpTask task) throws Exception;

    public HttpResponse execute(HttpTask task) {
        return executeTagged(task, null, null);
    }

    /**
     * 发送请求并等待响应结果。
     * 使用同步请求；指定 group 和 tag 时，可通过 cancelGroup 方法取消。
     *
     * @param task  task
     * @param group group
     * @param tag   tag
     * @return HttpResponse
     */
    public HttpResponse executeTagged(HttpTask task, String group, String tag) {
        String contentOrNull = null;
        HttpResponse response = null;
        RequestConfig config = task.getRequest().getConfig();
        ResponseHandler responseHandler = config.getHandler();
        if (responseHandler == null) {
            responseHandler = defaultHandler;
        }
        if (group != null && tag != null) {
            // performRequest 进行同步阻塞请求。
            Map<String, HttpTask> tasks;
            synchronized (this) {
                tasks = pendingTasks.get(group);
                if (tasks == null) {
                    tasks = new ConcurrentHashMap<String, HttpTask>();
                    pendingTasks.put(group, tasks);
                }
                // A second task with the same group and tag replaces the first entry.
                tasks.put(tag, task);
            }
            try {
                // 执行网络请求
                contentOrNull = performRequest(task);
            } catch (Exception e) {
                response = responseHandler.handleError(task, e);
            }
            tasks.remove(tag);
        } else {
            try {
                // 执行网络请求
                contentOrNull = performRequest(task);
            } catch (Exception e) {
                response = responseHandler.handleError(task, e);
            }
        }
        // On failure this returns handleError's result and skips parsing; if handleError returned
        // null, parseResponse still runs with a null body.
        if (response != null) {
            return response;
        }
        // parse
        Type responseType = task.getRequest().getConfig().getResponseType();
        response = responseHandler.parseResponse(contentOrNull, responseType);
        return response;
    }

    /**
     * 取消某一组内任务。
     */
    public synchronized void cancelGroup(String group) {
        Map<String, HttpTask> tasks = pendingTasks.get(group);
        if (tasks == null) {
            return;
        }
        Set<Map.Entry<String, HttpTask>> entrySet = tasks.entrySet();
        for (Map.Entry<String, HttpTask> entry : entrySet) {
            HttpTask task = entry.getValue();
            task.cancel();
        }
        pendingTasks.remove(group);
    }
}
