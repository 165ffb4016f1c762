/*
 * Defines the MVP contract of SMS login: for a phone number and a unionid, the model sends a code
 * and logs in with it, and each answer comes wrapped in BaseResponse.
 */
package com.velvaro.masterwifikey.mvp.contract;

import android.support.v4.app.FragmentActivity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.velvaro.masterwifikey.mvp.model.entity.BaseResponse;

import io.reactivex.Observable;

public interface UserContract {

    interface View extends IView {
        FragmentActivity getActivity();
    }

    interface Model extends IModel {
        /** 发送短信验证码，data 为是否成功 */
        Observable<BaseResponse<Boolean>> getSMSCode(String phone, String unionid);

        /** 短信验证码登录，data 为是否成功 */
        Observable<BaseResponse<Boolean>> loginBySMSCode(String phone, String code, String unionid);
    }
}
