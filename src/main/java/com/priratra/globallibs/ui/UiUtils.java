/*
 * Static UI helpers. They dismiss a dialog without letting its errors escape, build an
 * android.resource URI for a resource id, and show or hide the shared loading dialog behind a
 * feature flag.
 */
package com.priratra.globallibs.ui;

import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.net.Uri;

import app.ui.dialog.LoadingDialogFragment;

import core.AppContext;
import core.AppUtils;

import base.BaseActivity;

import app.config.FeatureFlags;

public class UiUtils {
    public static void dismissDialog(DialogInterface dialog) {
        // A null dialog is skipped; an exception thrown by dismiss is logged instead of being
        // passed on.
        if (dialog == null) {
            return;
        }
        try {
            dialog.dismiss();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    public static Uri getResourceUri(int resourceId) {
        Resources resources = AppContext.context.getResources();
        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE +
                "://" + resources.getResourcePackageName(resourceId)
                + '/' + resources.getResourceTypeName(resourceId)
                + '/' + resources.getResourceEntryName(resourceId));
    }

    /**
     * Only dismisses the loading dialog, and only when FeatureFlags.loadingDialogEnabled is set.
     */
    public static void dismissLoading() {
        if (FeatureFlags.loadingDialogEnabled) {
            LoadingDialogFragment.dismissLoading();
        }
    }

    /**
     * Shows the loading dialog over the given activity, only when FeatureFlags.loadingDialogEnabled is set.
     */
    public static void showLoading(BaseActivity activity) {
        if (FeatureFlags.loadingDialogEnabled) {
            LoadingDialogFragment.showFrom(activity);
        }
    }
}
