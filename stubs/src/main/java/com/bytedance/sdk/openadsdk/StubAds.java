// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk): the stand-in's own workings,
// not a class of the real SDK. Loads succeed unless a test called TTAdSdk.failNextLoad; a splash
// reports shown, then closed when its countdown ends; a reward video reports shown, watched,
// rewarded and closed. Every callback is posted to the main looper, as the real SDK does.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

final class StubAds {
    /** Splash close type reported by the stand-in: the countdown ended. */
    private static final int CLOSE_COUNTDOWN_OVER = 2;
    /** Interaction type reported by the stand-in: opens a landing page (not a download). */
    private static final int INTERACTION_LANDING_PAGE = 3;

    private static CSJAdError pendingFailure;

    private StubAds() {
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    static synchronized void failNextLoad(int code, String msg) {
        pendingFailure = new CSJAdError(code, msg);
    }

    private static synchronized CSJAdError takeFailure() {
        CSJAdError failure = pendingFailure;
        pendingFailure = null;
        return failure;
    }

    static final class Manager implements TTAdManager {
        @Override
        public TTAdNative createAdNative(Context context) {
            return new Native();
        }
    }

    static final class Native implements TTAdNative {
        @Override
        public void loadSplashAd(AdSlot adSlot, CSJSplashAdListener listener, int timeout) {
            CSJAdError failure = takeFailure();
            post(() -> {
                if (failure != null) {
                    listener.onSplashLoadFail(failure);
                    return;
                }
                SplashAd ad = new SplashAd();
                listener.onSplashLoadSuccess();
                listener.onSplashRenderSuccess(ad);
            });
        }

        @Override
        public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
            CSJAdError failure = takeFailure();
            post(() -> {
                if (failure != null) {
                    listener.onError(failure.getCode(), failure.getMsg());
                    return;
                }
                RewardVideoAd ad = new RewardVideoAd(adSlot);
                listener.onRewardVideoAdLoad(ad);
                listener.onRewardVideoCached();
                listener.onRewardVideoCached(ad);
            });
        }
    }

    static final class SplashAd implements CSJSplashAd {
        private SplashAdListener listener;

        /** Adds no view; the show and close are reported to the listener set at that time. */
        @Override
        public void showSplashView(ViewGroup container) {
            post(() -> {
                if (listener != null) {
                    listener.onSplashAdShow(this);
                }
            });
            post(() -> {
                if (listener != null) {
                    listener.onSplashAdClose(this, CLOSE_COUNTDOWN_OVER);
                }
            });
        }

        @Override
        public void setSplashAdListener(SplashAdListener listener) {
            this.listener = listener;
        }

        @Override
        public int getInteractionType() {
            return INTERACTION_LANDING_PAGE;
        }

        @Override
        public void setDownloadListener(TTAppDownloadListener listener) {
        }
    }

    static final class RewardVideoAd implements TTRewardVideoAd {
        private final AdSlot adSlot;
        private RewardAdInteractionListener listener;

        RewardVideoAd(AdSlot adSlot) {
            this.adSlot = adSlot;
        }

        @Override
        public void setDownloadListener(TTAppDownloadListener listener) {
        }

        @Override
        public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
            this.listener = listener;
        }

        /** Plays nothing: reports the video shown, watched to the end, rewarded and closed. */
        @Override
        public void showRewardVideoAd(Activity activity) {
            post(() -> {
                if (listener != null) {
                    listener.onAdShow();
                }
            });
            post(() -> {
                if (listener == null) {
                    return;
                }
                listener.onVideoComplete();
                listener.onRewardVerify(true, adSlot.getRewardAmount(), adSlot.getRewardName(), 0, "");
                listener.onRewardArrived(true, 0, new Bundle());
                listener.onAdClose();
            });
        }
    }
}
