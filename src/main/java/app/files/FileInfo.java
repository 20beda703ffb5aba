/*
 * Carries what FileUtils.getFileInfo learns about a URI: the URI itself, the name split from its
 * extension, size, MIME type and modification time.
 */
package app.files;

import android.net.Uri;

public class FileInfo {

    public Uri uri;
    public long dateModified = 0;
    public String fileName;
    public String fileExt;
    public long fileSize;
    public String mimeType;
    private long duration = 0;

    /**
     * Rejoins name and extension, putting the suffix before the dot; e.g. name "IMG", suffix "_t"
     * and ext "png" give "IMG_t.png", and a null suffix gives "IMG.png".
     */
    public String buildFullName(String thumbSuffix) {
        if (thumbSuffix == null) return fileName + "." + fileExt;
        return fileName + thumbSuffix + "." + fileExt;
    }

    @Override
    public String toString() {
        return "FileInfo{" +
                "fileName='" + fileName + '\'' +
                ", fileExt='" + fileExt + '\'' +
                ", fileSize=" + fileSize +
                ", mimeType='" + mimeType + '\'' +
                ", duration=" + duration +
                '}';
    }
}
