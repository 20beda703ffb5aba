package session;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import ads.AdProvider;

import callbacks.AdCallback;

/**
 * Shows the app's ads through one ads.AdProvider: the splash at launch and reward videos. Each
 * request loads an ad and shows it when loaded; the caller's callback gets onError if the load or
 * the video fails, otherwise onShow, then onClosed and onResult when the ad closes.
 */
public class AdController {
    private static AdController instance;

    private String appId;
    private String appName;
    private AdProvider provider;
    private boolean providerStarted = false;

    public static synchronized AdController getInstance() {
        if (instance == null) {
            instance = new AdController();
        }
        return instance;
    }

    /**
     * Keeps the provider. It is initialised on the first ad request, because the application calls
     * this before it sets up core.AppContext, which the provider needs.
     */
    public void init(String appId, String appName, AdProvider provider) {
        this.appId = appId;
        this.appName = appName;
        this.provider = provider;
        this.providerStarted = false;
    }

    private boolean startProvider(AdCallback callback) {
        if (provider == null) {
            callback.onError(-1, "no ad provider");
            return false;
        }
        if (!providerStarted) {
            provider.init(appId, appName);
            providerStarted = true;
        }
        return true;
    }

    /**
     * Shows a splash ad over the activity's content. LaunchActivity passes false for option; the
     * provider offers no choice it could select, so it is not read.
     */
    public void showAd(String slotId, boolean option, Activity activity, AdCallback callback) {
        if (!startProvider(callback)) {
            return;
        }
        provider.loadSplash(slotId, activity, new AdCallback() {
            @Override
            public void onLoaded() {
                ViewGroup content = activity.findViewById(android.R.id.content);
                FrameLayout container = new FrameLayout(activity);
                content.addView(container, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                provider.showSplash(container, new AdCallback() {
                    @Override
                    public void onResult(int status, String code) {
                        callback.onResult(status, code);
                    }

                    @Override
                    public void onError(int status, String code) {
                        content.removeView(container);
                        callback.onError(status, code);
                    }

                    @Override
                    public void onShow() {
                        callback.onShow();
                    }

                    @Override
                    public void onClose(int status, String msg) {
                        content.removeView(container);
                        callback.onClose(status, msg);
                    }
                });
            }

            @Override
            public void onResult(int status, String code) {
                callback.onResult(status, code);
            }

            @Override
            public void onError(int status, String code) {
                callback.onError(status, code);
            }
        });
    }

    /** Loads a reward video and plays it; onResult status 0 means the reward was earned. */
    public void showRewardAd(String slotId, Activity activity, AdCallback callback) {
        if (!startProvider(callback)) {
            return;
        }
        provider.loadReward(slotId, activity, new AdCallback() {
            @Override
            public void onLoaded() {
                provider.showReward(activity, callback);
            }

            @Override
            public void onResult(int status, String code) {
                callback.onResult(status, code);
            }

            @Override
            public void onError(int status, String code) {
                callback.onError(status, code);
            }
        });
    }
}
