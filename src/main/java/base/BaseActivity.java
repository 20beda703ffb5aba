package base;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import app.event.EventListener;
import app.event.EventBus;
import app.files.FilePicker;
import app.files.FileResultCallback;
import app.ui.dialog.ToastUtils;
import app.ui.strings.ToastStrings;
import permission.PermissionHelper;

/**
 * Base of the app's activities: edge-to-edge window and status bar, toasts, app events (see
 * {@link EventBus}) and file picking through {@link FilePicker}.
 */
public class BaseActivity extends AppCompatActivity {
    private final FilePicker filePicker = new FilePicker();
    private final List<EventListener> eventCallbacks = new ArrayList<>();

    /** Lets the content draw behind a transparent status bar. */
    public void setupWindow() {
        Window window = getWindow();
        window.setStatusBarColor(Color.TRANSPARENT);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    /**
     * Draws behind the status bar, sizes statusBarView to the status bar height and uses dark
     * status bar icons when darkIcons is true, light ones otherwise.
     */
    public void applyStatusBar(boolean darkIcons, View statusBarView) {
        setupWindow();
        View decor = getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (darkIcons) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
        if (statusBarView != null) {
            ViewGroup.LayoutParams params = statusBarView.getLayoutParams();
            if (params != null) {
                params.height = getStatusBarHeight();
                statusBarView.setLayoutParams(params);
            }
        }
    }

    public void setupStatusBar(boolean darkIcons, View statusBarView) {
        applyStatusBar(darkIcons, statusBarView);
    }

    private int getStatusBarHeight() {
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
    }

    public void showMessage(String message) {
        ToastUtils.showToast(this, message);
    }

    public void showMessage(int messageRes) {
        ToastUtils.showToast(this, getString(messageRes));
    }

    public void showToast(String message) {
        showMessage(message);
    }

    public void showToast(int messageRes) {
        showMessage(messageRes);
    }

    public void showToastResource(int messageRes) {
        ToastUtils.showToastResource(this, messageRes);
    }

    public void showToastText(String message) {
        ToastUtils.showToastOnUiThread(this, message);
    }

    public void showSuccess() {
        ToastUtils.showToastResource(this, ToastStrings.success);
    }

    public void runOnUi(Runnable runnable) {
        runOnUiThread(runnable);
    }

    /** Calls callback once, at the next event eventId while this activity lives. */
    public void waitForResult(int eventId, EventListener callback) {
        EventListener[] holder = new EventListener[1];
        holder[0] = result -> {
            EventBus.getInstance().unregister(holder[0]);
            eventCallbacks.remove(holder[0]);
            callback.onEvent(result);
        };
        eventCallbacks.add(holder[0]);
        EventBus.getInstance().register(eventId, holder[0]);
    }

    /** Calls callback at every event eventId until this activity is destroyed. */
    public void registerCallback(int eventId, EventListener callback) {
        eventCallbacks.add(callback);
        EventBus.getInstance().register(eventId, callback);
    }

    /** Gallery pick of the given MIME type. */
    public void pickFile(String mime, FileResultCallback callback) {
        filePicker.pickImage(this, mime, callback);
    }

    /** Camera shot saved with the given extension. */
    public void takePhoto(String ext, FileResultCallback callback) {
        filePicker.takePhoto(this, ext, callback);
    }

    /** Front-camera shot saved with the given extension. */
    public void takeSelfie(String ext, FileResultCallback callback) {
        filePicker.takeSelfie(this, ext, callback);
    }

    public void pickMedia(String mime, FileResultCallback callback) {
        pickFile(mime, callback);
    }

    public void selectFiles(String mime, FileResultCallback callback) {
        filePicker.pickDocument(this, mime, callback);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        filePicker.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.onRequestResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        for (EventListener callback : eventCallbacks) {
            EventBus.getInstance().unregister(callback);
        }
        eventCallbacks.clear();
        super.onDestroy();
    }
}
