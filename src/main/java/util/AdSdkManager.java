package util;

/** Holds whether the ad SDK may show ads on its own; a splash load switches it off. */
public class AdSdkManager {
    private static AdSdkManager instance;

    private boolean enabled = true;

    public static synchronized AdSdkManager getInstance() {
        if (instance == null) {
            instance = new AdSdkManager();
        }
        return instance;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
