/*
 * Supplies MVPArms with the app's global network setting, namely the base URL that Retrofit uses
 * for the API interfaces. It adds no lifecycle hooks of its own.
 */
package com.velvaro.masterwifikey.app;

import android.content.Context;
import android.support.annotation.NonNull;

import com.jess.arms.base.delegate.AppLifecycles;
import com.jess.arms.di.module.GlobalConfigModule;
import com.jess.arms.integration.ConfigModule;
import com.velvaro.masterwifikey.mvp.model.api.Api;

import java.util.List;

/**
 * The app's configuration for MVPArms, named in the manifest's meta-data: the Retrofit base URL.
 */
public final class GlobalConfiguration implements ConfigModule {

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlobalConfigModule.Builder builder) {
        // Every relative Retrofit path is resolved against this domain.
        builder.baseurl(Api.APP_DOMAIN);
    }

    /**
     * Left empty, so no extra application lifecycle callbacks are added through this module.
     */
    @Override
    public void injectAppLifecycle(@NonNull Context context, @NonNull List<AppLifecycles> lifecycles) {
    }
}
