package com.leaf.component.api.token.request;

/**
 * Api token request, bound by ManagerModule.
 */
public class ApiTokenRequest {

    public ApiTokenRequest() {
    }
}
