/*
 * Callback base for a request: onSuccess must be implemented, while onStart and onResult default
 * to no-ops.
 */
package com.leaf.component.http;

import com.leaf.common.http.HttpResponse;

public abstract class ResponseCallback<T> {


    public void onStart() {
    }

    public abstract void onSuccess(T result);

    public void onResult(HttpResponse response) {
    }

}
