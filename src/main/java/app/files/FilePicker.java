/*
 * Launches the gallery, rear or front camera, or the document picker after a permission check,
 * then turns the activity result into a list of FileInfo for one stored callback. Each public
 * method asks PermissionHelper for access, and the answer reaches a launch method. That method
 * either reports null at once, or stores the callback and starts an activity with request code
 * 11007, 11005 or 11002. The hosting activity must forward its onActivityResult here. Camera shots
 * are read back from cameraUri, which is set before launch, and gallery and camera images pass
 * through ImageCompressor before the callback sees them.
 */
package app.files;

import android.Manifest;
import android.content.ClipData;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import core.AppUtils;
import permission.PermissionHelper;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FilePicker {

    /**
     * Replaced on each launch, so the result of an earlier launch that is still pending is
     * delivered to the newer callback.
     */
    private FileResultCallback callback;
    final String[] cameraPermissions = new String[]{Manifest.permission.CAMERA};
    final String[] storagePermissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Output location handed to the camera app; extractUris reads it for request 11005 because the
     * photo is written there rather than returned in the intent.
     */
    Uri cameraUri;

    private File createImageFile(AppCompatActivity act, String ext) throws IOException {
        // Timestamp down to the second; createTempFile adds random characters, so two shots in the
        // same second still get distinct files.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        // App-specific external pictures directory; if it is null, createTempFile falls back to
        // the system temp directory.
        File storageDir = act.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return File.createTempFile(imageFileName, "." + ext, storageDir);
    }

    /**
     * Returns null when the result intent, or its single URI, is missing, and onActivityResult
     * then reports null. A multi-selection arrives as ClipData, and each item becomes one
     * FileInfo.
     */
    private List<FileInfo> extractUris(Intent data, int requestCode) {
        List<FileInfo> urisList = new ArrayList<>();
        Uri returnUri;
        // Camera results ignore the intent and use the URI of the file created before launch.
        if (requestCode == 11005)
            returnUri = cameraUri;
        else {
            if (data == null)
                return null;
            // ClipData is checked before getData because a multi-select result carries its items
            // there.
            ClipData clipData = data.getClipData();
            if (clipData != null) {
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    urisList.add(FileUtils.getFileInfo(clipData.getItemAt(i).getUri()));
                }
                return urisList;
            }
            returnUri = data.getData();
            if (returnUri == null)
                return null;
        }
        urisList.add(FileUtils.getFileInfo(returnUri));
        return urisList;
    }

    /**
     * On denial the callback is answered with null at once and nothing is started; otherwise the
     * callback is kept for onActivityResult.
     */
    private void launchGallery(FileResultCallback cb, String mime, AppCompatActivity act, boolean granted) {
        if (!granted) {
            cb.onResult(null);
            return;
        }
        this.callback = cb;
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, mime);
        act.startActivityForResult(intent, 11007);
    }

    private void launchCamera(FileResultCallback cb, AppCompatActivity act, String ext, boolean granted) {
        if (!granted) {
            cb.onResult(null);
            return;
        }
        this.callback = cb;
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Cleared first so that, if file creation throws, no URI from an earlier shot is reused;
        // the camera is then launched without an output extra.
        cameraUri = null;
        try {
            File file = createImageFile(act, ext);
            cameraUri = FileProvider.getUriForFile(act, AppUtils.fileProviderAuthority(), file);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        act.startActivityForResult(takePictureIntent, 11005);
    }

    private void launchDocumentPicker(FileResultCallback cb, String mime, AppCompatActivity act, boolean granted) {
        if (!granted) {
            cb.onResult(null);
            return;
        }
        this.callback = cb;
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(mime);
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mime.split("\\|"));
        act.startActivityForResult(intent, 11002);
    }

    private void launchFrontCamera(FileResultCallback cb, AppCompatActivity act, String ext, boolean granted) {
        if (!granted) {
            cb.onResult(null);
            return;
        }
        this.callback = cb;
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraUri = null;
        try {
            File file = createImageFile(act, ext);
            cameraUri = FileProvider.getUriForFile(act, AppUtils.fileProviderAuthority(), file);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
            // Extras asking for the front camera; a camera app that reads none of them opens its
            // default lens.
            takePictureIntent.putExtra("android.intent.extras.CAMERA_FACING", Camera.CameraInfo.CAMERA_FACING_FRONT);
            takePictureIntent.putExtra("android.intent.extras.LENS_FACING_FRONT", 1);
            takePictureIntent.putExtra("android.intent.extra.USE_FRONT_CAMERA", true);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        act.startActivityForResult(takePictureIntent, 11005);
    }

    /**
     * Returns without effect for request codes this class did not issue, or when no callback is
     * stored. A result other than RESULT_OK answers null.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != 11002 && requestCode != 11007 && requestCode != 11005) return;
        if (callback == null) return;

        if (resultCode != android.app.Activity.RESULT_OK) {
            callback.onResult(null);
            return;
        }

        List<FileInfo> fileInfoList = extractUris(data, requestCode);

        if (fileInfoList != null) {
            // Gallery and camera images are compressed and described again from the resulting URI,
            // while documents pass through unchanged. Because compressImage can return the source
            // URI, an entry may still describe the original file.
            if (requestCode == 11007 || requestCode == 11005) {
                List<FileInfo> compressedInfoList = new ArrayList<>(fileInfoList.size());
                for (int i = 0; i < fileInfoList.size(); i++) {
                    FileInfo fileInfo = fileInfoList.get(i);
                    Uri compressedUri = ImageCompressor.compressImage(fileInfo.uri, fileInfo);
                    compressedInfoList.add(FileUtils.getFileInfo(compressedUri));
                }
                fileInfoList = compressedInfoList;
            }
            callback.onResult(fileInfoList);
        } else {
            callback.onResult(null);
        }
    }

    public void pickImage(AppCompatActivity app, String mime, FileResultCallback cb) {
        // Gallery access is gated on storage read and write permissions.
        PermissionHelper.request(app, storagePermissions, aBoolean -> launchGallery(cb, mime, app, aBoolean));
    }

    public void takePhoto(AppCompatActivity app, String ext, FileResultCallback cb) {
        PermissionHelper.request(app, cameraPermissions, aBoolean -> launchCamera(cb, app, ext, aBoolean));
    }

    public void pickDocument(AppCompatActivity app, String mime, FileResultCallback cb) {
        // Documents go through requestAccess rather than an explicit permission list.
        PermissionHelper.requestAccess(app, aBoolean -> launchDocumentPicker(cb, mime, app, aBoolean));
    }

    public void takeSelfie(AppCompatActivity act, String ext, FileResultCallback cb) {
        PermissionHelper.request(act, cameraPermissions, aBoolean -> launchFrontCamera(cb, act, ext, aBoolean));
    }
}
