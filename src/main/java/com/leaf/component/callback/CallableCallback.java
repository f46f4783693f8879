package com.leaf.component.callback;

import java.util.concurrent.Callable;

/**
 * A callback that is also the work it waits for.
 */
public abstract class CallableCallback<T> extends BaseCallback<T> implements Callable<T> {

    public abstract T request() throws Exception;

    @Override
    public T call() throws Exception {
        return request();
    }
}
