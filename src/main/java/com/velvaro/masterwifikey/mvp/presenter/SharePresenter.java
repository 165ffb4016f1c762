/*
 * Presenter for the share screen that only hands its model and view to BasePresenter and adds no
 * methods of its own.
 */
package com.velvaro.masterwifikey.mvp.presenter;

import com.jess.arms.mvp.BasePresenter;
import com.velvaro.masterwifikey.mvp.contract.ShareContract;

import javax.inject.Inject;

public class SharePresenter extends BasePresenter<ShareContract.Model, ShareContract.View> {

    @Inject
    public SharePresenter(ShareContract.Model model, ShareContract.View rootView) {
        super(model, rootView);
    }

}
