/** Stand-in for MVPArms (no registry here serves it): app-wide helpers. */
package com.jess.arms.utils;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.jess.arms.base.App;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;

public final class ArmsUtils {

    private ArmsUtils() {
    }

    @NonNull
    public static AppComponent obtainAppComponentFromContext(@NonNull Context context) {
        Context application = Preconditions.checkNotNull(context, "context cannot be null").getApplicationContext();
        if (!(application instanceof App)) {
            throw new IllegalStateException(application.getClass().getName() + " must implement " + App.class.getName());
        }
        return ((App) application).getAppComponent();
    }

    /** On the top activity as a Snackbar (a Toast when there is none); any thread. */
    public static void snackbarText(String text) {
        AppManager.getAppManager().showSnackbar(text);
    }

    /** From the top activity, or as a new task from the Application when there is none. */
    public static void startActivity(Intent intent) {
        AppManager.getAppManager().startActivity(intent);
    }

    public static void startActivity(Class<?> activityClass) {
        AppManager.getAppManager().startActivity(activityClass);
    }
}
