/*
 * Shared constants: the base request domain and the result code meaning success.
 */
package com.velvaro.masterwifikey.mvp.model.api;

public interface Api {

    String APP_DOMAIN = "https://shop.example";
    int RequestSuccess = 0;

}
