/*
 * Holds three fixed integer resource identifiers as named constants.
 */
package app.resources;

public final class ImageResIds {
    public static final int firstResId = 2131231062;
    public static final int secondResId = 2131231434;
    public static final int thirdResId = 2131231624;
}
