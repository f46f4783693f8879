package com.leaf.component.helper;

import com.leaf.common.exception.NetworkNotAvailableException;
import com.leaf.common.task.HttpConfigs;
import com.leaf.common.http.HttpResponse;
import com.leaf.common.http.HttpTask;
import com.leaf.common.http.RequestExecutor;
import com.leaf.component.http.HttpRequest;
import com.leaf.component.http.ParamsConverter;
import com.leaf.component.http.RequestBuilder;

public class HttpRequestHelper {
    /**
     * Taken once when the class loads, so CDIHelper must already be injected.
     */
    static RequestExecutor httpScheduler = CDIHelper.getInstance().httpScheduler;

    /**
     * 使用Http请求来获取Pojo对象(同步)
     *
     * @param builder {@link RequestBuilder}
     * @param object  请求参数
     * @param <T>     需要的对象
     * @return 请求结果
     */
    public static <T> HttpResponse<T> requestWithData(RequestBuilder builder, Object object) {
        // Same as requestWithDataAndCallback with a null converter.
        return requestWithDataAndCallback(builder, object, null);
    }

    /**
     * 使用Http请求来获取对象(同步)
     *
     * @param builder   {@link RequestBuilder}
     * @param object    请求参数
     * @param converter 数据转换
     * @param <T>       需要的对象
     * @return 请求结果
     */
    public static <T> HttpResponse<T> requestWithDataAndCallback(RequestBuilder builder, Object object, ParamsConverter converter) {
        // Synchronous: the calling thread waits for the response.
        return executeRequest(HttpRequest.create(builder).setBody(object).setConverter(converter));
    }

    /**
     * 使用Http请求来获取Pojo对象(同步)
     *
     * @param builder   {@link RequestBuilder}
     * @param converter 数据转换
     * @param <T>       需要的对象
     * @return 请求结果
     */
    public static <T> HttpResponse<T> requestWithCallback(RequestBuilder builder, ParamsConverter converter) {
        return executeRequest(HttpRequest.create(builder).setConverter(converter));
    }

    public static <T> HttpResponse<T> executeRequest(HttpRequest request) {
        // Checked before any task is created, so nothing is queued while the network is
        // unavailable.
        if (!AppHelper.isNetworkAvailable()) {
            throw new NetworkNotAvailableException();
        }

        HttpTask task = httpScheduler.createTask(request);
        // Tag and group come from the current HttpConfigs config at call time, not from the
        // request.
        HttpConfigs.HttpConfig config = HttpConfigs.getConfig();

        return httpScheduler.executeTagged(task, config.group, config.tag);
    }

    /**
     * 在后台线程执行 {@link DeferredTask}
     *
     * @param group 任务分组
     */
    public static void runInBackground(String group) {
        // Starts a new plain thread on each call, outside httpScheduler. No handle is returned, so
        // the caller cannot wait for it or cancel it.
        new Thread(new DeferredTask(group)).start();
    }

}
