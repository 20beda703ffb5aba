package com.ixvivel.face2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;

import com.ixvivel.face2.activity.HomeActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import core.Prefs;
import testing.AppTestCase;

/**
 * Starts the app as a phone does: MyApplication, then the launcher activity named by the
 * manifest's MAIN/LAUNCHER intent, on a phone where consent was given in an earlier run.
 */
@Config(application = AppStartTest.SecondRunApplication.class)
public class AppStartTest extends AppTestCase {

    /** The app on a phone whose storage holds the consent given in an earlier run. */
    public static class SecondRunApplication extends TestMyApplication {
        @Override
        protected void beforeStart() {
            Prefs.putBoolean("mmkv_first_in", true);
        }
    }

    @Test
    public void startReachesHomeScreen() throws Exception {
        Intent launcher = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        Class<? extends Activity> launchType =
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        Activity launch = start(launchType, launcher).get();
        waitFor(launch::isFinishing);

        Intent next = nextStarted(launch);
        Activity screen = start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).get();
        idle();
        assertFalse(screen.isFinishing());
        assertEquals(HomeActivity.class, screen.getClass());
        System.out.println("Reached screen: " + screen.getClass().getName());
    }
}
