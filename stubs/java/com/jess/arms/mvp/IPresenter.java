/** Stand-in for MVPArms (no registry here serves it): what BaseActivity/BaseFragment call on a presenter. */
package com.jess.arms.mvp;

public interface IPresenter {

    void onStart();

    void onDestroy();
}
