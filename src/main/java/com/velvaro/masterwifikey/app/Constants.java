package com.velvaro.masterwifikey.app;

import com.velvaro.masterwifikey.mvp.model.api.Api;

public class Constants {

    /**
     * 淘宝搜索联想词, answers {"result":[["keyword","count"],...]} for ?code=utf-8&q=...
     */
    public static final String URL_ASSOCIATION_KEY_WORD = "https://suggest.taobao.com/sug";

    /**
     * 热门搜索词, answers {"querys":[...]}
     */
    public static final String URL_HOT_KEY_WORD = Api.APP_DOMAIN + "/api/getHotKeyword";

    /**
     * 新浪短链接, the encoded long url is appended; answers [{"url_short":...,"url_long":...}]
     */
    public static final String URL_SHORT_URL = "https://api.t.sina.com.cn/short_url/shorten.json?source=YOUR_SINA_APP_KEY&url_long=";
}
