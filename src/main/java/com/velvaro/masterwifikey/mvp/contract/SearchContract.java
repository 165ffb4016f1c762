/*
 * Defines the MVP contract of the search screen, whose model fetches keyword suggestions for a
 * query string q as an Observable.
 */
package com.velvaro.masterwifikey.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.velvaro.masterwifikey.mvp.model.entity.AssociationKeyword;

import io.reactivex.Observable;

public interface SearchContract {

    interface View extends IView {
    }

    interface Model extends IModel {
        Observable<AssociationKeyword> getAssociationKeyword(String q);
    }
}
