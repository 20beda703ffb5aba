package request;

import android.app.Activity;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import permission.ListResultHandler;
import permission.PermissionHelper;

/**
 * Builds one runtime permission request: with(activity).permission(...).request(handler). The
 * handler gets the granted permissions and whether all of them were granted; when nothing asked
 * for is granted it is not called. Storage permissions that the running Android version no
 * longer grants (PermissionHelper.isObsolete) are not asked for and count as granted.
 */
public final class PermissionRequester {
    private static final AtomicInteger nextKey = new AtomicInteger();

    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();

    private PermissionRequester(Activity activity) {
        this.activity = activity;
    }

    public static PermissionRequester with(Activity activity) {
        return new PermissionRequester(activity);
    }

    public PermissionRequester permission(String... names) {
        permissions.addAll(Arrays.asList(names));
        return this;
    }

    /**
     * The activity must be a ComponentActivity (every BaseActivity is). The answer arrives through
     * its ActivityResultRegistry, which the activity's onRequestPermissionsResult feeds; already
     * granted permissions are answered without a prompt.
     */
    public void request(ListResultHandler handler) {
        final List<String> granted = new ArrayList<>();
        final List<String> asked = new ArrayList<>();
        for (String name : permissions) {
            if (granted.contains(name) || asked.contains(name)) {
                continue;
            }
            if (PermissionHelper.isObsolete(name)) {
                granted.add(name);
            } else {
                asked.add(name);
            }
        }
        if (asked.isEmpty()) {
            handler.onResult(granted, true);
            return;
        }

        ComponentActivity host = (ComponentActivity) activity;
        final List<ActivityResultLauncher<String[]>> launcher = new ArrayList<>(1);
        launcher.add(host.getActivityResultRegistry().register(
                "request.PermissionRequester#" + nextKey.getAndIncrement(),
                new ActivityResultContracts.RequestMultiplePermissions(),
                (result) -> {
                    launcher.get(0).unregister();
                    onPermissionResult(asked, granted, result, handler);
                }));
        launcher.get(0).launch(asked.toArray(new String[0]));
    }

    private static void onPermissionResult(List<String> asked, List<String> granted,
            Map<String, Boolean> result, ListResultHandler handler) {
        boolean allGranted = true;
        boolean anyAskedGranted = false;
        for (String name : asked) {
            if (Boolean.TRUE.equals(result.get(name))) {
                granted.add(name);
                anyAskedGranted = true;
            } else {
                allGranted = false;
            }
        }
        if (!anyAskedGranted) {
            return;
        }
        handler.onResult(granted, allGranted);
    }
}
