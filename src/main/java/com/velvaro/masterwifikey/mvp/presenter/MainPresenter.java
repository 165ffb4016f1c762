/*
 * Asks the view to check for an update once, when the activity's lifecycle reaches ON_CREATE.
 */
package com.velvaro.masterwifikey.mvp.presenter;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.OnLifecycleEvent;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.velvaro.masterwifikey.mvp.contract.MainContract;

import javax.inject.Inject;

/**
 * 主界面：打开时检查一次更新。
 */
@ActivityScope
public class MainPresenter extends BasePresenter<MainContract.Model, MainContract.View> {

    @Inject
    public MainPresenter(MainContract.Model model, MainContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Runs only if this presenter is registered as an observer of the view's lifecycle, which
     * BasePresenter is expected to do.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate() {
        mRootView.checkUpdate();
    }
}
