package app.session;

import android.net.Uri;

import app.callback.UploadCallback;
import app.files.FileInfo;
import app.files.FileUtils;
import core.AppUtils;
import storage.oss.OssUploader;

/**
 * Uploads one file to OSS (images/ folder) and reports its URL. The result and the failure are
 * delivered on the main thread; progress on the upload's own thread.
 */
public class FileUploader {
    private static final String FOLDER = "images/";
    private static FileUploader instance;

    public static FileUploader getInstance() {
        if (instance == null) instance = new FileUploader();
        return instance;
    }

    public void upload(Uri uri, UploadCallback callback) {
        FileInfo info = FileUtils.getFileInfo(uri);
        new OssUploader().upload(uri, FOLDER, info, toMainThread(callback));
    }

    /** Same as upload, through OssUploader.uploadAndStore. */
    public void uploadAlt(Uri uri, UploadCallback callback) {
        FileInfo info = FileUtils.getFileInfo(uri);
        new OssUploader().uploadAndStore(uri, FOLDER, info, toMainThread(callback));
    }

    private UploadCallback toMainThread(UploadCallback callback) {
        return new UploadCallback() {
            @Override
            public void onSuccess(String url) {
                AppUtils.post(() -> callback.onSuccess(url));
            }

            @Override
            public void onFailure(Object error) {
                AppUtils.post(() -> callback.onError(error));
            }

            @Override
            public void onProgress(float progress) {
                callback.onProgress(progress);
            }
        };
    }
}
