/*
 * Tracks the last started activity and gives a caller-supplied completion listener exactly one
 * onComplete call. onCreate registers this object for activity lifecycle callbacks and as a
 * process-lifecycle observer, then creates the AdState that the activity callbacks and the delayed
 * check both read. addAdCompleteListener stores the listener and schedules runOpenAdIfNoAd 100 ms
 * later. If no splash has been marked shown by then, execOpenAdListener fires the listener and
 * clears it. Foreground and background transitions are only logged here.
 */
package com.priratra.cnadlibs;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import core.AppUtils;

import listener.OpenAdCompleteListener;
import listener.OpenAdHost;

public class AdApplication extends Application
        implements Application.ActivityLifecycleCallbacks, LifecycleObserver, OpenAdHost {

    final String logTag = "AdApplication";

    protected Activity currentActivity;

    protected AdState adState;

    /**
     * Held until execOpenAdListener runs it. A second addAdCompleteListener call before then
     * replaces the first listener, which is dropped without being notified.
     */
    private OpenAdCompleteListener openAdListener;

    @Override
    public void addAdCompleteListener(OpenAdCompleteListener openAdListener) {
        AppUtils.logWithTag(logTag,"addAdCompleteListener");
        this.openAdListener = openAdListener;
        // The 100 ms delay gives a splash flow time to set splashShown before the listener is
        // released directly.
        AppUtils.postDelayed(100,this::runOpenAdIfNoAd);
    }

    /**
     * Splash bookkeeping shared by the activity callbacks and the delayed check. It is created in
     * onCreate, so it is null before that.
     */
    private class AdState {

        private boolean loading = false;

        private boolean loaded = false;

        private boolean splashShown = false;

        private long loadTimestamp = 0;

        public AdState() {}

    }

    private void runOpenAdIfNoAd() {
        AppUtils.logWithTag(logTag," addAdCompleteListener exec");
        //100ms 后仍没有广告时，直接执行广告回调
        if (!adState.splashShown) {
            AppUtils.logWithTag(logTag," no ad, direct exce IOpenAdCompleteListener");
            execOpenAdListener();
        }
    }

    /**
     * Calls onComplete at most once per stored listener. The field is cleared right after, so a
     * repeated call, or a call with no listener registered, returns without doing anything.
     */
    void execOpenAdListener() {
        AppUtils.logWithTag(logTag,"execOpenADListener start");
        if (openAdListener == null) {
            return;
        }
        AppUtils.logWithTag(logTag,"execOpenADListener run");

        openAdListener.onComplete();
        openAdListener = null;
    }

    @Override
    public void onActivityCreated(
            @NonNull Activity activity,
            @Nullable Bundle savedInstanceState) {
        AppUtils.logWithTag(logTag, activity + " Created");
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        AppUtils.logWithTag(logTag, "Destroyed");
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        AppUtils.logWithTag(logTag, "Paused");
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        AppUtils.logWithTag(logTag, "Resumed");
    }

    @Override
    public void onActivitySaveInstanceState(
            @NonNull Activity activity,
            @NonNull Bundle bundle) {}

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        AppUtils.logWithTag(logTag, activity + " Started");
        //开屏广告显示后，不再记录 Activity
        if (!adState.splashShown) {
            // Once splashShown is set, later activities no longer replace currentActivity, so it
            // keeps the last activity started before that point.
            currentActivity = activity;
        }
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        AppUtils.logWithTag(logTag, "Stopped");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.registerActivityLifecycleCallbacks(this);
        //监听应用前后台状态
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        // Activity callbacks read adState, but they only arrive after Application.onCreate has
        // returned. Creating it after registration therefore still comes before the first read.
        adState = new AdState();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    protected void onMoveToBackground() {
        AppUtils.logWithTag(logTag, "onMoveToBackground");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    protected void onMoveToForeground() {
        AppUtils.logWithTag(logTag, "onMoveToForeground");
    }
}
