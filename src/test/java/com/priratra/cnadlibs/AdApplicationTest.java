package com.priratra.cnadlibs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = AdApplication.class)
public class AdApplicationTest {
    @Test
    public void openAdListenerRunsOnceWhenNoSplashStartsWithin100ms() {
        AdApplication app = (AdApplication) RuntimeEnvironment.getApplication();
        AtomicInteger calls = new AtomicInteger();
        app.addAdCompleteListener(calls::incrementAndGet);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(99));
        assertEquals(0, calls.get());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(1, calls.get());

        // a later end of the open ad finds the listener used up
        app.execOpenAdListener();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, calls.get());
    }
}
