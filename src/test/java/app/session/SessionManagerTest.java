package app.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;

import app.callback.SuccessCallback;
import testing.AppTestCase;

public class SessionManagerTest extends AppTestCase {
    @Test
    public void configLoadedAtStartReleasesInit() {
        waitFor(() -> SessionManager.getInstance().isInitDone());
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
