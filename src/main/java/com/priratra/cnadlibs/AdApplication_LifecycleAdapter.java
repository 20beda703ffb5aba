/*
 * Forwards process lifecycle events to AdApplication: ON_START goes to onMoveToForeground and
 * ON_STOP goes to onMoveToBackground, and every other event is ignored.
 */
package com.priratra.cnadlibs;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AdApplication_LifecycleAdapter implements GeneratedAdapter {
    final AdApplication app;

    AdApplication_LifecycleAdapter(AdApplication adApplication) {
        this.app = adApplication;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // No handler listens for every event, so the catch-all pass does nothing.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            // When a logger is supplied it must approve the call, which lets it stop the same
            // method running twice for one event.
            if (!hasLogger || logger.approveCall("onMoveToForeground", 1)) {
                this.app.onMoveToForeground();
            }
        } else if (event == Lifecycle.Event.ON_STOP && (!hasLogger || logger.approveCall("onMoveToBackground", 1))) {
            this.app.onMoveToBackground();
        }
    }
}
