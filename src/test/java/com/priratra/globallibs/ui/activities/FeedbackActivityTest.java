package com.priratra.globallibs.ui.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvivel.face3.R;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import app.session.SessionManager;
import testing.AppTestCase;

public class FeedbackActivityTest extends AppTestCase {
    private FeedbackActivity open() {
        waitFor(() -> SessionManager.getInstance().isInitDone());
        return start(FeedbackActivity.class);
    }

    private static void fill(Activity activity, String content, String contact) {
        ((TextView) activity.findViewById(R.id.contentInput)).setText(content);
        ((TextView) activity.findViewById(R.id.contactInput)).setText(contact);
        activity.findViewById(R.id.submitButton).performClick();
    }

    @Test
    public void textContactAndPickedImagesAreSent() throws Exception {
        FeedbackActivity activity = open();
        byte[] photo = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9};
        File file = new File(activity.getCacheDir(), "photo.jpg");
        Files.write(file.toPath(), photo);

        // the "+" cell opens the document picker, which hands back the photo
        RecyclerView list = activity.findViewById(R.id.imageList);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 300);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent picker = nextStarted(activity);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));

        fill(activity, "The filter is slow", "me@mail.example");
        waitFor(activity::isFinishing);
        assertEquals(context().getString(R.string.success), ShadowToast.getTextOfLatestToast());

        List<String> keys = server.fileKeys();
        assertEquals(1, keys.size());
        assertArrayEquals(photo, server.file(keys.get(0)));
        Map<String, String> sent = server.feedback().get(0);
        assertEquals("me@mail.example", sent.get("contact"));
        assertTrue(sent.get("content"), sent.get("content").startsWith("The filter is slow\n[IMG]http://"));
        assertTrue(sent.get("content"), sent.get("content").endsWith("/" + keys.get(0) + "[/IMG]"));
    }

    @Test
    public void missingOrMalformedFieldsAreRefusedWithTheirMessage() {
        FeedbackActivity activity = open();
        fill(activity, "", "me@mail.example");
        assertEquals(context().getString(R.string.fillAllFieldsText), ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        fill(activity, "The filter is slow", "");
        assertEquals(context().getString(R.string.fillAllFieldsText), ShadowToast.getTextOfLatestToast());
        fill(activity, "The filter is slow", "me@mail");
        assertEquals(context().getString(R.string.invalidEmailText), ShadowToast.getTextOfLatestToast());
        idle();
        assertFalse(activity.isFinishing());
        assertTrue(server.requests("/user/Feedback").isEmpty());
    }
}
