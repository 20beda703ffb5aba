package app.session;

import app.callback.HttpCallback;
import app.callback.SuccessCallback;

import java.util.HashMap;

/** Once the feedback's images are uploaded, sends the feedback with their links. */
class ImageFeedbackCallback implements SuccessCallback<Boolean> {
    final SessionManager manager;
    final ImageUploader uploader;
    final HashMap<String, Object> feedback;
    final String contact;
    final HttpCallback<Boolean> callback;

    ImageFeedbackCallback(SessionManager manager, ImageUploader uploader, HashMap<String, Object> feedback, String contact, HttpCallback<Boolean> callback) {
        this.manager = manager;
        this.uploader = uploader;
        this.feedback = feedback;
        this.contact = contact;
        this.callback = callback;
    }

    public void onSuccess(Boolean success) {
        SessionManager.onImagesUploaded(manager, uploader, feedback, contact, callback, success);
    }

    public void onError(Object error) {
        callback.onError(error);
    }
}
