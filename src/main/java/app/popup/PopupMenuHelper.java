package app.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Builds a PopupWindow from a layout, wiring click listeners to views of that layout, and shows it
 * below an anchor view. Item clicks do not close the popup; callers dismiss it themselves.
 */
public class PopupMenuHelper {
    private final Activity activity;
    private final View anchor;
    private int layoutRes;
    private final SparseArray<View.OnClickListener> items = new SparseArray<>();

    public PopupMenuHelper(Activity activity, View anchor) {
        this.activity = activity;
        this.anchor = anchor;
    }

    public PopupMenuHelper setLayout(int layoutRes) {
        this.layoutRes = layoutRes;
        return this;
    }

    public PopupMenuHelper addItem(int viewId, View.OnClickListener listener) {
        items.put(viewId, listener);
        return this;
    }

    public PopupWindow build() {
        View contentView = LayoutInflater.from(activity).inflate(layoutRes, null, false);
        PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        for (int i = 0; i < items.size(); i++) {
            View item = contentView.findViewById(items.keyAt(i));
            if (item != null) {
                item.setOnClickListener(items.valueAt(i));
            }
        }
        return popupWindow;
    }

    public void showPopup(PopupWindow popupWindow) {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
            return;
        }
        popupWindow.showAsDropDown(anchor);
    }
}
