/** Stand-in for update_app's UpdateCallback (no registry here serves update_app): parses the check's answer and hears the outcome. */
package com.vector.update_app;

public abstract class UpdateCallback {
    protected abstract UpdateAppBean parseJson(String json);

    protected abstract void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager);

    protected void noNewApp(String error) {
    }

    protected void onBefore() {
    }

    /** After the check's request answered, before parsing. */
    protected void onAfter() {
    }
}
