/*
 * Chooses how OkHttpExecutor encodes Post and Put params: as form fields, a JSON body, or
 * multipart parts.
 */
package com.leaf.common.http;

public enum ParamType {
    normal,
    json,
    file;
}
