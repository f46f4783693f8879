/*
 * Adapts a callable and a BaseCallback into a Task whose progress reaches the callback only
 * through runnables posted to the main thread. run posts StartDelivery, exposes name and group
 * through HttpConfigs while the callable runs, and FutureTask then calls done, which posts
 * ResultDelivery. Both deliveries check isActive before touching the callback.
 */
package com.leaf.common.task;

import com.leaf.common.global.LogManager;
import com.leaf.common.global.ThreadHelper;
import com.leaf.component.callback.ApiCallback;
import com.leaf.component.callback.BaseCallback;
import com.leaf.component.http.ApiResult;
import com.leaf.component.http.ErrorCodes;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;

/**
 * Runs a callable on a pool thread, with the task's name and group in HttpConfigs, and hands
 * onStart, the result and onFinish to the callback on the main thread.
 */
public class TaskWrapper<T> extends Task<T> {

    private final BaseCallback<?> callback;

    /**
     * False only keeps a running task from being interrupted; it is still cancelled.
     */
    private boolean cancelable = true;

    private TaskWrapper(Callable<T> callable, BaseCallback<?> callback) {
        super(callable);
        this.callback = callback;
    }

    public static <T> TaskWrapper<T> create(Callable<T> callable, BaseCallback<?> callback) {
        return new TaskWrapper<T>(callable, callback);
    }

    /**
     * With a null callback, no delivery is ever posted, and the task's result is null.
     */
    public static Task<?> wrap(Runnable command) {
        return new TaskWrapper<Object>(Executors.callable(command), null);
    }

    public TaskWrapper<T> setName(String name) {
        this.name = name;
        return this;
    }

    public TaskWrapper<T> setGroup(String group) {
        this.group = group;
        return this;
    }

    public TaskWrapper<T> setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return super.cancel(mayInterruptIfRunning && cancelable);
    }

    @Override
    public void run() {
        // A task cancelled before a thread picked it up is already done, so no onStart is posted
        // for it.
        if (callback != null && !isDone()) {
            ThreadHelper.post(new StartDelivery());
        }
        HttpConfigs.HttpConfig config = HttpConfigs.getConfig();
        config.tag = name;
        config.group = group;
        try {
            super.run();
        } finally {
            // Cleared in finally because pool threads are reused; a later task on this thread
            // would otherwise see this task's name and group.
            config.tag = null;
            config.group = null;
        }
    }

    /**
     * FutureTask calls this once the task completes, whether normally, by exception or by cancel,
     * on the thread that completed it.
     */
    @Override
    protected void done() {
        if (callback != null) {
            ThreadHelper.post(new ResultDelivery());
        }
    }

    private final class StartDelivery implements Runnable {
        @Override
        public void run() {
            if (callback.isActive()) {
                callback.onStart();
            }
        }
    }

    private final class ResultDelivery implements Runnable {
        @Override
        public void run() {
            // An inactive callback gets nothing, not even onFinish.
            if (!callback.isActive()) {
                return;
            }
            // A cancelled task skips result delivery but still reaches onFinish.
            if (!isCancelled()) {
                Object result = null;
                boolean failed = false;
                try {
                    // get doesn't block here, because done only runs after the future has
                    // completed.
                    result = get();
                } catch (ExecutionException e) {
                    LogManager.getTaskLogger().error(e.getCause(), "task failed: %s", name);
                    failed = true;
                } catch (InterruptedException e) {
                    failed = true;
                }
                // An ApiCallback learns of the failure; other callbacks get no result.
                if (failed && callback instanceof ApiCallback) {
                    callback.deliverResult(ApiResult.failure(ErrorCodes.ERROR_NETWORK, "网络异常"));
                } else if (!failed) {
                    callback.deliverResult(result);
                }
            }
            callback.onFinish();
        }
    }
}
