/** Stand-in for MVPArms (no registry here serves it): keeps the app's live activities in order. */
package com.jess.arms.integration;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public final class AppManager implements Application.ActivityLifecycleCallbacks {
    private static volatile AppManager sAppManager;

    private final Application mApplication;
    private final List<Activity> mActivities = new ArrayList<>();

    public AppManager(Application application) {
        this.mApplication = application;
        application.registerActivityLifecycleCallbacks(this);
        sAppManager = this;
    }

    /** The one made by BaseApplication. */
    public static AppManager getAppManager() {
        if (sAppManager == null) {
            // MVPArms creates its AppManager on the first call instead of throwing. This stub has
            // one only after its constructor has run.
            throw new IllegalStateException("No AppManager: the Application must extend BaseApplication");
        }
        return sAppManager;
    }

    /** The activity created last that is not destroyed yet, or null. */
    @Nullable
    public synchronized Activity getTopActivity() {
        return mActivities.isEmpty() ? null : mActivities.get(mActivities.size() - 1);
    }

    /** A Snackbar on the top activity, or a Toast when there is no AppCompat activity. */
    public void showSnackbar(String message) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> showSnackbar(message));
            return;
        }
        Activity top = getTopActivity();
        if (top instanceof AppCompatActivity) {
            Snackbar.make(top.findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT).show();
        } else {
            // MVPArms logs a warning and shows nothing when there is no activity. This stub shows
            // a Toast instead, and also for a top activity that is not an AppCompatActivity.
            Toast.makeText(mApplication, message, Toast.LENGTH_SHORT).show();
        }
    }

    public void startActivity(Intent intent) {
        Activity top = getTopActivity();
        if (top == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mApplication.startActivity(intent);
        } else {
            top.startActivity(intent);
        }
    }

    public void startActivity(Class<?> activityClass) {
        startActivity(new Intent(mApplication, activityClass));
    }

    @Override
    public synchronized void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        mActivities.add(activity);
    }

    @Override
    public synchronized void onActivityDestroyed(Activity activity) {
        mActivities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
