package app.session;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * The activity the user is on, for dialogs opened from non-UI code (SessionManager's account
 * switch). Kept current once register is called with the Application.
 */
public class ActivityHolder implements Application.ActivityLifecycleCallbacks {
    private static ActivityHolder instance;
    public Activity activity;

    public static ActivityHolder getInstance() {
        if (instance == null) instance = new ActivityHolder();
        return instance;
    }

    public void register(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        this.activity = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        this.activity = activity;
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
        if (this.activity == activity) this.activity = null;
    }
}
