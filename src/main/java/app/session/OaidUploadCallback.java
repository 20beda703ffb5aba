package app.session;

import app.callback.CallbackUtils;
import app.callback.SuccessCallback;

public final class OaidUploadCallback implements SuccessCallback {
    public final UserApi userApi;
    public final int uploadType;

    public OaidUploadCallback(UserApi userApi, int action) {
        this.userApi = userApi;
        uploadType = action;
    }

    public final void onSuccess(Object data) {
        UserApi.reportAction(userApi, uploadType, (String) data);
    }

    public void onError(Object data) {
        CallbackUtils.handleError(this,data);
    }
}
