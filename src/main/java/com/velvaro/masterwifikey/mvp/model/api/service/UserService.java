/*
 * Retrofit endpoints for the SMS login flow. Both POST calls send their parameters as a URL query
 * string through @QueryMap rather than as a body, and add the same fixed Accept header.
 */
package com.velvaro.masterwifikey.mvp.model.api.service;

import com.velvaro.masterwifikey.mvp.model.entity.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface UserService {

    /**
     * 通过 {@link Headers} 添加的请求头
     */
    String HEADER_API_VERSION = "Accept: application/vnd.github.v3+json";

    /**
     * 发送短信验证码
     *
     * @param params
     * @return
     */
    @Headers(HEADER_API_VERSION)
    @POST("/login/sendCode")
    Observable<BaseResponse> getSMSCode(@QueryMap Map params);

    /**
     * 短信验证码登录
     *
     * @param params
     * @return
     */
    @Headers(HEADER_API_VERSION)
    @POST("/login/login")
    Observable<BaseResponse> loginBySMSCode(@QueryMap Map params);
}
