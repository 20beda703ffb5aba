/*
 * Adapts the ad SDK to the AdProvider interface for splash and rewarded video ads. A static flag
 * makes SDK setup run once per process, and each provider lazily creates one TTAdNative that
 * issues every load request. Each load stores the rendered or cached ad in a field and then
 * reports onLoaded. The matching show method reads that field, so show must follow a successful
 * load. Show methods attach listeners that turn SDK events into AdCallback calls, plus a download
 * listener that logs install progress.
 */
package com.priratra.cnadlibs;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import core.AppContext;

import core.AppUtils;

import ads.AdProvider;

import callbacks.AdCallback;

import util.AdSdkManager;

import util.ScreenUtils;

public class ByteDanceAdProvider implements AdProvider {

    private CSJSplashAd splashAd;

    private TTRewardVideoAd rewardVideoAd;

    private TTAdNative mTTAdNative;

    private Activity activity;

    /**
     * Lazy getter used by every load. Only the first call creates the loader, and it uses
     * AppContext.context rather than an activity.
     */
    public TTAdNative getAdNative() {
        if (mTTAdNative == null) {
            TTAdManager ttAdManager = TTAdSdk.getAdManager();
            mTTAdNative = ttAdManager.createAdNative(AppContext.context);
        }
        return mTTAdNative;
    }

    /**
     * Builds a fresh privacy controller on each call. Every override except one defers to the base
     * class; audio recording alone is refused outright.
     */
    private static TTCustomController createCustomController() {
        return new TTCustomController() {
            /**
             * 是否允许穿山甲sdk获取 WiFi 状态
             */
            @Override
            public boolean isCanUseWifiState() {
                return super.isCanUseWifiState();
            }

            /**
             * 是否允许穿山甲sdk写外部存储
             */
            @Override
            public boolean isCanUseWriteExternal() {
                return super.isCanUseWriteExternal();
            }

            /**
             * 是否允许穿山甲sdk使用 Android ID
             */
            @Override
            public boolean isCanUseAndroidId() {
                return super.isCanUseAndroidId();
            }

            /**
             * 是否允许穿山甲sdk录音
             */
            @Override
            public boolean isCanUsePermissionRecordAudio() {
                return false;
            }

            @Override
            public String getAndroidId() {
                return super.getAndroidId();
            }

            @Override
            public String getDevOaid() {
                return super.getDevOaid();
            }

            @Override
            public String getMacAddress() {
                return super.getMacAddress();
            }
        };
    }

    /**
     * Static, so the guard covers every provider instance in the process, not just this one.
     */
    private static boolean sdkInitialized = false;

    /**
     * The flag is set as soon as init has been called, before either callback reports. A reported
     * failure therefore leaves the guard closed, and later calls still return early.
     */
    @Override
    public void init(String appid, String appName) {
        // 防止重复初始化
        if (sdkInitialized) {
            return;
        }
        // 创建 TTAdConfig 配置项
        TTAdConfig config = new TTAdConfig.Builder()
                .appId(appid)
                .appName(appName)
                .debug(AppUtils.isDebugMode())    //调试模式下打开 SDK 日志
                .directDownloadNetworkType(4, 1)
                .customController(createCustomController())
                .build();
        // 执行初始化
        TTAdSdk.init(AppContext.context, config, new TTAdSdk.InitCallback() {
            @Override
            public void success() {
                AppUtils.log("Gmad init success");
            }

            @Override
            public void fail(int code, String msg) {
                // Failure is only logged with its code and message; the caller of init is not
                // told.
                AppUtils.logError("Gmad init fail: " + " code = " + code + " msg = " + msg);
            }
        });
        // 标记已初始化
        sdkInitialized = true;
    }

    @Override
    public void loadSplash(String codeId, Activity activity, AdCallback callback) {
        this.activity = activity;
        // Switched off before the request, and nothing in this class switches it back on.
        AdSdkManager.getInstance().setEnabled(false);
        DisplayMetrics surfaceSize = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(surfaceSize);

        // Express size is given in dp and image size in pixels. The width is read directly in dp,
        // while the height is read in pixels and converted with pxToDp.
        float expressViewWidth = ScreenUtils.getScreenWidthDp(activity);
        int imgAcceptedWidth = ScreenUtils.getScreenWidth(activity);
        int imgAcceptedHeight = ScreenUtils.getScreenHeight(activity);

        float expressViewHeight = ScreenUtils.pxToDp(activity, imgAcceptedHeight);

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .setImageAcceptedSize(imgAcceptedWidth, imgAcceptedHeight)
                .build();
        getAdNative().loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            // Loading alone is not reported; the caller gets onLoaded only after the ad has also
            // rendered.
            @Override
            public void onSplashLoadSuccess() {

            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                // Kept for showSplash, which uses it without a null check, so showSplash must only
                // follow onLoaded.
                splashAd = csjSplashAd;
                callback.onLoaded();
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                // Both failure paths report code 0 and prefix the SDK message with the stage that
                // failed, so callers can tell them apart only by the text.
                callback.onError(0,"onSplashRenderFail:" + csjAdError.getMsg());
            }

            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                callback.onError(0,"onSplashLoadFail:" + csjAdError.getMsg());
            }
        }, 3000);
    }

    @Override
    public void showSplash(ViewGroup container, AdCallback callback) {
        splashAd.showSplashView(container);
        splashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
            @Override
            public void onSplashAdShow(CSJSplashAd csjSplashAd) {
            }

            @Override
            public void onSplashAdClick(CSJSplashAd csjSplashAd) {
            }

            @Override
            public void onSplashAdClose(CSJSplashAd csjSplashAd, int closeType) {
                // Each handled close type reports code 0 with its own message; any other closeType
                // value produces no callback at all.
                switch (closeType) {
                    case 1:  //点击跳过
                        callback.onClose(0,"开屏广告点击跳过");
                        break;
                    case 2:  //点击倒计时结束
                        callback.onClose(0,"开屏广告点击倒计时结束");
                        break;
                    case 3:   //点击跳转
                        callback.onClose(0,"点击跳转");
                        break;
                }
            }
        });
        //下载类型的广告，设置下载回调
        if (splashAd.getInteractionType() == 4) {
            AppDownloadListener downloadListener = new AppDownloadListener();
            splashAd.setDownloadListener(downloadListener);
        }
    }

    @Override
    public void loadReward(String codeId, Activity activity, AdCallback callback) {
        this.activity = activity;
        AppUtils.log("gmad loadReward");

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setAdLoadType(TTAdLoadType.LOAD)
                .setRewardAmount(123)
                .setRewardName("金币")
                .build();

        getAdNative().loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                callback.onError(i,s);
            }
            @Override
            public void onRewardVideoCached() {

            }
            // Load alone is ignored, as is the no-argument cached callback. Only the cached
            // overload below stores the ad for showReward and sends onLoaded.
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
            }
            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
                rewardVideoAd = ttRewardVideoAd;
                callback.onLoaded();
            }
        });
    }

    /**
     * Logs download and install events for an ad. Both show methods use this class, each with a
     * new instance.
     */
    public static class AppDownloadListener implements TTAppDownloadListener {

        /**
         * Limits the in-progress message to the first active report per instance, while pause,
         * failure, finish and install log every time.
         */
        private boolean hasShow = false;

        @Override
        public void onIdle() {

        }

        @Override
        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
            if (!hasShow) {
                AppUtils.log("下载中...");
                hasShow = true;
            }
        }

        @Override
        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            AppUtils.log("下载暂停...");
        }

        @Override
        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            AppUtils.log("下载失败...");
        }

        @Override
        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            AppUtils.log("下载完成...");
        }

        @Override
        public void onInstalled(String fileName, String appName) {
            AppUtils.log("安装完成...");
        }
    }

    @Override
    public void showReward(Activity activity, AdCallback callback) {
        AppUtils.log("gmad showReward");
        this.activity = activity;
        // A new listener per show, so its one-time progress message resets for each ad shown.
        rewardVideoAd.setDownloadListener(new AppDownloadListener());

        // 是否已获得奖励
        final boolean[] rewarded = {false};

        // rewarded is a one-element array so the anonymous listener can change it; onAdClose reads
        // it to pick the close code.
        rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                callback.onShow();
            }
            @Override
            public void onAdVideoBarClick() {
                AppUtils.log("onRewardClick");
            }
            @Override
            public void onAdClose() {
                // Example: onRewardArrived before close gives onClose(0, null), and closing
                // without it gives onClose(2, null).
                callback.onClose(rewarded[0] ? 0 : 2, null);
            }
            @Override
            public void onVideoComplete() {
                AppUtils.log("onVideoComplete");
            }
            @Override
            public void onVideoError() {
                // Playback errors report code 0 with a null message.
                callback.onError(0,null);
            }
            @Override
            public void onRewardVerify(boolean b, int i, String s, int i1, String s1) {

            }
            // The reward is taken only from this callback; onRewardVerify above is ignored.
            @Override
            public void onRewardArrived(boolean b, int i, Bundle bundle) {
                rewarded[0] = true;
            }
            @Override
            public void onSkippedVideo() {
                AppUtils.log("onSkippedVideo");
            }
        });
        // This shows on the activity just stored.
        rewardVideoAd.showRewardVideoAd(activity);
    }
}
