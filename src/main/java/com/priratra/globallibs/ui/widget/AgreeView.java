package com.priratra.globallibs.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Consent line of the login pages. It does not toggle itself on click: the page's click listener
 * flips it through setAgree. The check mark follows the selected state.
 */
public class AgreeView extends AppCompatTextView {
    private boolean agree;

    public AgreeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAgree(boolean agree) {
        this.agree = agree;
        setSelected(agree);
    }

    public boolean isAgree() {
        return agree;
    }
}
