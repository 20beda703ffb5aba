package app.config;

/** Switches for parts of the app's start and login behaviour. */
public class FeatureFlags {
    /** Consent is remembered in Prefs ("mmkv_first_in"); when off, consent counts as given. */
    public static boolean mmkvEnabled = true;
    /** Paid actions first sign the device in by its uuid (SessionManager.ensureLoggedIn). */
    public static boolean uuidLoginEnabled = true;
    /** A loading dialog is shown while that sign-in runs (UiUtils). */
    public static boolean loadingDialogEnabled = true;
    /** Device actions are reported with the OAID (/user/AdUpload). */
    public static boolean oaidReportEnabled = true;

    public static boolean isOaidReportEnabled() {
        return oaidReportEnabled;
    }
}
