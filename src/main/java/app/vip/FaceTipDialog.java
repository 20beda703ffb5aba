package app.vip;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.ixvivel.face3.R;

import app.ui.binding.DialogFaceTipBinding;

/**
 * Asks where to take another photo from (dialog_face_tip): camera, album, or close. Closing or
 * cancelling the dialog reports onCancel.
 */
public class FaceTipDialog {

    public interface ActionListener {
        void onCameraClick();

        void onGalleryClick();

        void onCancel();
    }

    public static void show(Activity activity, ActionListener listener) {
        DialogFaceTipBinding binding = DialogFaceTipBinding.inflate(activity.getLayoutInflater());
        AlertDialog dialog = new AlertDialog.Builder(activity, R.style.MyDialog)
                .setView(binding.getRoot())
                .create();
        dialog.setOnCancelListener(dialogInterface -> listener.onCancel());
        binding.toCamera.setOnClickListener(view -> {
            dialog.dismiss();
            listener.onCameraClick();
        });
        binding.selectToAlbum.setOnClickListener(view -> {
            dialog.dismiss();
            listener.onGalleryClick();
        });
        binding.close.setOnClickListener(view -> dialog.cancel());
        dialog.show();
    }
}
