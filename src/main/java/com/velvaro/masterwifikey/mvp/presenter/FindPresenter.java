/*
 * Fragment-scoped presenter that only hands its injected model and view to BasePresenter, adding
 * no state or behaviour of its own.
 */
package com.velvaro.masterwifikey.mvp.presenter;

import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.mvp.BasePresenter;
import com.velvaro.masterwifikey.mvp.contract.FindContract;

import javax.inject.Inject;

/**
 * 发现
 */
@FragmentScope
public class FindPresenter extends BasePresenter<FindContract.Model, FindContract.View> {
    @Inject
    public FindPresenter(FindContract.Model model, FindContract.View rootView) {
        super(model, rootView);
    }
}
