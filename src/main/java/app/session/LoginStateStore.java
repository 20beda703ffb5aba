package app.session;

import core.Prefs;

/** Whether the app is in the logged-out state (no VIP plan remembered), kept in Prefs. */
public class LoginStateStore {
    private static final String KEY = "logged_out_state";
    private static LoginStateStore instance;

    public static LoginStateStore getInstance() {
        if (instance == null) instance = new LoginStateStore();
        return instance;
    }

    public void setLoggedOutState(boolean loggedOut) {
        Prefs.putBoolean(KEY, loggedOut);
    }

    public void clear() {
        Prefs.putBoolean(KEY, false);
    }
}
