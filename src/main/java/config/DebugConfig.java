package config;

/** Debug settings: debug mode (off in release) and which home screen opens. */
public class DebugConfig {
    private static DebugConfig instance;
    public boolean debug = false;
    public boolean home2 = false;

    public static synchronized DebugConfig getInstance() {
        if (instance == null) instance = new DebugConfig();
        return instance;
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean useHome2() {
        return home2;
    }
}
