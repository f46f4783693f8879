/*
 * Turns a delivered HttpResponse into one of two paths: a successful response goes to onSuccess,
 * which by default passes it to deliver, and any other goes to handleFailure, which by default
 * shows its error message as a toast. A failure raised off the main thread goes through
 * deliverFailure instead, which posts it to the main thread.
 */
package com.leaf.component.callback;

import com.leaf.common.global.ThreadHelper;
import com.leaf.common.http.HttpResponse;
import com.leaf.component.helper.ToastUtils;

/**
 * Splits an api response into success and failure.
 */
public abstract class ApiCallback<T> extends BaseCallback<HttpResponse<T>> {

    /**
     * A null response delivers nothing.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void deliverResult(Object result) {
        if (result == null) {
            return;
        }
        HttpResponse<T> response = (HttpResponse<T>) result;
        if (response.isSuccess()) {
            onSuccess(response);
        } else {
            handleFailure(response);
        }
    }

    public void onSuccess(HttpResponse<T> response) {
        deliver(response);
    }

    public void handleFailure(HttpResponse response) {
        ToastUtils.showToast(response.getErrorMessage());
    }

    /**
     * From the worker thread: hands the failure to handleFailure on the main thread.
     */
    public void deliverFailure(HttpResponse response) {
        ThreadHelper.post(new FailureRunnable(response));
    }

    private final class FailureRunnable implements Runnable {
        private final HttpResponse response;

        FailureRunnable(HttpResponse response) {
            this.response = response;
        }

        @Override
        public void run() {
            // Checked when the runnable runs, not when it is posted, so a page that closed in
            // between gets nothing.
            if (isActive()) {
                handleFailure(response);
            }
        }
    }
}
