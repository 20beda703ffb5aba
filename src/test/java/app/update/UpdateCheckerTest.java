package app.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.ixvivel.face2.TestMyApplication;
import com.ixvivel.face2.activity.HomeActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import app.session.SessionManager;
import testing.AppTestCase;

public class UpdateCheckerTest extends AppTestCase {
    private static final String APK = "http://127.0.0.1/face.apk";

    /** The app (version 1) starting while the server's config names version 2. */
    public static class NewerVersionApp extends TestMyApplication {
        int versionCode() {
            return 2;
        }

        @Override
        protected void beforeStart() {
            server.setNewVersion(versionCode(), versionCode() + ".0", APK);
        }
    }

    public static class SameVersionApp extends NewerVersionApp {
        @Override
        int versionCode() {
            return 1;
        }
    }

    private static HomeActivity openHome() {
        waitFor(() -> SessionManager.getInstance().isInitDone());
        return start(HomeActivity.class);
    }

    @Test
    @Config(application = NewerVersionApp.class)
    public void homeOffersTheNewerVersionAndItsButtonOpensTheDownload() {
        HomeActivity home = openHome();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertTrue(shadowOf(dialog).getMessage().toString().contains("2.0"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent download = nextStarted(home);
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(APK, download.getDataString());
    }

    @Test
    @Config(application = SameVersionApp.class)
    public void homeOffersNothingWhenTheConfigNamesTheAppsOwnVersion() {
        openHome();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
