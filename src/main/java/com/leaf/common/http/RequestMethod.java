package com.leaf.common.http;

/**
 * OkHttpExecutor.createTask has branches only for Get and Post.
 */
public enum RequestMethod {
    Get,
    Post,
    Put,
    Delete,
}
