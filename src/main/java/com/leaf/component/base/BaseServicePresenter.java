/*
 * Sends background tasks and HTTP requests through TaskRunner for callers without a view, grouping
 * them under an injected StringSource. Unlike BasePresenter, it has no lifecycle and binds no
 * callbacks, and it names tasks by the calling method instead of a line number. The group field
 * must be injected before any task method runs, because those methods read its value.
 */
package com.leaf.component.base;

import com.leaf.common.task.StringSource;
import com.leaf.component.callback.ApiCallback;
import com.leaf.component.callback.CallableApiCallback;
import com.leaf.component.callback.CallableCallback;
import com.leaf.component.callback.ResultCallable;
import com.leaf.component.helper.TaskRunner;
import com.leaf.component.http.HttpRequest;
import com.leaf.component.http.RequestBuilder;

import java.util.Map;

import javax.inject.Inject;

/**
 * 定位不同于BasePresenter，没有很多的回调生命周期
 */
public abstract class BaseServicePresenter {
    @Inject
    StringSource group;


    /**
     * The name is the package name followed directly by the method name of the frame at pos. For
     * example, package a.b and method load give a.bload. A short trace gives the package name,
     * then task-, then the current time in milliseconds.
     */
    private String buildTaskName(StackTraceElement[] elements, int pos) {
        String pName = getClass().getPackage().getName();
        if (elements == null || elements.length <= pos)
            return pName + "task-" + System.currentTimeMillis();
        return pName + elements[pos].getMethodName();
    }

    protected <T> void runTask(CallableCallback<T> runnable) {
        // The same object is passed as both the callable and the callback argument.
        runNamedTask(buildTaskName(Thread.currentThread().getStackTrace(), 3), runnable);
    }

    private <T> void runNamedTask(String taskName, CallableCallback<T> runnable) {
        TaskRunner.submitCallback(group.getValue(), taskName, runnable, runnable);
    }

    /**
     * 发起一个任务，并带有一个回调，taskName机制在方法名
     */
    protected <T> void runApiTask(CallableApiCallback<T> runnable) {
        String taskName = buildTaskName(Thread.currentThread().getStackTrace(), 3);
        runNamedApiTask(taskName, runnable);
    }

    @Deprecated
    protected <T> void runNamedApiTask(String taskName, CallableApiCallback<T> runnable) {
        TaskRunner.submitApiCallable(group.getValue(), taskName, runnable);
    }

    protected <T> void runResultTask(ResultCallable<T> runnable, ApiCallback<T> task) {
        // The task name comes before the group in submitCallable, the reverse of the other
        // TaskRunner calls here.
        TaskRunner.submitCallable(buildTaskName(Thread.currentThread().getStackTrace(), 3), group.getValue(), runnable, task);
    }

    /**
     * 发起一个模型请求
     */
    public <T> void submitModelRequest(HttpRequest request, ApiCallback<T> task) {
        TaskRunner.submitModelRequest(group, request, task);
    }

    /**
     * 发起一个请求构建器
     */
    public <T> void submitRequest(RequestBuilder requestBuilder) {
        TaskRunner.submitScheduledParamRequest(group, requestBuilder, null, null);
    }

    public <T> void submitRequest(RequestBuilder requestBuilder, ApiCallback<T> callback) {
        TaskRunner.submitScheduledParamRequest(group, requestBuilder, null, callback);
    }

    public <T> void submitRequest(RequestBuilder requestBuilder, Map<String, Object> extraParams) {
        TaskRunner.submitScheduledParamRequest(group, requestBuilder, extraParams, null);
    }

    public <T> void submitRequest(RequestBuilder requestBuilder,
                      Map<String, Object> extraParams,
                      ApiCallback<T> callback) {
        TaskRunner.submitScheduledParamRequest(group, requestBuilder, extraParams, callback);
    }
}
