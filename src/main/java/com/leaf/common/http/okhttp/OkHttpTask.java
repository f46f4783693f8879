/*
 * Binds an HttpRequest to an OkHttp Call. readBody runs that call synchronously on the current
 * thread and returns the body text, and cancelCall cancels the same call.
 */
package com.leaf.common.http.okhttp;

import com.leaf.common.http.BaseHttpTask;
import com.leaf.common.http.HttpRequest;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Response;

public class OkHttpTask extends BaseHttpTask {

    public Call call;


    public OkHttpTask(HttpRequest request, Call call) {
        super(request);
        this.call = call;
        prepare();
    }

    @Override
    protected void cancelCall() {
        call.cancel();
    }

    @Override
    protected String readBody() throws Exception {
        Response response = call.execute();
        return response.body().string();
    }
}
