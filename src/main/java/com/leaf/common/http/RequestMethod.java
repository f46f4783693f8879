package com.leaf.common.http;

/**
 * OkHttpExecutor.createTask sends Get and Delete params in the query, Post and Put params in the body.
 */
public enum RequestMethod {
    Get,
    Post,
    Put,
    Delete,
}
