/*
 * One HTTP request treated as a task: it exposes its request, runs synchronously to return the
 * body text, and reports an integer status.
 */
package com.leaf.common.http;

import com.leaf.common.task.TaskBase;

public interface HttpTask extends TaskBase {

    int STATUS_IDLE = 0;
    int STATUS_PENDING = 1;
    int STATUS_FINISHED = 3;
    int STATUS_CANCELLED = 4;

    HttpRequest getRequest();

    /**
     * 执行网络请求。
     *
     * @return 请求结果。
     */
    String execute() throws Exception;

    /**
     * @return 当前状态。
     */
    public int getStatus();
}
