package com.velvaro.masterwifikey.mvp.model.entity;

/**
 * One entry of the short-url answer.
 */
public class ShortUrl {

    private String url_short;

    public String getUrl_short() {
        return url_short == null ? "" : url_short;
    }
}
