package app.session;

import android.provider.Settings;

import core.AppContext;

/** Identifies this device: its ANDROID_ID, or the app's install uuid when there is none. */
public class DeviceInfo {
    private static DeviceInfo instance;

    public static DeviceInfo getInstance() {
        if (instance == null) instance = new DeviceInfo();
        return instance;
    }

    public String getDeviceId() {
        String id = Settings.Secure.getString(AppContext.context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (id == null || id.isEmpty()) return AppContext.getUuid();
        return id;
    }
}
