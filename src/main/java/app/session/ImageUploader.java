package app.session;

import android.net.Uri;

import core.AppUtils;
import app.callback.ProgressCallbacks;
import app.callback.SuccessCallback;
import app.callback.UploadCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ImageUploader {
    private static ImageUploader instance;
    SuccessCallback<Boolean> uploadCallback;
    HashMap<Uri, String> imageUris = new HashMap<>();
    public boolean useAltUpload = false;

    public static ImageUploader getInstance() {
        if (instance == null) instance = new ImageUploader();
        return instance;
    }

    public void collectImageUris(HashMap<String, Object> params) {
        if (params == null) return;
        uploadCallback = null;
        // a Uri left from an earlier, failed submission is not retried with this one
        imageUris.values().removeIf(url -> url == null);
        for (Map.Entry<String, Object> e : params.entrySet()) {
            if (e.getValue() instanceof Uri) {
                Uri uri = (Uri) e.getValue();
                if (!imageUris.containsKey(uri))
                    imageUris.put(uri, null);
            } else if (e.getValue() instanceof Uri[]) {
                Uri[] uris = (Uri[]) e.getValue();
                for (Uri uri : uris)
                    if (!imageUris.containsKey(uri))
                        imageUris.put(uri, null);
            }
        }
    }

    public JSONObject buildImageJson(HashMap<String, Object> params) {
        if (params == null) return null;
        JSONObject json = new JSONObject();
        for (Map.Entry<String, Object> map : params.entrySet()) {
            Object value = null;
            String key = map.getKey();
            Object m = map.getValue();
            try {
                if (m instanceof Uri) {
                    value = imageUris.get(m);
                } else if (m instanceof Uri[]) {
                    Uri[] uris = (Uri[]) map.getValue();
                    JSONArray array = new JSONArray();
                    for (int i = 0; i < uris.length; i++) {
                        array.put(imageUris.get(uris[i]));
                    }
                    json.put(key, array);
                    continue;
                } else {
                    value = map.getValue();
                }
                json.put(key, value);
            } catch (Exception e) {
                AppUtils.logException(e);
            }
        }
        return json;
    }

    public void startUpload(SuccessCallback<Boolean> callback) {
        uploadCallback = callback;
        uploadPendingImages();
    }

    // uploads the first image without a url, then calls itself again until all are done
    private void uploadPendingImages() {
        for (Map.Entry<Uri, String> entry : imageUris.entrySet()) {
            Uri uri = entry.getKey();
            String url = entry.getValue();
            if (url == null) {
                if (useAltUpload) {
                    FileUploader.getInstance().uploadAlt(uri, new UploadCallback() {
                        @Override
                        public void onSuccess(String url) {
                            imageUris.put(uri, url);
                            uploadPendingImages();
                        }

                        @Override
                        public void onError(Object data) {
                            uploadCallback.onError(data);
                        }

                        @Override
                        public void onProgress(float progressInfo) {
                            ProgressCallbacks.notifyProgress(this, progressInfo);
                        }
                    });
                } else {
                    FileUploader.getInstance().upload(uri, new UploadCallback() {
                        @Override
                        public void onSuccess(String url) {
                            imageUris.put(uri, url);
                            uploadPendingImages();
                        }

                        @Override
                        public void onError(Object data) {
                            uploadCallback.onError(data);
                        }

                        @Override
                        public void onProgress(float progressInfo) {
                            ProgressCallbacks.notifyProgress(this, progressInfo);
                        }
                    });
                }
                return;
            }
        }
        uploadCallback.onSuccess(true);
    }
}
