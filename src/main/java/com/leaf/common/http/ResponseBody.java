/*
 * Source of a response body, read out as text.
 */
package com.leaf.common.http;

public interface ResponseBody {
    String getBody();
}
