/*
 * Uploads a local content Uri to Alibaba Cloud OSS and reports progress, the resulting public URL,
 * or a failure message to an UploadCallback. Both upload and uploadAndStore first call initConfig.
 * It fills the shared static config with region defaults only when setConfig has not already
 * supplied one. They then build an object key from keyPrefix, folder and a file name made unique
 * by WebViewHelper.uniqueId, and pass a PutObjectRequest to uploadFile. uploadFile creates an
 * OSSClient whose requests are signed through SessionManager, starts an asynchronous put, and
 * keeps the task handle. Because config is static, whatever setConfig or initConfig stores applies
 * to every instance's later uploads.
 */
package storage.oss;

import android.net.Uri;

import app.config.AppConfig;
import core.AppContext;
import core.AppUtils;
import core.Prefs;
import app.files.FileInfo;
import app.member.OssConfig;
import app.session.SessionManager;
import web.WebViewHelper;
import com.alibaba.sdk.android.oss.common.auth.OSSCustomSignerCredentialProvider;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import app.callback.UploadCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import util.url.UrlUtil;

public class OssUploader {

    final String logTag = "AliOSS";
    private static OssConfig config;
    /**
     * 60 * 60 * 24 = 86400, the number of seconds in a day; it is handed to Prefs.putWithExpiry as
     * the expiry.
     */
    public static int cacheMaxAge = 60 * 60 * 24;
    /**
     * Task of the most recent put; each uploadFile call overwrites it, so only the last upload's
     * handle is kept.
     */
    private OSSAsyncTask client;

    public OssUploader() {
    }

    /**
     * Progress is a fraction of bytes sent, e.g. 512 of 2048 gives 0.25; a totalSize of 0 yields
     * NaN or Infinity from float division.
     */
    private static void reportProgress(UploadCallback listener, PutObjectRequest request, long currentSize, long totalSize) {
        float progress = ((float) currentSize) / totalSize;
        listener.onProgress(progress);
    }

    /**
     * Replaces the configuration shared by all instances; passing null makes the next initConfig
     * rebuild the region defaults.
     */
    public static void setConfig(OssConfig configIn) {
        config = configIn;
    }

    /**
     * The key inside put_request uses the raw file name, but the URL reported on success is
     * rebuilt from config.domain, keyPrefix, subPath and the name as returned by
     * UrlUtil.encodeName.
     */
    private void uploadFile(PutObjectRequest put_request, String subPath, String fileName, FileInfo fileInfo, final UploadCallback listener) {

        // The SDK calls signContent with the string to sign, and the session manager's getOssSign
        // supplies the signature, so no secret is held here.
        OSSCustomSignerCredentialProvider credentialProvider = new OSSCustomSignerCredentialProvider() {
            @Override
            public String signContent(String uri) {
                return SessionManager.getInstance().getOssSign(uri).sign;
            }
        };
        AppUtils.log("AliOSS uploadFile:" + fileName);
        // A fresh client is built per upload from config.endpoint, so config must be set by
        // setConfig or initConfig before this runs.
        OSS uploader = new OSSClient(AppContext.context, config.endpoint, credentialProvider);

        // The progress callback is attached before the put starts so that early progress events
        // are delivered.
        put_request.setProgressCallback((request, currentSize, totalSize) -> {
            reportProgress(listener, request, currentSize, totalSize);
        });

        this.client = uploader.asyncPutObject(put_request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                AppUtils.log("UploadSuccess");
                AppUtils.log(result.getETag());
                AppUtils.log(result.getRequestId());
                String key = config.keyPrefix + "/" + subPath + UrlUtil.encodeName(fileName);
                String url = config.domain + key;
                listener.onSuccess(url);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // A local error is checked before a service error; if the SDK passes neither, the
                // listener gets no call at all.
                if (clientException != null) {
                    // 本地异常, 如网络异常等.
                    clientException.printStackTrace();
                    listener.onFailure(clientException.getLocalizedMessage());
                } else if (serviceException != null) {
                    // 服务异常.
                    AppUtils.logError(logTag, serviceException.getErrorCode());
                    AppUtils.logError(logTag, serviceException.getHostId());
                    AppUtils.logError(logTag, serviceException.getRequestId());
                    AppUtils.logError(logTag, serviceException.getRawMessage());
                    listener.onFailure(serviceException.getLocalizedMessage());
                }
            }
        });

    }

    /**
     * 未设置配置时使用默认配置
     */
    public void initConfig() {
        // The early return keeps any configuration given through setConfig instead of overwriting
        // it with defaults.
        if (config != null) {
            return;
        }
        config = new OssConfig();

        if (AppUtils.isGlobalRegion()) {
            config.bucket = "appbucket-global";
            config.endpoint = "https://oss-accelerate.aliyuncs.com";
            config.domain = "https://storage-global.example/";
            config.assetDomain = "http://assets-global.example/";
        } else {
            config.bucket = "appbucket";
            config.endpoint = "https://oss-cn-shenzhen.aliyuncs.com";
            config.domain = "https://storage.example/";
            config.assetDomain = "http://assets.example/";
        }
        config.keyPrefix = "appbucket";
    }

    /**
     * Each callback is forwarded unchanged to the caller's listener.
     */
    public void upload(Uri uri, String folder, FileInfo buildInfo, UploadCallback listener) {
        initConfig();
        String arg = "-" + WebViewHelper.uniqueId();
        String fileName = buildInfo.buildFullName(arg);
        // The folder is concatenated directly, so it must carry its own trailing slash: keyPrefix
        // "appbucket" and folder "avatar/" give "appbucket/avatar/" followed by the file name.
        String key = config.keyPrefix + "/" + folder + fileName;
        uploadFile(new PutObjectRequest(config.bucket, key, uri), folder, fileName, buildInfo, new UploadCallback() {
            @Override
            public void onSuccess(String url) {
                listener.onSuccess(url);
            }

            @Override
            public void onProgress(float progress) {
                listener.onProgress(progress);
            }

            @Override
            public void onFailure(Object failure) {
                listener.onFailure(failure);
            }
        });
    }

    /**
     * 上传到oss
     */
    public void uploadAndStore(Uri uri, String folder, FileInfo buildInfo, UploadCallback listener) {
        boolean debug = AppConfig.debug;

        initConfig();
        String arg = "-" + WebViewHelper.uniqueId();
        String fileName = buildInfo.buildFullName(arg);
        String key = config.keyPrefix + "/" + folder + fileName;
        uploadFile(new PutObjectRequest(config.bucket, key, uri), folder, fileName, buildInfo, new UploadCallback() {
            @Override
            public void onProgress(float progress) {
                listener.onProgress(progress);
            }

            @Override
            public void onSuccess(String url) {
                if (AppConfig.debug) {
                    String cacheKey = null;
                    if (cacheKey != null) {
                        Prefs.putWithExpiry(cacheKey, url, cacheMaxAge);
                    }
                }
                listener.onSuccess(url);
            }

            @Override
            public void onFailure(Object failure) {
                listener.onFailure(failure);
            }
        });
    }

}
