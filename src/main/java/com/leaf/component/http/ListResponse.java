/*
 * Holder for a list payload with a status flag. isStatusNone is true only when status is exactly
 * "n", and a null status gives false.
 */
package com.leaf.component.http;

import java.util.List;

/**
 * 列表相关数据解析
 */

public class ListResponse<T> {

    private String status;
    private List<T> list;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public boolean isStatusNone() {
        return "n".equals(status);
    }
}
