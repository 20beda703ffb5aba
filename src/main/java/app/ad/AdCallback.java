package app.ad;

/** Listener of the app's event bus ({@link AdManager}). */
public interface AdCallback {
    void onEvent(ActivityResult result);
}
