/*
 * Binds the dialog_face_tip layout so a dialog can reach its views through fields. The inflate
 * overloads build the tree and pass its root to bind. bind finds each required id in a fixed order
 * below the LinearLayout root and creates the binding only if every view exists with its expected
 * class. Otherwise the first missing id's resource name is thrown in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.ixvivel.face3.R;

public final class DialogFaceTipBinding {
    private final LinearLayout rootView;
    public final LinearLayout back;
    public final FrameLayout close;
    /**
     * Four images and two texts bound under ids of the same names; the class gives them no further
     * meaning.
     */
    public final ImageView imageView34;
    public final ImageView imageView35;
    public final ImageView imageView36;
    public final ImageView imageView37;
    /**
     * Bound from the ids select_to_album and to_camera; underscores in the ids become camel case
     * in the field names.
     */
    public final TextView selectToAlbum;
    public final TextView textView25;
    public final TextView textView26;
    public final TextView toCamera;

    /**
     * Several neighbouring parameters share a type, so the argument order in bind must match this
     * list, or views would be swapped without a compile error.
     */
    private DialogFaceTipBinding(LinearLayout rootView, LinearLayout back, FrameLayout close, ImageView imageView34, ImageView imageView35, ImageView imageView36, ImageView imageView37, TextView selectToAlbum, TextView textView25, TextView textView26, TextView toCamera) {
        this.rootView = rootView;
        this.back = back;
        this.close = close;
        this.imageView34 = imageView34;
        this.imageView35 = imageView35;
        this.imageView36 = imageView36;
        this.imageView37 = imageView37;
        this.selectToAlbum = selectToAlbum;
        this.textView25 = textView25;
        this.textView26 = textView26;
        this.toCamera = toCamera;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogFaceTipBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogFaceTipBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the returned view is the layout root; passing
        // attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.dialog_face_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogFaceTipBinding bind(View rootView) {
        int id;
        // Each lookup records its id first, so a break leaves id naming the first view not found;
        // for example, a layout lacking to_camera but holding everything before it yields a
        // message ending in ":id/to_camera".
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

            id = R.id.imageView34;
            ImageView imageView34 = ViewBindings.findChildViewById(rootView, id);
            if (imageView34 == null) {
                break missingId;
            }

            id = R.id.imageView35;
            ImageView imageView35 = ViewBindings.findChildViewById(rootView, id);
            if (imageView35 == null) {
                break missingId;
            }

            id = R.id.imageView36;
            ImageView imageView36 = ViewBindings.findChildViewById(rootView, id);
            if (imageView36 == null) {
                break missingId;
            }

            id = R.id.imageView37;
            ImageView imageView37 = ViewBindings.findChildViewById(rootView, id);
            if (imageView37 == null) {
                break missingId;
            }

            id = R.id.select_to_album;
            TextView selectToAlbum = ViewBindings.findChildViewById(rootView, id);
            if (selectToAlbum == null) {
                break missingId;
            }

            id = R.id.textView25;
            TextView textView25 = ViewBindings.findChildViewById(rootView, id);
            if (textView25 == null) {
                break missingId;
            }

            id = R.id.textView26;
            TextView textView26 = ViewBindings.findChildViewById(rootView, id);
            if (textView26 == null) {
                break missingId;
            }

            id = R.id.to_camera;
            TextView toCamera = ViewBindings.findChildViewById(rootView, id);
            if (toCamera == null) {
                break missingId;
            }

            // Reached only when all ten lookups succeeded; the cast then requires a LinearLayout
            // root.
            return new DialogFaceTipBinding((LinearLayout) rootView, back, close, imageView34,
                    imageView35, imageView36, imageView37, selectToAlbum, textView25, textView26,
                    toCamera);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Stops at the first missing id, so later ids are not checked in the same call.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
