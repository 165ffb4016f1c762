/*
 * Fragment-scoped presenter that passes its model and view to BasePresenter and adds no behavior
 * of its own.
 */
package com.velvaro.masterwifikey.mvp.presenter;

import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.mvp.BasePresenter;
import com.velvaro.masterwifikey.mvp.contract.MeContract;

import javax.inject.Inject;

/**
 * <pre>
 *     desc   : MePresenter
 * </pre>
 */
@FragmentScope
public class MePresenter extends BasePresenter<MeContract.Model, MeContract.View> {
    @Inject
    public MePresenter(MeContract.Model model, MeContract.View view) {
        super(model, view);
    }

}
