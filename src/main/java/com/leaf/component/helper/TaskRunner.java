/*
 * Static front for the shared TaskExecutor: the submit methods wrap a Callable and optional
 * callback in a TaskWrapper, name it, sometimes group it, mark it not cancelable, enqueue it and
 * return the wrapper. Request variants choose one of the request Callables and name the task
 * "execute " plus the base URL. Groups set here are what cancelTask and the cancel-in-group
 * methods address.
 */
package com.leaf.component.helper;

import com.leaf.common.http.HttpResponse;
import com.leaf.common.task.StringSource;
import com.leaf.common.task.TaskExecutor;
import com.leaf.common.task.TaskWrapper;
import com.leaf.component.callback.ApiCallback;
import com.leaf.component.callback.BaseCallback;
import com.leaf.component.callback.CallableApiCallback;
import com.leaf.component.callback.CallableCallback;
import com.leaf.component.http.HttpRequest;
import com.leaf.component.http.RequestBuilder;

import java.util.Map;
import java.util.concurrent.Callable;

public class TaskRunner {
    /**
     * Read once at class initialisation, so CDIHelper must already hold its task scheduler before
     * TaskRunner is first used.
     */
    private static TaskExecutor executor = CDIHelper.getInstance().taskScheduler;

    public static void cancelTask(String tag) {
        executor.cancelGroup(tag);
    }

    /**
     * Starts nothing: asks the executor to cancel the url entry inside the tag group.
     */
    public static void execute(String tag, String url) {
        executor.cancelInGroup(tag, url);
    }

    /**
     * Same cancellation, with the group name taken from the StringSource.
     */
    public static void executeOn(StringSource tag, String url) {
        executor.cancelInGroup(tag.getValue(), url);
    }

    /**
     * Enqueues the wrapper as given, keeping the name, group and cancel flag the caller set.
     */
    public static <T> void submit(TaskWrapper<T> task) {
        executor.enqueue(task);
    }


    /**
     * The callback serves as both the work and the result handler; the tag becomes the group.
     */
    public static <T> TaskWrapper<HttpResponse<T>> submitApiCallable(String tag, String taskName, CallableApiCallback<T> callback) {
        TaskWrapper<HttpResponse<T>> wrapper = TaskWrapper
                .create(callback, callback)
                .setName(taskName).setGroup(tag).setCancelable(false);
        executor.enqueue(wrapper);
        return wrapper;
    }

    /**
     * The raw TaskWrapper lets the Callable<T> result pass as HttpResponse<T> with no compile-time
     * check.
     */
    public static <T> TaskWrapper<HttpResponse<T>> submitCallable(String taskName, String tag, Callable<T> callable, ApiCallback<T> callback) {
        // The tag becomes the group.
        TaskWrapper wrapper = TaskWrapper.create(callable, callback).setGroup(tag).setName(taskName).setCancelable(false);
        executor.enqueue(wrapper);
        return wrapper;
    }

    public static <T> TaskWrapper<T> submitCallback(String group, String taskName, Callable<T> callable, BaseCallback<T> callback) {
        // Here the group comes first and the task name second, the reverse of
        // submitCallable.
        TaskWrapper<T> wrapper = TaskWrapper.create(callable, callback).setName(taskName).setGroup(group).setCancelable(false);
        executor.enqueue(wrapper);
        return wrapper;
    }

    /**
     * No group is set, so the tag serves only as the task name.
     */
    public static <T> TaskWrapper<T> submitTask(String tag, CallableCallback<T> callback) {
        TaskWrapper<T> wrapper = TaskWrapper.create(callback, callback).setName(tag).setCancelable(false);
        executor.enqueue(wrapper);
        return wrapper;
    }

    /**
     * No callback is attached and RequestTask returns null, so the response reaches no caller.
     */
    public static <T> TaskWrapper<T> submitRequest(RequestBuilder requestBuilder) {
        String taskName = "execute " + requestBuilder.getBaseUrl();
        TaskWrapper<T> wrapper = TaskWrapper.create(new RequestTask(requestBuilder), null).setName(taskName).setCancelable(false);
        executor.enqueue(wrapper);
        return wrapper;
    }

    public static <T> TaskWrapper<HttpResponse<T>> submitRequestWithCallback(RequestBuilder requestBuilder, ApiCallback<T> callback) {
        String taskName = "execute " + requestBuilder.getBaseUrl();
        TaskWrapper<HttpResponse<T>> wrapper = TaskWrapper.create(new ResultTask(requestBuilder), callback).setName(taskName).setCancelable(false);
        executor.enqueue(wrapper);
        return wrapper;
    }

    public static <T> TaskWrapper<HttpResponse<T>> submitParamRequest(RequestBuilder requestBuilder, Map<String, Object> params, ApiCallback<T> callback) {
        String taskName = "execute " + requestBuilder.getBaseUrl();
        TaskWrapper<HttpResponse<T>> wrapper = TaskWrapper.create(new ParamRequestTask(requestBuilder, params), callback).setName(taskName).setCancelable(false);
        executor.enqueue(wrapper);
        return wrapper;
    }

    /**
     * Grouped by tag, unlike submitParamRequest.
     */
    public static <T> TaskWrapper<HttpResponse<T>> submitScheduledParamRequest(StringSource tag, RequestBuilder requestBuilder, Map<String, Object> params, ApiCallback<T> callback) {
        String taskName = "execute " + requestBuilder.getBaseUrl();
        TaskWrapper<HttpResponse<T>> wrapper = TaskWrapper.create(new ScheduledParamRequestTask(requestBuilder, params), callback).setName(taskName).setGroup(tag.getValue()).setCancelable(false);
        executor.enqueue(wrapper);
        return wrapper;
    }


    /**
     * The task name uses the base URL from the request's config.
     */
    public static <T> TaskWrapper<HttpResponse<T>> submitModelRequest(StringSource tag, HttpRequest httpRequest, ApiCallback<T> callback) {
        String taskName = "execute " + httpRequest.getConfig().getBaseUrl();
        TaskWrapper<HttpResponse<T>> wrapper = TaskWrapper.create(new ModelRequestTask(httpRequest), callback).setName(taskName).setGroup(tag.getValue()).setCancelable(false);
        executor.enqueue(wrapper);
        return wrapper;
    }

}
