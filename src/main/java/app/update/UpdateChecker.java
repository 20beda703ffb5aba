package app.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

import com.ixvivel.face3.R;

/** Offers a newer app version: a dialog whose update button opens the download link. */
public class UpdateChecker {
    private static UpdateChecker instance;

    public static UpdateChecker getInstance() {
        if (instance == null) instance = new UpdateChecker();
        return instance;
    }

    /** title may be null, then a default title is shown. */
    public void show(Activity activity, String versionName, String downloadUrl, String title) {
        new AlertDialog.Builder(activity)
                .setTitle(title != null ? title : activity.getString(R.string.update_title))
                .setMessage(activity.getString(R.string.update_message, versionName))
                .setPositiveButton(R.string.update_now, (dialog, which) ->
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl))))
                .setNegativeButton(R.string.update_later, null)
                .show();
    }
}
