package com.ixvivel.face2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.ixvivel.face2.view.IndicatorView;
import com.ixvivel.face3.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.Date;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.session.SessionManager;
import core.Prefs;
import testing.AppTestCase;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeActivityTest extends AppTestCase {

    private static HomeActivity startHome() {
        waitFor(() -> SessionManager.getInstance().isInitDone());
        return start(HomeActivity.class);
    }

    /** A small real JPEG, as a gallery app hands it back: a content uri. */
    private static Uri galleryPhoto() throws Exception {
        File file = new File(context().getCacheDir(), "face.jpg");
        writeJpeg(new FileOutputStream(file));
        return FileProvider.getUriForFile(context(), "com.ixvivel.face3.fileprovider", file);
    }

    private static void assertIsImage(Uri uri) throws Exception {
        try (InputStream in = context().getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            assertNotNull("not an image: " + uri, bitmap);
            assertEquals(60, bitmap.getWidth());
        }
    }

    private static String today() {
        Date date = new Date();
        return "" + date.getYear() + date.getMonth() + date.getDate();
    }

    @Test
    public void buttonsLeadWhereTheirHandlersSay() {
        HomeActivity home = startHome();

        home.findViewById(R.id.img_set).performClick();
        assertEquals(SettingActivity.class.getName(), waitStarted(home).getComponent().getClassName());

        home.findViewById(R.id.img_vip).performClick();
        assertEquals(VipCenterActivity.class.getName(), waitStarted(home).getComponent().getClassName());

        home.findViewById(R.id.btn_photo).performClick();
        assertEquals(Intent.ACTION_PICK, waitStartedForResult(home).getAction());

        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        home.findViewById(R.id.btn_camera).performClick();
        Intent capture = waitStartedForResult(home);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        assertNotNull(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
    }

    @Test
    public void indicatorDrawsTheBannersPageInRed() {
        HomeActivity home = startHome();
        ((ViewPager2) home.findViewById(R.id.viewPager)).setCurrentItem(1, false);
        idle();
        IndicatorView indicator = home.findViewById(R.id.indicatorView);
        View screen = indicator.getRootView(); // drawn as the window draws it
        Bitmap drawn = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(drawn));
        int[] at = new int[2];
        indicator.getChildAt(1).getLocationInWindow(at);
        View second = indicator.getChildAt(1);
        assertEquals(Color.RED, drawn.getPixel(at[0] + second.getWidth() / 2, at[1] + second.getHeight() / 2));
    }

    @Test
    public void galleryPhotoPassesTheTransitionPageToTheEditPage() throws Exception {
        HomeActivity home = startHome();
        home.findViewById(R.id.btn_photo).performClick();
        Intent pick = waitStartedForResult(home);

        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(galleryPhoto()));
        Intent transition = waitStarted(home);
        assertEquals(ExcessivePageActivity.class.getName(), transition.getComponent().getClassName());
        assertEquals(0, transition.getIntExtra("type", -1));
        assertIsImage(transition.getData());

        ExcessivePageActivity page = start(ExcessivePageActivity.class, transition).get();
        Intent edit = waitStarted(page);
        assertEquals(EditPageActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(transition.getData(), edit.getData());
        assertEquals(0, edit.getIntExtra("type", -1));
        assertTrue(page.isFinishing());

        // A photo that can't be decoded (of a format this phone lacks, say) passes on as it is.
        home.findViewById(R.id.btn_photo).performClick();
        pick = waitStartedForResult(home);
        File broken = new File(context().getCacheDir(), "broken.jpg");
        try (OutputStream out = new FileOutputStream(broken)) {
            out.write(new byte[]{1, 2, 3});
        }
        Uri brokenUri = FileProvider.getUriForFile(context(), "com.ixvivel.face3.fileprovider", broken);
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(brokenUri));
        assertEquals(brokenUri, waitStarted(home).getData());
    }

    @Test
    public void cameraPhotoReachesTheTransitionPage() throws Exception {
        HomeActivity home = startHome();
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        home.findViewById(R.id.btn_camera).performClick();
        Intent capture = waitStartedForResult(home);
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        writeJpeg(context().getContentResolver().openOutputStream(output));

        shadowOf(home).receiveResult(capture, Activity.RESULT_OK, null);
        Intent transition = waitStarted(home);
        assertEquals(ExcessivePageActivity.class.getName(), transition.getComponent().getClassName());
        assertIsImage(transition.getData());
    }

    /** The server names privacy version 3 from the start; the user consented before, to version 1. */
    public static class PrivacyRaisedApp extends com.ixvivel.face2.TestMyApplication {
        @Override
        protected void beforeStart() {
            server.setConfig("privacy_ver", "3");
            Prefs.putBoolean("mmkv_first_in", true);
        }
    }

    private static android.app.Dialog privacyPrompt() {
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.positiveButton) != null) return dialog;
        }
        return null;
    }

    @Test
    @Config(application = PrivacyRaisedApp.class)
    public void raisedPrivacyVersionIsOfferedUntilAccepted() {
        startHome();
        privacyPrompt().onBackPressed();
        assertNotNull("back does not answer it", privacyPrompt());
        privacyPrompt().findViewById(R.id.positiveButton).performClick();
        assertEquals(3, Prefs.getInt("privacy_agree_ver"));
        assertNull(privacyPrompt());

        start(HomeActivity.class);
        assertNull(privacyPrompt());
    }

    private static Fragment adOffer(HomeActivity home) {
        idle();
        return home.getSupportFragmentManager().findFragmentByTag("ConfirmDialogFragment");
    }

    @Test
    public void rewardAdIsOfferedOnceADayAndAWatchedAdMarksTheDay() {
        HomeActivity home = startHome();
        Fragment offer = adOffer(home);
        assertNotNull(offer);
        offer.requireView().findViewById(R.id.confirmButton).performClick();
        waitFor(() -> today().equals(Prefs.getString("isReceiveAd")));

        assertNull(adOffer(start(HomeActivity.class)));
    }

    @Test
    public void failedRewardAdSaysSoAndLeavesTheDayOpen() {
        HomeActivity home = startHome();
        TTAdSdk.failNextLoad(40001, "no fill");
        adOffer(home).requireView().findViewById(R.id.confirmButton).performClick();
        waitFor(() -> home.getString(R.string.ad_failed).equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotEquals(today(), Prefs.getString("isReceiveAd"));

        assertNotNull(adOffer(start(HomeActivity.class)));
    }

    @Test
    public void vipUserIsNotOfferedTheRewardAd() {
        waitFor(() -> SessionManager.getInstance().isInitDone());
        Boolean[] loggedIn = new Boolean[1];
        SessionManager.getInstance().ensureLoggedIn(value -> loggedIn[0] = value);
        waitFor(() -> loggedIn[0] != null);
        server.setVip(SessionManager.getInstance().getUid(), true);
        SessionManager.getInstance().fetchUserInfo(null);
        waitFor(() -> SessionManager.getInstance().getLoginStatus());

        assertNull(adOffer(start(HomeActivity.class)));
    }
}
