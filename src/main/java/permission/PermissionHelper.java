package permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.SparseArray;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permission requests with a one-shot answer: true when every requested permission is
 * granted. The host activity forwards onRequestPermissionsResult to {@link #onRequestResult}.
 * Storage permissions that the running Android version no longer grants (WRITE from 10, READ from
 * 13) are not asked for.
 */
public class PermissionHelper {

    public interface Callback {
        void onResult(Boolean granted);
    }

    private static final int BASE_REQUEST_CODE = 0x5A00;
    private static final SparseArray<Callback> pending = new SparseArray<>();
    private static int nextRequest = 0;

    public static void request(AppCompatActivity activity, String[] permissions, Callback callback) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (isObsolete(permission)) continue;
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onResult(true);
            return;
        }
        int requestCode = BASE_REQUEST_CODE + (nextRequest++ & 0xFF);
        pending.put(requestCode, callback);
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
    }

    /** True for a storage permission that the running Android version no longer grants. */
    public static boolean isObsolete(String permission) {
        if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
        }
        return Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission)
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }

    /** Read access to shared files, as the document picker needs. */
    public static void requestAccess(AppCompatActivity activity, Callback callback) {
        request(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, callback);
    }

    public static void onRequestResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        Callback callback = pending.get(requestCode);
        if (callback == null) return;
        pending.remove(requestCode);
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) granted = false;
        }
        callback.onResult(granted);
    }
}
