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
 * Binding for R.layout.home2, the second home screen.
 */
public final class Home2Binding {
    private final LinearLayout rootView;
    public final TextView album;
    public final TextView beautiful;
    public final TextView btnMine;
    public final TextView camera;
    public final TextView manga;
    public final TextView pastel;
    public final ImageView set;
    public final TextView sex;
    public final View statusBar;
    public final TextView toOld;
    public final ImageView vip;
    public final TextView wacky;

    private Home2Binding(LinearLayout rootView, TextView album, TextView beautiful,
            TextView btnMine, TextView camera, TextView manga, TextView pastel, ImageView set,
            TextView sex, View statusBar, TextView toOld, ImageView vip, TextView wacky) {
        this.rootView = rootView;
        this.album = album;
        this.beautiful = beautiful;
        this.btnMine = btnMine;
        this.camera = camera;
        this.manga = manga;
        this.pastel = pastel;
        this.set = set;
        this.sex = sex;
        this.statusBar = statusBar;
        this.toOld = toOld;
        this.vip = vip;
        this.wacky = wacky;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static Home2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static Home2Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.home2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first missing id in lookup order.
     */
    public static Home2Binding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.album;
            TextView album = ViewBindings.findChildViewById(rootView, id);
            if (album == null) {
                break missingId;
            }

            id = R.id.beautiful;
            TextView beautiful = ViewBindings.findChildViewById(rootView, id);
            if (beautiful == null) {
                break missingId;
            }

            id = R.id.btnMine;
            TextView btnMine = ViewBindings.findChildViewById(rootView, id);
            if (btnMine == null) {
                break missingId;
            }

            id = R.id.camera;
            TextView camera = ViewBindings.findChildViewById(rootView, id);
            if (camera == null) {
                break missingId;
            }

            id = R.id.manga;
            TextView manga = ViewBindings.findChildViewById(rootView, id);
            if (manga == null) {
                break missingId;
            }

            id = R.id.pastel;
            TextView pastel = ViewBindings.findChildViewById(rootView, id);
            if (pastel == null) {
                break missingId;
            }

            id = R.id.set;
            ImageView set = ViewBindings.findChildViewById(rootView, id);
            if (set == null) {
                break missingId;
            }

            id = R.id.sex;
            TextView sex = ViewBindings.findChildViewById(rootView, id);
            if (sex == null) {
                break missingId;
            }

            id = R.id.statusBar;
            View statusBar = ViewBindings.findChildViewById(rootView, id);
            if (statusBar == null) {
                break missingId;
            }

            id = R.id.to_old;
            TextView toOld = ViewBindings.findChildViewById(rootView, id);
            if (toOld == null) {
                break missingId;
            }

            id = R.id.vip;
            ImageView vip = ViewBindings.findChildViewById(rootView, id);
            if (vip == null) {
                break missingId;
            }

            id = R.id.wacky;
            TextView wacky = ViewBindings.findChildViewById(rootView, id);
            if (wacky == null) {
                break missingId;
            }

            return new Home2Binding((LinearLayout) rootView, album, beautiful, btnMine, camera,
                    manga, pastel, set, sex, statusBar, toOld, vip, wacky);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
