/*
 * Fills in the shared toolbar of every activity once it starts. The activity's title goes into the
 * title view, and taps on the back view are routed to the activity's back handling. Activities
 * whose layout lacks either view are skipped for that part.
 */
package com.velvaro.masterwifikey.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.velvaro.masterwifikey.R;

/**
 * The screens' shared toolbar: the title is the activity's label and the back region closes it.
 */
public class ActivityLifecycleCallbacksImpl implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    /**
     * Runs on every start, not only the first, so a title changed while the activity was stopped
     * is shown again when it returns. The views are found by id, which works only once
     * setContentView has run, and onStart comes after onCreate.
     */
    @Override
    public void onActivityStarted(Activity activity) {
        TextView title = activity.findViewById(R.id.toolbar_title);
        if (title != null) {
            title.setText(activity.getTitle());
        }
        View back = activity.findViewById(R.id.toolbar_back);
        if (back != null) {
            // Re-registering on each start replaces the previous listener, so the handler is not
            // added twice.
            back.setOnClickListener(v -> activity.onBackPressed());
        }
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

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
