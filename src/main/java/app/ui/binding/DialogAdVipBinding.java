/*
 * Binds the dialog_ad_vip layout: inflate builds the tree, and bind looks up back, close and ok
 * under the LinearLayout root, returning a binding only if all three exist and otherwise throwing
 * with the first missing id's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.ixvivel.face3.R;

public final class DialogAdVipBinding {
    private final LinearLayout rootView;
    public final LinearLayout back;
    public final FrameLayout close;
    /**
     * Typed as plain View, so the layout may use any view class for ok.
     */
    public final View ok;

    private DialogAdVipBinding(LinearLayout rootView, LinearLayout back, FrameLayout close, View ok) {
        this.rootView = rootView;
        this.back = back;
        this.close = close;
        this.ok = ok;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogAdVipBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogAdVipBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so root is the layout root rather than parent; attaching, which
        // needs a non-null parent, comes next.
        View root = inflater.inflate(R.layout.dialog_ad_vip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogAdVipBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.back;
            LinearLayout back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.close;
            FrameLayout close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.ok;
            View ok = ViewBindings.findChildViewById(rootView, id);
            if (ok == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout.
            return new DialogAdVipBinding((LinearLayout) rootView, back, close, ok);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
