/*
 * Provides a transformer that moves the work to an io thread and delivers results on the main
 * thread. It can optionally show a loading view on subscribe and hide it when the stream finishes.
 */
package com.velvaro.masterwifikey.app.utils;

import com.jess.arms.mvp.IView;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 请求在 io 线程上执行，结果回到主线程；需要时订阅时显示加载、结束时隐藏。
 */
public class RxUtils {

    private RxUtils() {
    }

    public static <T> ObservableTransformer<T, T> applySchedulers(final IView view) {
        return applySchedulers(view, true);
    }

    public static <T> ObservableTransformer<T, T> applySchedulers(final IView view, final boolean isShowLoading) {
        // The first subscribeOn, the one closest to the source, makes the request run on io. The
        // later subscribeOn(mainThread) only affects doOnSubscribe, so showLoading runs on the
        // main thread.
        return observable -> observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    if (isShowLoading) view.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // doFinally runs after completion, an error or disposal, so the loading view
                    // is hidden in each case.
                    if (isShowLoading) view.hideLoading();
                });
    }
}
