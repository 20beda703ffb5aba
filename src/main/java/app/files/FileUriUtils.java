/*
 * Turns a local File into a URI: a plain file URI on API 23 and below, and a FileProvider content
 * URI under the app's authority on newer releases.
 */
package app.files;

import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import core.AppContext;
import core.AppUtils;

import java.io.File;

public class FileUriUtils {

    public static Uri getUriForFile(File file) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M)
            return Uri.fromFile(file);
        return FileProvider.getUriForFile(AppContext.context, AppUtils.fileProviderAuthority(), file);
    }
}
