/*
 * Tracks an HTTP call's state around subclass hooks: prepare marks it pending, execute wraps
 * readBody between states 2 and finished, and cancel calls cancelCall before marking it cancelled.
 */
package com.leaf.common.http;

/**
 * Keeps the request and the status; subclasses run and cancel the actual call.
 */
public abstract class BaseHttpTask implements HttpTask {

    private final HttpRequest request;

    /**
     * Volatile so that getStatus called on another thread sees the latest write.
     */
    private volatile int status = STATUS_IDLE;

    public BaseHttpTask(HttpRequest request) {
        this.request = request;
    }

    protected void prepare() {
        status = STATUS_PENDING;
    }

    protected abstract void cancelCall();

    protected abstract String readBody() throws Exception;

    @Override
    public HttpRequest getRequest() {
        return request;
    }

    @Override
    public String execute() throws Exception {
        // 2 = running
        status = 2;
        // If readBody throws, the exception propagates and status is left at 2.
        String body = readBody();
        status = STATUS_FINISHED;
        return body;
    }

    @Override
    public int getStatus() {
        return status;
    }

    @Override
    public void cancel() {
        cancelCall();
        status = STATUS_CANCELLED;
    }
}
