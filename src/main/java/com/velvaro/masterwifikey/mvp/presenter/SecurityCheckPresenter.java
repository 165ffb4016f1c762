/*
 * Presenter for the security-check screen that only passes its model and view to BasePresenter and
 * adds no behavior of its own.
 */
package com.velvaro.masterwifikey.mvp.presenter;

import com.jess.arms.mvp.BasePresenter;
import com.velvaro.masterwifikey.mvp.contract.SecurityCheckContract;

import javax.inject.Inject;

public class SecurityCheckPresenter extends BasePresenter<SecurityCheckContract.Model, SecurityCheckContract.View> {

    @Inject
    public SecurityCheckPresenter(SecurityCheckContract.Model model, SecurityCheckContract.View rootView) {
        super(model, rootView);
    }


}
