package app.session;

import core.AppContext;

/** Build facts of the installed app. */
public class AppConfig {
    private static AppConfig instance;

    public static AppConfig getInstance() {
        if (instance == null) instance = new AppConfig();
        return instance;
    }

    /** The versionName from the package manager, "" if it cannot be read. */
    public String getVersionName() {
        try {
            return AppContext.context.getPackageManager().getPackageInfo(AppContext.context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }
}
