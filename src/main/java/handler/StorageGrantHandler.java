package handler;

import com.ixvivel.face2.activity.Home2Activity;

import java.util.List;

import permission.ListResultHandler;

/**
 * Passes the answer to the album button's storage request on to the second home screen.
 */
public final class StorageGrantHandler implements ListResultHandler {
    public final Home2Activity activity;

    public StorageGrantHandler(Home2Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(List<String> granted, boolean allGranted) {
        Home2Activity.dispatchStorageGranted(activity, granted, allGranted);
    }
}
