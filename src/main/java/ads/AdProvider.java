package ads;

import android.app.Activity;
import android.view.ViewGroup;

import callbacks.AdCallback;

/**
 * An ad network behind session.AdController. Each show uses the ad of the matching load, after the
 * load reported onLoaded.
 */
public interface AdProvider {

    void init(String appId, String appName);

    void loadSplash(String codeId, Activity activity, AdCallback callback);

    void showSplash(ViewGroup container, AdCallback callback);

    void loadReward(String codeId, Activity activity, AdCallback callback);

    void showReward(Activity activity, AdCallback callback);
}
