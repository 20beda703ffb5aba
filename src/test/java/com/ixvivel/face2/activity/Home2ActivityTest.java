package com.ixvivel.face2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.ixvivel.face3.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.session.SessionManager;
import testing.AppTestCase;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Home2ActivityTest extends AppTestCase {
    /** The style buttons with the mode each passes on. */
    private static final int[][] STYLES = {
            {R.id.to_old, 0}, {R.id.sex, 1}, {R.id.pastel, 2}, {R.id.beautiful, 3}, {R.id.wacky, 6}, {R.id.manga, 7},
    };

    private static Home2Activity startHome2() {
        waitFor(() -> SessionManager.getInstance().isInitDone());
        return start(Home2Activity.class);
    }

    /** The transition page was opened with a decodable photo and the given mode. */
    private static void assertTransition(Intent intent, int mode) throws Exception {
        assertEquals(ExcessivePageActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(mode, intent.getIntExtra("type", -1));
        try (InputStream in = context().getContentResolver().openInputStream(intent.getData())) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            assertNotNull(bitmap);
            assertEquals(60, bitmap.getWidth());
        }
    }

    /** Clicks a button of the photo-source chooser that the style buttons open. */
    private static void choose(int button) {
        idle();
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
    }

    @Test
    public void buttonsLeadWhereTheirHandlersSay() {
        Home2Activity home = startHome2();
        for (int id : new int[]{R.id.set, R.id.btnMine}) {
            home.findViewById(id).performClick();
            assertEquals(SettingActivity.class.getName(), waitStarted(home).getComponent().getClassName());
        }

        home.findViewById(R.id.vip).performClick();
        assertEquals(VipCenterActivity.class.getName(), waitStarted(home).getComponent().getClassName());

        home.findViewById(R.id.album).performClick();
        assertEquals(Intent.ACTION_PICK, waitStartedForResult(home).getAction());

        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        home.findViewById(R.id.camera).performClick();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, waitStartedForResult(home).getAction());
    }

    @Test
    public void eachStyleButtonTakesAGalleryPhotoToTheTransitionPageWithItsMode() throws Exception {
        File file = new File(context().getCacheDir(), "face.jpg");
        writeJpeg(new FileOutputStream(file));
        Uri photo = FileProvider.getUriForFile(context(), "com.ixvivel.face3.fileprovider", file);

        Home2Activity home = startHome2();
        for (int[] style : STYLES) {
            home.findViewById(style[0]).performClick();
            choose(R.id.select_to_album);
            Intent pick = waitStartedForResult(home);
            assertEquals(Intent.ACTION_PICK, pick.getAction());

            shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
            assertTransition(waitStarted(home), style[1]);
        }
    }

    @Test
    public void styleButtonTakesACameraPhotoToTheTransitionPageWithItsMode() throws Exception {
        Home2Activity home = startHome2();
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        home.findViewById(R.id.manga).performClick();
        choose(R.id.to_camera);
        Intent capture = waitStartedForResult(home);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        writeJpeg(context().getContentResolver().openOutputStream(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)));

        shadowOf(home).receiveResult(capture, Activity.RESULT_OK, null);
        assertTransition(waitStarted(home), 7);
    }
}
