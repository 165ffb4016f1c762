/*
 * Defines the MVP contract of the main screen, whose view exposes its activity and an update
 * check; the model adds nothing to IModel.
 */
package com.velvaro.masterwifikey.mvp.contract;

import android.support.v4.app.FragmentActivity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

public interface MainContract {

    interface View extends IView {
        /** 权限请求经由这个 activity */
        FragmentActivity getActivity();

        /** 检查新版本，有则提示更新 */
        void checkUpdate();
    }

    interface Model extends IModel {
    }
}
