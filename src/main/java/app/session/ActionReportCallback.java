package app.session;

import core.AppUtils;
import app.callback.HttpCallback;

class ActionReportCallback implements HttpCallback {
    final UserApi owner;
    final int action;

    ActionReportCallback(UserApi userApi, int action) {
        owner = userApi;
        this.action = action;
    }

    public void onError(Object data) {
        AppUtils.logDebug(action + ":行为上报失败");
    }

    public void onSuccess(Object data) {
        AppUtils.logDebug(action + ":行为上报成功");
    }
}
