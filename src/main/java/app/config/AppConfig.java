package app.config;

/** Build-wide switches. */
public class AppConfig {
    /** Debug build: OssUploader may cache uploaded file urls. */
    public static boolean debug = false;
}
