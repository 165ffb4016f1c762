/*
 * Generic reply wrapper: a response block with a code and message, plus typed data. getResponse
 * creates the block on first use, isSuccess compares its code to Api.RequestSuccess, and
 * customError builds a data-less reply with a given code and message.
 */
package com.velvaro.masterwifikey.mvp.model.entity;

import com.velvaro.masterwifikey.mvp.model.api.Api;

import java.io.Serializable;

public class BaseResponse<T> implements Serializable {
    private BaseResponseContent response;
    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public BaseResponseContent getResponse() {
        if (response == null) {
            response = new BaseResponseContent();
        }

        return response;
    }

    /**
     * Calling getResponse() first creates a block with code 0, so isSuccess then compares 0 to
     * Api.RequestSuccess instead of returning false for a missing block.
     */
    public boolean isSuccess() {
        // Success here is code 0. A reply without its response block is no success.
        return response != null && response.code == Api.RequestSuccess;
    }

    public static BaseResponse customError(String msg) {
        return customError(msg, -10000);
    }

    public static BaseResponse customError(String msg, int code) {
        BaseResponse response = new BaseResponse();
        response.getResponse().code = code;
        response.getResponse().msg = msg;
        return response;
    }

    public static class BaseResponseContent implements Serializable {
        private int code;
        private String msg;
    }
}
