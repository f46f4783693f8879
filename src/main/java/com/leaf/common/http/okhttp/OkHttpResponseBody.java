/*
 * Wraps an OkHttp Response and reads its body as a string; any failure while reading is swallowed,
 * and getBody then returns null.
 */
package com.leaf.common.http.okhttp;

import com.leaf.common.http.ResponseBody;
import com.squareup.okhttp.Response;

public class OkHttpResponseBody implements ResponseBody {

    private Response response;

    public OkHttpResponseBody(Response response) {
        this.response = response;
    }

    @Override
    public String getBody() {
        String string = null;
        try {
            string = response.body().string();
        } catch (Exception e) {
        }
        return string;
    }
}
