/*
 * Empty MVP contract with no members beyond IView and IModel.
 */
package com.velvaro.masterwifikey.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

public interface SecurityCheckContract {

    interface View extends IView {
    }

    interface Model extends IModel {
    }
}
