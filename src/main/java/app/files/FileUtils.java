/*
 * Helpers that move data between Base64 strings, cache files and content or file URIs, through the
 * app-wide context. getFileInfo is the central piece: FilePicker calls it on returned and
 * compressed URIs. For content URIs it gathers MIME type, extension, display name, size and
 * modification time from the content resolver; for file URIs it takes the last path segment. Every
 * name it produces is split into base name and extension, and either falls back to "unknown".
 */
package app.files;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.Base64;
import android.webkit.MimeTypeMap;

import core.AppContext;
import core.AppUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class FileUtils {

    public static HashMap<String, Long> cache = new HashMap<>();

    /**
     * Write errors are only logged, and the File is returned even if writing failed partway.
     */
    public static File saveBase64ToFile(String base64String, String filePath) {
        File file = new File(filePath);
        // Malformed Base64 makes decode throw IllegalArgumentException, which the IOException
        // handler below does not catch.
        byte[] data = Base64.decode(base64String, Base64.DEFAULT);
        InputStream inputStream = new ByteArrayInputStream(data);
        // Copies in 1 KB chunks; read returns -1 once the whole decoded array has been consumed.
        byte[] buffer = new byte[1024];
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            int bytesRead;
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                fileOutputStream.write(buffer, 0, bytesRead);
            }
        } catch (IOException e) {
            AppUtils.logException(e);
        } finally {
            // The stream is null when opening the file failed, so there is nothing to close.
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    AppUtils.logException(e);
                }
            }
        }
        return file;
    }

    /**
     * Creates an empty file with a random UUID name in the app cache directory; e.g. ext "png"
     * gives "<uuid>.png". Returns null if creation throws.
     */
    public static File createCacheFile(String ext) {
        try {
            String randomName = UUID.randomUUID() + "." + ext;
            File cacheDir = AppContext.context.getCacheDir();
            File tempFile = new File(cacheDir, randomName);
            tempFile.createNewFile();
            return tempFile;
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        return null;
    }

    public static FileInfo getFileInfo(Uri uri) {
        FileInfo fileInfo = new FileInfo();
        fileInfo.uri = uri;
        // A null URI yields a FileInfo with only uri set, leaving name, extension and MIME type
        // null.
        if (uri == null)
            return fileInfo;
        String scheme = uri.getScheme();
        String path = null;
        fileInfo.fileExt = null;
        fileInfo.mimeType = null;
        if (scheme.equals(ContentResolver.SCHEME_CONTENT)) {
            ContentResolver contentResolver = AppContext.context.getContentResolver();
            fileInfo.mimeType = contentResolver.getType(uri);
            // The extension derived from the MIME type takes priority; the extension from the name
            // is used only when this lookup gives null.
            fileInfo.fileExt = MimeTypeMap.getSingleton().getExtensionFromMimeType(fileInfo.mimeType);
            Cursor cursor = contentResolver.query(uri, null, null, null, null);
            if (cursor != null) {
                int displayNameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
                int dateIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_MODIFIED);
                // Only the first row of the cursor is read.
                cursor.moveToFirst();
                if (displayNameIndex > -1) {
                    path = cursor.getString(displayNameIndex);
                    // Falls back to the DATA column, which holds a path, when the display name is
                    // null; the slash handling below strips its directories.
                    if (path == null) {
                        int dataIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                        if (dataIndex > -1)
                            path = cursor.getString(dataIndex);
                    }
                }
                if (sizeIndex > -1)
                    fileInfo.fileSize = cursor.getLong(sizeIndex);
                if (dateIndex > -1)
                    fileInfo.dateModified = cursor.getLong(dateIndex);
                cursor.close();
            }
        } else if (scheme.equals(ContentResolver.SCHEME_FILE)) {
            List<String> pathSegments = uri.getPathSegments();
            // For file URIs the last path segment serves as the name.
            path = pathSegments.get(pathSegments.size() - 1);
        }
        if (path != null) {
            int sep = path.lastIndexOf('/');
            if (sep > 0)
                path = path.substring(sep + 1);
            int dot = path.lastIndexOf('.');
            // A dot at index 0 or 1 stays part of the name; e.g. "photo.jpg" splits into "photo"
            // and "jpg", while "a.b" keeps fileName "a.b" and gets no extension from the name.
            if (dot > 1) {
                fileInfo.fileName = path.substring(0, dot);
                if (fileInfo.fileExt == null)
                    fileInfo.fileExt = path.substring(dot + 1);
            } else
                fileInfo.fileName = path;
        } else
            fileInfo.fileName = "unknown";
        // For a non-null URI, fileName and fileExt are both set when this returns, with "unknown"
        // as the fallback.
        if (fileInfo.fileExt == null)
            fileInfo.fileExt = "unknown";
        return fileInfo;
    }

    /**
     * Opens through the ContentResolver, so content, file and resource URIs all work; throws
     * FileNotFoundException if the target cannot be opened.
     */
    public static InputStream openInputStream(Uri source) throws FileNotFoundException {
        return AppContext.context.getContentResolver().openInputStream(source);
    }

    public static OutputStream openOutputStream(Uri target) throws FileNotFoundException {
        return AppContext.context.getContentResolver().openOutputStream(target);
    }

    public static boolean fileExists(String path) {
        return new File(path).exists();
    }
}
