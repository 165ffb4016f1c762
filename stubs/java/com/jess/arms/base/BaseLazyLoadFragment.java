/** Stand-in for MVPArms (no registry here serves it): loads its data the first time its view is visible. */
package com.jess.arms.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.jess.arms.mvp.IPresenter;

public abstract class BaseLazyLoadFragment<P extends IPresenter> extends BaseFragment<P> {
    private boolean mViewReady;
    private boolean mLoaded;

    /** Called once per view, after initData, as soon as the fragment is visible to the user. */
    protected abstract void lazyLoadData();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        tryLoad();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mViewReady = true;
        tryLoad();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mViewReady = false;
        mLoaded = false;
    }

    private void tryLoad() {
        if (mViewReady && !mLoaded && getUserVisibleHint()) {
            mLoaded = true;
            lazyLoadData();
        }
    }
}
