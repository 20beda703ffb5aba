package app.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ixvivel.face2.TestMyApplication;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.robolectric.annotation.Config;

import app.event.EventBus;
import app.callback.SuccessCallback;
import testing.AppTestCase;

public class SessionManagerTest extends AppTestCase {
    /** The app starting while the server fails its first config request. */
    public static class ConfigFailsOnceApp extends TestMyApplication {
        @Override
        protected void beforeStart() {
            server.failNext("/pub/Cfg2", -1);
        }
    }

    @Test
    public void configLoadedAtStartReleasesInit() {
        waitFor(() -> SessionManager.getInstance().isInitDone());
    }

    @Test
    @Config(application = ConfigFailsOnceApp.class)
    public void failedConfigLoadAtStartIsRetriedThenReleasesInit() {
        AtomicInteger released = new AtomicInteger();
        EventBus.getInstance().register(100, result -> released.incrementAndGet());
        waitFor(() -> released.get() == 1);
        assertTrue(SessionManager.getInstance().isInitDone());
        assertEquals(2, server.requests("/pub/Cfg2").size());
    }

    @Test
    public void paidActionLogsTheDeviceInByUuidFirst() {
        waitFor(() -> SessionManager.getInstance().isInitDone());
        AtomicReference<Boolean> result = new AtomicReference<>();
        SessionManager.getInstance().ensureLoggedIn(new SuccessCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean loggedIn) {
                result.set(loggedIn);
            }
        });
        waitFor(() -> result.get() != null && SessionManager.getInstance().getUserInfo() != null);
        int uid = SessionManager.getInstance().getUid();
        assertTrue(uid > 0);
        assertEquals(uid, server.uidByUuid(core.AppContext.getUuid()));
        assertNotNull(SessionManager.getInstance().getUserInfo());
    }
}
