package app.callback;

/**
 * Login listener type of LoginDialogFragment.getLoginListener(); nothing calls a member on it.
 */
public interface LoginCallback {
}
