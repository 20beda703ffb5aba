package app.member;

import org.json.JSONObject;

/**
 * The server's signature of an OSS request: the whole Authorization header value
 * ("OSS accessKeyId:signature"). Empty when the server gave none.
 */
public class SignatureInfo {
    public String sign;

    public SignatureInfo(JSONObject json) {
        sign = json == null ? "" : json.optString("sign");
    }
}
