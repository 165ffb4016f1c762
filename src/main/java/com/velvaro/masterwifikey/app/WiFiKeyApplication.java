package com.velvaro.masterwifikey.app;

import com.blankj.utilcode.util.Utils;
import com.jess.arms.base.BaseApplication;
import com.lzy.okgo.OkGo;

import org.litepal.LitePal;

import timber.log.Timber;

/**
 * The app's Application: MVPArms builds the AppComponent from {@link GlobalConfiguration}, then
 * the libraries the app uses and the screens' shared toolbar are started.
 */
public class WiFiKeyApplication extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        if (Timber.treeCount() == 0) {
            Timber.plant(new Timber.DebugTree());
        }
        LitePal.initialize(this);
        OkGo.getInstance().init(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacksImpl());
    }
}
