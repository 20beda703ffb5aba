package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.ixvivel.face3.R;

/**
 * Binding for R.layout.home, the first home screen.
 */
public final class HomeBinding {
    private final LinearLayout rootView;
    public final TextView btnCamera;
    public final TextView btnPhoto;
    public final ImageView imgSet;
    public final ImageView imgVip;
    public final View statusBar;

    private HomeBinding(LinearLayout rootView, TextView btnCamera, TextView btnPhoto,
            ImageView imgSet, ImageView imgVip, View statusBar) {
        this.rootView = rootView;
        this.btnCamera = btnCamera;
        this.btnPhoto = btnPhoto;
        this.imgSet = imgSet;
        this.imgVip = imgVip;
        this.statusBar = statusBar;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static HomeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first missing id in lookup order.
     */
    public static HomeBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.btn_camera;
            TextView btnCamera = ViewBindings.findChildViewById(rootView, id);
            if (btnCamera == null) {
                break missingId;
            }

            id = R.id.btn_photo;
            TextView btnPhoto = ViewBindings.findChildViewById(rootView, id);
            if (btnPhoto == null) {
                break missingId;
            }

            id = R.id.img_set;
            ImageView imgSet = ViewBindings.findChildViewById(rootView, id);
            if (imgSet == null) {
                break missingId;
            }

            id = R.id.img_vip;
            ImageView imgVip = ViewBindings.findChildViewById(rootView, id);
            if (imgVip == null) {
                break missingId;
            }

            id = R.id.statusBar;
            View statusBar = ViewBindings.findChildViewById(rootView, id);
            if (statusBar == null) {
                break missingId;
            }

            return new HomeBinding((LinearLayout) rootView, btnCamera, btnPhoto, imgSet, imgVip,
                    statusBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
