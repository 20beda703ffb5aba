package app.member;

import org.json.JSONObject;

/**
 * Where uploads go: the bucket at the OSS endpoint, and the domain that stored files are read
 * back from (domain + keyPrefix + "/" + folder + name).
 */
public class OssConfig {
    public String bucket;
    public String endpoint;
    public String domain;
    public String assetDomain;
    public String keyPrefix;

    public OssConfig() {
    }

    public OssConfig(JSONObject json) {
        bucket = json.optString("bucket");
        endpoint = json.optString("endpoint");
        domain = json.optString("domain");
        assetDomain = json.optString("assetDomain");
        keyPrefix = json.optString("keyPrefix");
    }
}
