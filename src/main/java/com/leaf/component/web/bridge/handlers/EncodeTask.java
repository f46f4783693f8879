/*
 * Background task that reads the file at content through ImageUtils.encodeFileToBase64 and, in
 * deliver, sends the text to the page as a success result through the owning ImageHandler's
 * callback.
 */
package com.leaf.component.web.bridge.handlers;

import com.leaf.component.callback.CallableCallback;
import com.leaf.component.helper.ImageUtils;
import com.leaf.component.web.WebHost;
import com.leaf.component.web.request.JsResult;

class EncodeTask extends CallableCallback {
    final ImageHandler owner;
    final String content;
    final WebHost bridge;

    EncodeTask(ImageHandler handler, String content, WebHost webDelegate) {
        owner = handler;
        this.content = content;
        bridge = webDelegate;
    }

    @Override
    public Object request() throws Exception {
        return encodeFile();
    }

    @Override
    public void deliver(Object data) {
        deliverResult((String) data);
    }


    public String encodeFile() throws Exception {
        return ImageUtils.encodeFileToBase64(content);

    }

    public void deliverResult(String encodedImage) {
        // A null encoding sends nothing, so the page gets no callback at all rather than a
        // failure.
        if (encodedImage != null) {
            owner.invokeCallback(bridge, JsResult.success(encodedImage));
        }

    }
}
