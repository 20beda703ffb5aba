package com.ixvivel.face2;

import testing.AppTestCase;

/**
 * MyApplication for tests: Robolectric keeps one class loader for many tests, so the app's static
 * state from an earlier test is cleared before MyApplication starts again, as on a new process.
 */
public class TestMyApplication extends MyApplication {
    @Override
    public void onCreate() {
        AppTestCase.resetStatics(this);
        beforeStart();
        super.onCreate();
        AppTestCase.afterStart();
    }

    /** Runs on the new stand-in server before the app starts: a test's application may set it up here. */
    protected void beforeStart() {
    }
}
