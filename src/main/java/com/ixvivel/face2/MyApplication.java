/*
 * Process-wide startup that runs in this order: per-channel privacy and agreement pages are
 * registered, the HTTP, analytics and ad clients are wired, ad flags are set, session config and
 * quotas are loaded, and remote image urls are rewritten last. Third-party login is set up only in
 * the main process, and ad initialization is marked for delay in every other process. The url
 * rewrite changes the shared VipConfig.faceImages arrays in place, so all later readers of those
 * arrays see the tagged urls.
 */
package com.ixvivel.face2;

import android.app.Application;

import com.bumptech.glide.Glide;
import com.priratra.cnadlibs.ByteDanceAdProvider;

import analytics.AnalyticsClient;

import login.ThirdPartyInitCallback;
import login.ThirdPartyLoginCallback;

import core.AppContext;
import core.AppUtils;

import app.net.HttpClient;

import session.AdController;
import app.session.ActivityHolder;
import app.session.SessionManager;
import session.ThirdPartyLogin;

import quota.QuotaManager;
import app.quota.VipConfig;

import ads.AdFlags;

import web.WebViewHelper;

public class MyApplication extends Application {

    // Appends a cache-busting query to remote image urls and preloads them
    void appendCacheBustToUrls() {
        // One token is computed per call and shared by every url, so all rewritten entries carry
        // the same query.
        String tag = "?" + WebViewHelper.cacheBust();
        for (int i = 0; i < VipConfig.faceImages.length; i++) {
            String[] images = VipConfig.faceImages[i];
            for (int j = 0; j < images.length; j++) {
                String url = images[j];
                if (!url.startsWith("https://")) {
                    continue;
                }
                // The array slot itself is replaced, so the tagged url is what later code loads
                // and what Glide preloads here.
                images[j] = url + tag;
                Glide.with(this).load(images[j]).preload();
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Keys are "default" plus channel names, and several channels share the same page.
        AppContext.putPrivacyUrl("default", "http://www.app-docs.example/yinsi/facebaixiuyinsi.html");
        AppContext.putPrivacyUrl("samsung", "http://www.app-docs.example/yinsi/hlxyinsi.html");
        AppContext.putPrivacyUrl("meizu", "http://www.app-docs.example/yinsi/hlxyinsi.html");
        AppContext.putPrivacyUrl("lenovo", "http://www.app-docs.example/yinsi/hlxyinsi.html");
        AppContext.putPrivacyUrl("qihu", "http://www.app-docs.example/yinsi/facebaixiuyinsi.html");
        AppContext.putPrivacyUrl("gg", "http://www.app-docs.example/yinsi/hlxyinsien.html");
        AppContext.putAgreementUrl("default", "http://www.app-docs.example/yinsi/facebaibianyonghu.html");
        AppContext.putAgreementUrl("samsung", "http://www.app-docs.example/yinsi/hlxyonghu.html");
        AppContext.putAgreementUrl("meizu", "http://www.app-docs.example/yinsi/hlxyonghu.html");
        AppContext.putAgreementUrl("lenovo", "http://www.app-docs.example/yinsi/hlxyonghu.html");
        AppContext.putAgreementUrl("qihu", "http://www.app-docs.example/yinsi/facebaibianyonghu.html");
        AppContext.putAgreementUrl("gg", "http://www.app-docs.example/yinsi/hlxyonghuen.html");

        AppUtils.httpClient = new HttpClient();
        AppUtils.analyticsClient = new AnalyticsClient();
        // The ad controller receives its app id, a display name and an ad provider instance.
        AdController.getInstance().init("YOUR_AD_APP_ID", "\u6362\u8138\u79c0", new ByteDanceAdProvider());
        AppContext.init(this);

        AdFlags.showAds = true;
        AdFlags.enableAds = true;
        // delayInit is true exactly when this is not the main process.
        AdFlags.delayInit = !AppUtils.isMainProcess(this);

        ActivityHolder.getInstance().register(this);
        SessionManager.getInstance().loadConfig();

        if (AppUtils.isMainProcess(this)) {
            // Login setup receives the VIP product ids and runs only in the main process.
            ThirdPartyLogin.getInstance().init(new ThirdPartyInitCallback(), new ThirdPartyLoginCallback(), false, null, VipConfig.vipProductIds);
        }

        QuotaManager.init();
        appendCacheBustToUrls();
    }
}
