package com.leaf.common.http.okhttp;

import com.leaf.common.http.ResponseBody;
import com.squareup.okhttp.ao;

public class OkHttpResponseBody implements ResponseBody {

    private ao response;

    public OkHttpResponseBody(ao response) {
        this.response = response;
    }

    @Override
    public String getBody() {
        String string = null;
        // Any exception while reading is swallowed, and null is returned.
        try {
            string = response.h().g();
        } catch (Exception e) {
        }
        return string;
    }
}
