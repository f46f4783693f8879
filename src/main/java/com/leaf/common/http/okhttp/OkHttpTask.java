package com.leaf.common.http.okhttp;

import com.leaf.common.http.BaseHttpTask;
import com.leaf.common.http.HttpRequest;
import com.squareup.okhttp.ao;
import com.squareup.okhttp.j;

public class OkHttpTask extends BaseHttpTask {

    /**
     * Public and mutable; cancelCall and readBody use whatever call is held at that moment.
     */
    public j call;


    public OkHttpTask(HttpRequest request, j call) {
        super(request);
        this.call = call;
        // A task is already prepared when createTask returns it.
        prepare();
    }

    @Override
    protected void cancelCall() {
        call.c();
    }

    @Override
    protected String readBody() throws Exception {
        ao response = call.a();
        String string = response.h().g();
        return string;
    }
}
