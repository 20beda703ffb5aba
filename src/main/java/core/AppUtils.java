package core;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.util.Log;

import java.util.List;

import analytics.AnalyticsClient;
import app.callback.SuccessCallback;
import app.net.HttpClient;
import config.DebugConfig;

/** Static app utilities: main-thread posting, logging, region and process checks. */
public class AppUtils {
    private static final String TAG = "App";
    private static final Handler handler = new Handler(Looper.getMainLooper());
    public static HttpClient httpClient;
    public static AnalyticsClient analyticsClient;

    public static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }

    public static void post(Runnable runnable) {
        handler.post(runnable);
    }

    public static void postDelayed(int delayMs, Runnable runnable) {
        handler.postDelayed(runnable, delayMs);
    }

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void logDebug(String msg) {
        log(msg);
    }

    public static void logInfo(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void logWithTag(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logError(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void logError(Throwable e) {
        Log.e(TAG, String.valueOf(e), e);
    }

    public static void logException(Throwable e) {
        logError(e);
    }

    public static boolean isDebugMode() {
        return DebugConfig.getInstance().isDebug();
    }

    /** The "gg" channel is the global (Google Play) build; every other channel is domestic. */
    public static boolean isGlobalRegion() {
        return "gg".equals(AppContext.channel);
    }

    public static boolean isDomestic() {
        return !isGlobalRegion();
    }

    public static boolean useGoogleLogin(Activity activity) {
        return isGlobalRegion();
    }

    public static boolean useGoogleVip() {
        return isGlobalRegion();
    }

    public static boolean getDefaultAgreed() {
        return true;
    }

    public static String getAppName() {
        return AppContext.context.getApplicationInfo().loadLabel(AppContext.context.getPackageManager()).toString();
    }

    public static String fileProviderAuthority() {
        return AppContext.packageName + ".fileprovider";
    }

    public static boolean isMainProcess(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) return true;
        int pid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.pid == pid) return context.getPackageName().equals(info.processName);
        }
        return true;
    }

    /** No OAID SDK is bundled: the callback receives an empty id, which skips the report. */
    public static void fetchOaid(SuccessCallback callback) {
        callback.onSuccess("");
    }

    /** Session state was reset after consent; no SDK keeps state of its own here. */
    public static void clearAll() {
        logDebug("clearAll");
    }

    public static void notifyAccountChanged(int uid) {
        logDebug("account changed: " + uid);
    }
}
