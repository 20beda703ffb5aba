package ads;

/** Ad switches, set by the application at start. */
public class AdFlags {
    public static boolean showAds;
    public static boolean enableAds;
    public static boolean delayInit;
}
