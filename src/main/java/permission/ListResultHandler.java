package permission;

import java.util.List;

/**
 * Receives the answer to a PermissionRequester request: the permissions that were granted, and
 * whether every requested permission was granted.
 */
public interface ListResultHandler {
    void onResult(List<String> granted, boolean allGranted);
}
