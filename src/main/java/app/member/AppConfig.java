package app.member;

import org.json.JSONObject;

/** The settings the server hands out at start (/pub/Cfg2). */
public class AppConfig {
    private final JSONObject json;
    public VersionInfo newVersion;
    public OssConfig ossConfig;

    public AppConfig(JSONObject json) {
        this.json = json;
        JSONObject version = json.optJSONObject("newVersion");
        if (version != null) newVersion = new VersionInfo(version);
        JSONObject oss = json.optJSONObject("ossConfig");
        if (oss != null) ossConfig = new OssConfig(oss);
    }

    public boolean getBoolean(String key) {
        return json.optBoolean(key);
    }

    /** The setting as text, or null when the config does not have it. */
    public String getString(String key) {
        if (!json.has(key) || json.isNull(key)) return null;
        return json.optString(key);
    }
}
