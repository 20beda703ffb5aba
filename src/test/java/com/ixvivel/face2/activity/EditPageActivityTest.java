package com.ixvivel.face2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import androidx.core.content.FileProvider;

import com.ixvivel.face2.view.WatermarkAIView;
import com.ixvivel.face3.R;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import app.session.SessionManager;
import app.ui.dialog.ProgressDialogFragment;
import core.AppContext;
import core.AppUtils;
import core.Prefs;
import testing.AppTestCase;

/** The edit page's tools, result cache, failures, saving and leaving, against the stand-in server. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditPageActivityTest extends AppTestCase {
    private static final String TASK = "/user/RequestTask";

    /** One tool of each kind (the enhancements each have their own task), with the task it asks for. */
    private static final Object[][] TOOLS = {
            {R.id.constrain1, "change_age"}, {R.id.constrain36, "change_gender"},
            {R.id.constrain38, "trans_style2"}, {R.id.constrain8, "tm_beautifypic"},
            {R.id.constrain13, "tm_styleimage"}, {R.id.constrain18, "tm_lipstick"},
            {R.id.constrain24, "merge_face2"}, {R.id.constrain25, "merge_face2"},
            {R.id.constrain26, "to_cartoon"}, {R.id.constrain28, "bd_colorenhance"},
            {R.id.constrain29, "bd_dehaze"}, {R.id.constrain30, "bd_definitionenhance"},
            {R.id.constrain31, "bd_stretchrestore"}, {R.id.constrain32, "bd_imgscale"},
            {R.id.constrain33, "bd_contrastenhance"},
    };

    /** A dark, varied photo (so a watermark shows as a lighter patch). */
    private static Uri photo(String name, int base) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 90; y++) {
            for (int x = 0; x < 120; x++) {
                bitmap.setPixel(x, y, Color.rgb(base + x % 40, base / 2 + y % 50, 60 + (x + y) % 30));
            }
        }
        File file = new File(context().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return Uri.fromFile(file);
    }

    private static void becomeVip() {
        waitFor(() -> SessionManager.getInstance().isInitDone());
        AtomicBoolean done = new AtomicBoolean();
        SessionManager.getInstance().ensureLoggedIn(ok -> done.set(true));
        waitFor(done::get);
        server.setVip(SessionManager.getInstance().getUid(), true);
        SessionManager.getInstance().fetchUserInfo(ok -> { });
        waitFor(() -> SessionManager.getInstance().getLoginStatus());
    }

    /** Opens the page as the transition page does, with the photo uploaded. */
    private static EditPageActivity open() throws Exception {
        return open(photo("photo.jpg", 40));
    }

    private static EditPageActivity open(Uri photo) {
        waitFor(() -> SessionManager.getInstance().isInitDone()); // the launch page waits for it
        Prefs.putString("showAITip_OK", "1"); // the user confirmed the AI notice before
        Intent intent = new Intent(context(), EditPageActivity.class).setData(photo).putExtra("type", 0);
        EditPageActivity page = start(EditPageActivity.class, intent).get();
        waitFor(() -> page.imageUrl != null);
        return page;
    }

    private static void click(Activity page, int id) {
        page.findViewById(id).performClick();
    }

    private static Bitmap shown(EditPageActivity page) {
        ImageView pro = page.findViewById(R.id.pro);
        Drawable drawable = pro.getVisibility() == View.VISIBLE ? pro.getDrawable()
                : ((WatermarkAIView) page.findViewById(R.id.img_picture)).getDrawable();
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
    }

    private static List<File> jpegs(File dir, List<File> into) {
        File[] files = dir.listFiles();
        if (files != null) for (File file : files) {
            if (file.isDirectory()) jpegs(file, into);
            else if (file.getName().endsWith(".jpg")) into.add(file);
        }
        return into;
    }

    /** Mean channel difference between two images, the second scaled to the first. */
    private static int difference(Bitmap a, Bitmap b) {
        Bitmap scaled = Bitmap.createScaledBitmap(b, a.getWidth(), a.getHeight(), true);
        long sum = 0;
        int n = 0;
        for (int y = 2; y < a.getHeight(); y += 7) {
            for (int x = 2; x < a.getWidth(); x += 7, n++) {
                int p = a.getPixel(x, y);
                int q = scaled.getPixel(x, y);
                sum += Math.abs(Color.red(p) - Color.red(q)) + Math.abs(Color.green(p) - Color.green(q))
                        + Math.abs(Color.blue(p) - Color.blue(q));
            }
        }
        return (int) (sum / (3L * n));
    }

    /** True when the page shows, over the original, one of the result files made since before. */
    private static boolean showsNewResult(EditPageActivity page, List<File> before) {
        Bitmap shown = shown(page);
        if (shown == null || page.findViewById(R.id.img_original_image).getVisibility() == View.VISIBLE) return false;
        for (File file : jpegs(context().getCacheDir(), new ArrayList<>())) {
            Bitmap result = before.contains(file) ? null : BitmapFactory.decodeFile(file.getPath());
            if (result != null && difference(shown, result) < 8) return true;
        }
        return false;
    }

    /** Clicks a tool and waits until its task was asked for and its result is shown. */
    private static void useTool(EditPageActivity page, int id, String task) {
        List<File> before = jpegs(context().getCacheDir(), new ArrayList<>());
        int asked = server.requests(TASK).size();
        click(page, id);
        waitFor(() -> server.requests(TASK).size() == asked + 1 && showsNewResult(page, before));
        assertEquals(task, server.requests(TASK).get(asked).get("tasktype"));
    }

    private static Bitmap download(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return BitmapFactory.decodeStream(in);
        }
    }

    private static Dialog latestDialogWith(int viewId) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && dialog.findViewById(viewId) != null ? dialog : null;
    }

    /** The gallery folder the page saves to, emptied (Robolectric keeps it between tests). */
    private static void emptyMediaDir(Activity page) {
        ShadowEnvironment.addExternalDir("media");
        File[] files = page.getExternalMediaDirs()[0].listFiles();
        if (files != null) for (File file : files) file.delete();
    }

    private static File savedImage(Activity page) {
        File[] files = page.getExternalMediaDirs()[0].listFiles();
        return files == null || files.length == 0 ? null : files[0];
    }

    /** Mean brightness of a square of the image. */
    private static int brightness(Bitmap bitmap, int x0, int y0, int size) {
        long sum = 0;
        for (int y = y0; y < y0 + size; y++) {
            for (int x = x0; x < x0 + size; x++) {
                int p = bitmap.getPixel(x, y);
                sum += (Color.red(p) + Color.green(p) + Color.blue(p)) / 3;
            }
        }
        return (int) (sum / ((long) size * size));
    }

    @Test
    public void eachKindOfToolShowsItsResult() throws Exception {
        becomeVip();
        EditPageActivity page = open();
        for (Object[] tool : TOOLS) useTool(page, (Integer) tool[0], (String) tool[1]);

        // Face merge with a template the user picks from the gallery.
        shadowOf(page.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(page, R.id.constrain27);
        assertEquals(View.VISIBLE, page.findViewById(R.id.to_album).getVisibility());
        List<File> before = jpegs(context().getCacheDir(), new ArrayList<>());
        click(page, R.id.to_album);
        Intent pick = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo("template.jpg", 180)));
        waitFor(() -> server.requests(TASK).size() == TOOLS.length + 1 && showsNewResult(page, before));
        Map<String, String> merge = server.requests(TASK).get(TOOLS.length);
        assertEquals("merge_face2", merge.get("tasktype"));
        JSONObject params = new JSONObject(merge.get("taskparams"));
        assertEquals(page.mergeImageUrl, params.getJSONObject("image_target").getString("image"));
        assertEquals(page.imageUrl, params.getJSONObject("image_template").getString("image"));
        assertTrue(server.fileKeys().stream().anyMatch(page.mergeImageUrl::endsWith)); // uploaded too
    }

    @Test
    public void zombieMergeBlendsThePhotoWithItsTemplate() throws Exception {
        becomeVip();
        EditPageActivity page = open();
        useTool(page, R.id.constrain24, "merge_face2");
        JSONObject params = new JSONObject(server.requests(TASK).get(0).get("taskparams"));
        Bitmap expected = download(page.imageUrl).copy(Bitmap.Config.ARGB_8888, true);
        Bitmap template = Bitmap.createScaledBitmap(download(params.getJSONObject("image_target").getString("image")),
                expected.getWidth(), expected.getHeight(), true);
        for (int y = 0; y < expected.getHeight(); y++) {
            for (int x = 0; x < expected.getWidth(); x++) {
                int p = expected.getPixel(x, y);
                int t = template.getPixel(x, y);
                expected.setPixel(x, y, Color.rgb((Color.red(p) + Color.red(t)) / 2,
                        (Color.green(p) + Color.green(t)) / 2, (Color.blue(p) + Color.blue(t)) / 2));
            }
        }
        assertTrue(difference(shown(page), expected) < 8);
    }

    @Test
    public void resultAlreadyMadeIsShownFromTheCache() throws Exception {
        becomeVip();
        EditPageActivity page = open();
        useTool(page, R.id.constrain1, "change_age");
        Bitmap age = shown(page).copy(Bitmap.Config.ARGB_8888, false);
        useTool(page, R.id.constrain36, "change_gender");

        click(page, R.id.constrain1);
        waitFor(() -> shown(page) != null && difference(shown(page), age) < 8
                && page.findViewById(R.id.img_original_image).getVisibility() == View.GONE);
        assertEquals(2, server.requests(TASK).size());
    }

    @Test
    public void failedTaskShowsTheUnableToIdentifyDialog() throws Exception {
        becomeVip();
        EditPageActivity page = open();
        // The three result paths: a plain task, a face merge, an enhancement.
        for (int tool : new int[]{R.id.constrain1, R.id.constrain24, R.id.constrain28}) {
            server.failNext(TASK, 10007);
            int asked = server.requests(TASK).size();
            click(page, tool);
            waitFor(() -> server.requests(TASK).size() == asked + 1 && latestDialogWith(R.id.tv_sure) != null);
            latestDialogWith(R.id.tv_sure).dismiss();
        }

        // A face merge answered without its result: the server found no face in a plain photo.
        File plain = new File(context().getFilesDir(), "plain.jpg");
        writeJpeg(new FileOutputStream(plain));
        EditPageActivity blank = open(Uri.fromFile(plain));
        int asked = server.requests(TASK).size();
        click(blank, R.id.constrain24);
        waitFor(() -> server.requests(TASK).size() == asked + 1 && latestDialogWith(R.id.tv_sure) != null
                && blank.getSupportFragmentManager().findFragmentByTag("ProgressDialogFragment") == null);
    }

    @Test
    public void gifAndPanoramaPhotosOpen() throws Exception {
        // A GIF shows as its first frame; a panorama shows fewer than the 120 rows the label reads.
        for (String kind : new String[]{"gif", "png"}) {
            File file = new File(context().getFilesDir(), "photo." + kind);
            int width = kind.equals("gif") ? 120 : 1200;
            ImageIO.write(new BufferedImage(width, 60, BufferedImage.TYPE_INT_RGB), kind, file);
            EditPageActivity page = open(Uri.fromFile(file));
            waitFor(() -> shown(page) != null);
        }
    }

    @Test
    public void progressFillsWhileATaskRunsAndAnEarlyCloseIsHarmless() throws Exception {
        becomeVip();
        EditPageActivity page = open();
        synchronized (server) { // the server holds the task for half the 5 s the page allows it
            click(page, R.id.constrain1);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
            ProgressBar bar = page.getSupportFragmentManager()
                    .findFragmentByTag("ProgressDialogFragment").requireView().findViewById(R.id.progressBar);
            assertTrue(String.valueOf(bar.getProgress()), bar.getProgress() >= 40 && bar.getProgress() <= 60);
        }
        waitFor(() -> page.getSupportFragmentManager().findFragmentByTag("ProgressDialogFragment") == null);

        // Closed before the duration that it posts arrives.
        ProgressDialogFragment.showWithDuration(page, 5);
        ProgressDialogFragment.dismissProgress();
        idle();
    }

    /** The app's file provider, keeping each cursor that it hands out. */
    public static class KeptCursorsProvider extends FileProvider {
        static final List<Cursor> cursors = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            Cursor cursor = super.query(uri, projection, selection, args, order);
            cursors.add(cursor);
            return cursor;
        }
    }

    @Test
    public void readingThePhotosDetailsClosesItsCursor() throws Exception {
        KeptCursorsProvider.cursors.clear();
        ProviderInfo info = context().getPackageManager()
                .resolveContentProvider(AppUtils.fileProviderAuthority(), PackageManager.GET_META_DATA);
        Robolectric.buildContentProvider(KeptCursorsProvider.class).create(info);
        open(); // the compressed photo is a content: URI of this provider, which the upload reads
        assertFalse(KeptCursorsProvider.cursors.isEmpty());
        for (Cursor cursor : KeptCursorsProvider.cursors) assertTrue(cursor.isClosed());
    }

    @Test
    public void nonVipMeetsTheFreeChanceAndVipChecksFirst() throws Exception {
        // A user who has spent the free uses that the launch screen seeds.
        Prefs.putInt("free_uses", 0);
        EditPageActivity page = open();
        // Not VIP, not a huawei device, no review mode: a tool opens the VIP page and asks nothing.
        click(page, R.id.constrain1);
        waitForStart(page, VipCenterActivity.class);
        assertEquals(0, server.requests(TASK).size());

        // A huawei device gets one free chance.
        AppContext.manufacturer = "huawei";
        useTool(page, R.id.constrain1, "change_age");
        click(page, R.id.constrain36);
        waitForStart(page, VipCenterActivity.class);
        assertEquals(1, server.requests(TASK).size());

        // Review mode (is_sh) lets the free tools through, but not the VIP ones (4, 6, 31, 32).
        server.setConfig("is_sh", true);
        SessionManager.getInstance().loadConfig(); // read again, as at the app's next start
        waitFor(() -> SessionManager.getInstance().isFlagSet());
        useTool(page, R.id.constrain36, "change_gender");
        click(page, R.id.constrain26);
        waitForStart(page, VipCenterActivity.class);
        assertEquals(2, server.requests(TASK).size());
    }

    private static void waitForStart(Activity page, Class<?> type) {
        waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        assertEquals(type.getName(), nextStarted(page).getComponent().getClassName());
    }

    @Test
    public void savingWritesTheImageWatermarkedForNonVipCleanForVip() throws Exception {
        EditPageActivity page = open();
        emptyMediaDir(page);
        waitFor(() -> shown(page) != null);

        // Not VIP: the save button offers a menu; without the watermark goes through the VIP page.
        click(page, R.id.img_save);
        PopupWindow menu = shadowOf(page.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        menu.getContentView().findViewById(R.id.item2).performClick();
        waitForStart(page, VipCenterActivity.class);
        assertNull(savedImage(page));

        // With the watermark: the page as shown, the mark lighter than the dark photo under it.
        menu.getContentView().findViewById(R.id.item1).performClick();
        Bitmap marked = BitmapFactory.decodeFile(savedImage(page).getPath());
        View picture = page.findViewById(R.id.img_picture);
        assertEquals(picture.getWidth(), marked.getWidth());
        assertTrue(brightness(marked, 15, 15, 20) > brightness(marked, 140, 100, 20) + 50);

        // VIP: the save button saves the shown result itself, clean.
        becomeVip();
        savedImage(page).delete();
        useTool(page, R.id.constrain1, "change_age");
        click(page, R.id.img_save);
        Bitmap clean = BitmapFactory.decodeFile(savedImage(page).getPath());
        assertTrue(difference(clean, shown(page)) < 4);
        assertTrue(brightness(clean, 15, 15, 20) < 120);
    }

    @Test
    public void leavingAnEditedUnsavedPhotoAsksFirst() throws Exception {
        becomeVip();
        EditPageActivity unedited = open();
        click(unedited, R.id.img_back);
        assertTrue(unedited.isFinishing());
        assertNull(latestDialogWith(R.id.tv_exit));

        EditPageActivity page = open();
        emptyMediaDir(page);
        useTool(page, R.id.constrain1, "change_age");
        click(page, R.id.img_back);
        Dialog ask = latestDialogWith(R.id.tv_exit);
        assertNotNull(ask);
        assertFalse(page.isFinishing());
        ask.findViewById(R.id.tv_save).performClick(); // save, then leaving asks no more
        assertNotNull(savedImage(page));
        assertFalse(ask.isShowing());
        click(page, R.id.img_back);
        assertTrue(page.isFinishing());

        EditPageActivity again = open();
        useTool(again, R.id.constrain36, "change_gender");
        click(again, R.id.img_back);
        latestDialogWith(R.id.tv_exit).findViewById(R.id.tv_exit).performClick();
        assertTrue(again.isFinishing());
    }
}
