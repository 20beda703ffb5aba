/*
 * Shows a full-screen web page in a Dialog anchored to the bottom, for the user agreement and
 * privacy policy pages. The shared helper reuses its Dialog while the same activity asks again and
 * makes a new one for a different activity; each call inflates a fresh layout, sets the title,
 * loads the URL and wires the close button. Both page methods return without showing anything when
 * the URL from AppContext is null.
 */
package app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import core.AppContext;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.StyleIds;
import app.res.ViewIds;
import web.WebViewHelper;

import com.priratra.globallibs.ui.UiUtils;

public class WebPageDialog {

    /**
     * Activity the current dialog belongs to, compared by reference to decide reuse.
     */
    private Activity activity;
    private static WebPageDialog instance;
    private Dialog dialog;

    public static WebPageDialog getInstance() {
        if (instance == null) {
            instance = new WebPageDialog();
        }

        return instance;
    }

    private void onCloseClicked(View view) {
        // Closes whichever dialog the shared helper made last.
        UiUtils.dismissDialog(dialog);
    }

    public void showPrivacyPolicy(Activity activity) {
        String str = AppContext.getPrivacyPolicyUrl();
        if (str == null) {
            return;
        }

        showWebPage(activity, str, StringIds.privacyPolicyTitle);
    }

    /**
     * Opens web page dialog
     */
    public void showWebPage(Activity activity, String url, int titleTextResource) {
        // if the dialog was already created for this activity,
        // show it again
        if (this.activity != null && this.activity == activity) {
            // For the same activity the existing dialog is shown here and again after its content
            // is replaced below.
            dialog.show();
        } else {
            // create new dialog
            this.activity = activity;
            dialog = new Dialog(activity, StyleIds.webPageTheme);
        }

        // inflate the view
        ViewGroup dialogView = (ViewGroup) LayoutInflater.from(activity).inflate(LayoutIds.webPageLayout, null, false);

        // setting the dialog's view
        dialog.setContentView(dialogView);

        // change the dialog's size and position
        ViewGroup.LayoutParams layoutParams = dialogView.getLayoutParams();
        // getLayoutParams is only usable because setContentView ran first; width and height become
        // the display's full size in pixels.
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        layoutParams.width = metrics.widthPixels;
        layoutParams.height = metrics.heightPixels;
        dialogView.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        // Outside touches don't close it, but back still can, since the dialog stays cancelable.
        dialog.setCanceledOnTouchOutside(false);

        // initialize controls
        WebView xWebview = dialogView.findViewById(ViewIds.webView);
        // A plain WebViewClient keeps link navigation inside this WebView.
        xWebview.setWebViewClient(new WebViewClient());
        ImageView xClose = dialogView.findViewById(ViewIds.closeButton);
        TextView xTitle = dialogView.findViewById(ViewIds.titleText);

        // change title text
        xTitle.setText(titleTextResource);

        // load url
        xWebview.loadUrl(url);

        // show dialog
        dialog.show();

        // handle events
        xClose.setOnClickListener(this::onCloseClicked);

        // configure web view
        WebViewHelper.configure(xWebview);
    }

    public void showUserAgreement(Activity activity) {
        String str = AppContext.getUserAgreementUrl();
        if (str == null) {
            return;
        }

        showWebPage(activity, str, StringIds.userAgreementTitle);
    }
}
