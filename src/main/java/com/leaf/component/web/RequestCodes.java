/*
 * Request codes for activities started for a result; each value differs so result handlers can
 * tell album, camera, scan and login replies apart.
 */
package com.leaf.component.web;

public interface RequestCodes {
    public final static int requestCodeAlbum = 101;
    public final static int requestCodeCamera = 102;
    public final static int requestCodeScan = 103;
    public final static int requestCodeLogin = 104;
}
