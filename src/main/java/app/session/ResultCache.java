package app.session;

import core.AppContext;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import org.json.JSONObject;

/**
 * Where the result of an image task is kept: a file in the cache dir named by the MD5 of the
 * request, so the same request finds the result already made.
 */
public class ResultCache {
    private static ResultCache instance;

    public static ResultCache getInstance() {
        if (instance == null) instance = new ResultCache();
        return instance;
    }

    public String getCachePath(JSONObject request, String ext) {
        return getCachePathByKey(request.toString(), ext);
    }

    public String getCachePathByKey(String key, String ext) {
        File dir = new File(AppContext.context.getCacheDir(), "results");
        dir.mkdirs();
        return new File(dir, md5(key) + "." + ext).getAbsolutePath();
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            return String.valueOf(text.hashCode());
        }
    }
}
