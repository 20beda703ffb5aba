package core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Locale;
import java.util.UUID;

/** Static holder of the application context and of app-wide settings. */
public class AppContext {
    public static Context context;
    public static String packageName;
    public static String manufacturer;
    /**
     * Distribution channel (manifest meta-data "channel", else "default"); privacy and agreement
     * pages are keyed by it, and "gg" is the global (Google Play) channel.
     */
    public static String channel = "default";
    public static int versionCode;
    public static String updateTitle;
    private static String uuid;
    private static final HashMap<String, String> privacyUrls = new HashMap<>();
    private static final HashMap<String, String> agreementUrls = new HashMap<>();

    public static void init(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        packageName = context.getPackageName();
        manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        try {
            versionCode = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
            Bundle meta = context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData;
            if (meta != null && meta.getString("channel") != null) channel = meta.getString("channel");
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        uuid = Prefs.getString("uuid");
        if (uuid.isEmpty()) {
            uuid = UUID.randomUUID().toString();
            Prefs.putString("uuid", uuid);
        }
    }

    public static String getUuid() {
        return uuid;
    }

    public static void putPrivacyUrl(String channelName, String url) {
        privacyUrls.put(channelName, url);
    }

    public static void putAgreementUrl(String channelName, String url) {
        agreementUrls.put(channelName, url);
    }

    public static String getPrivacyPolicyUrl() {
        String url = privacyUrls.get(channel);
        return url != null ? url : privacyUrls.get("default");
    }

    public static String getUserAgreementUrl() {
        String url = agreementUrls.get(channel);
        return url != null ? url : agreementUrls.get("default");
    }
}
