package app.member;

import org.json.JSONObject;

/** The newest app version named by the server config (key "newVersion"). */
public class VersionInfo {
    public int versionCode;
    public String versionName;
    public String downloadUrl;

    public VersionInfo(JSONObject json) {
        versionCode = json.optInt("versionCode");
        versionName = json.optString("versionName");
        downloadUrl = json.optString("downloadUrl");
    }
}
