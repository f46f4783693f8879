/*
 * Plain payload with public fields: a redirect URI and a boolean force flag.
 */
package com.leaf.component.web.bridge.model;

public class AuthRequest {

    public String redirect_uri;
    /**
     * 强限authorization
     */
    public boolean force;

}
