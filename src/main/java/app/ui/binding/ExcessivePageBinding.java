package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.ixvivel.face3.R;

/**
 * Binding for R.layout.excessive_page, the transition page shown before the edit page.
 */
public final class ExcessivePageBinding {
    private final FrameLayout rootView;
    public final LottieAnimationView animationView;
    public final TextView btnGovip;

    private ExcessivePageBinding(FrameLayout rootView, LottieAnimationView animationView, TextView btnGovip) {
        this.rootView = rootView;
        this.animationView = animationView;
        this.btnGovip = btnGovip;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static ExcessivePageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ExcessivePageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.excessive_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first missing id in lookup order.
     */
    public static ExcessivePageBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.animation_view;
            LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
            if (animationView == null) {
                break missingId;
            }

            id = R.id.btn_govip;
            TextView btnGovip = ViewBindings.findChildViewById(rootView, id);
            if (btnGovip == null) {
                break missingId;
            }

            return new ExcessivePageBinding((FrameLayout) rootView, animationView, btnGovip);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
