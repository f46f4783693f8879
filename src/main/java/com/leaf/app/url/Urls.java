/*
 * Two fixed base addresses; interface fields are implicitly public static final constants.
 */
package com.leaf.app.url;

/**
 * 所有URL
 */
public interface Urls {
    String apiUrl ="http://default.shop.example/shop/apiNew";
    String homeUrl = "http://default.shop.example/shop/wap/goods/home.html?source=app&device=Android";
}
