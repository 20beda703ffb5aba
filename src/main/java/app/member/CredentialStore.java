package app.member;

import core.Prefs;

/**
 * The signed-in account's uid and token, kept in Prefs across restarts. uid 0 means no account.
 */
public class CredentialStore {
    private static final String KEY_UID = "credential_uid";
    private static final String KEY_TOKEN = "credential_token";

    public int uid;
    public String token;

    public void load() {
        uid = Prefs.getInt(KEY_UID);
        token = Prefs.getString(KEY_TOKEN);
    }

    public void save(int uid, String token) {
        this.uid = uid;
        this.token = token;
        Prefs.putInt(KEY_UID, uid);
        Prefs.putString(KEY_TOKEN, token);
    }

    public void clear() {
        save(0, "");
    }
}
