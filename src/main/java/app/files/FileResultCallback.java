/*
 * Receives the files picked through FilePicker, or null on denial, cancellation or an empty
 * result.
 */
package app.files;

import java.util.List;

public interface FileResultCallback {
    void onResult(List<FileInfo> uriList);
}
