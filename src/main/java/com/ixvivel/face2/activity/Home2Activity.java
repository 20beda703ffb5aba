/*
 * Home screen variant with one button per effect mode, plus camera, album, VIP and settings
 * entries. A mode button sends its number through VipGate, a storage or camera permission request,
 * a login check and then file picking or photo capture; the chosen file's uri and the same mode go
 * to openExcessivePage. The public static dispatch methods let outside handlers re-enter this
 * chain. On creation it hides the VIP badge for VIP users and, for users not logged in, offers a
 * reward ad unless one already succeeded today.
 */
package com.ixvivel.face2.activity;

import android.Manifest;
import android.os.Bundle;
import android.view.View;

import com.ixvivel.face3.R;

import core.AppUtils;
import core.Prefs;

import session.AdController;
import app.session.SessionManager;

import app.ui.binding.Home2Binding;

import app.files.FileInfo;

import app.flow.NavigationHelper;

import app.ui.dialog.LoadingDialogFragment;

import vip.VipDialogHelper;
import vip.VipGate;

import java.util.Date;
import java.util.List;

import handler.CameraCaptureHandler;
import handler.CameraGrantHandler;
import handler.GalleryPickHandler;
import handler.StorageGrantHandler;

import request.PermissionRequester;

import callbacks.AdCallback;
import callbacks.AdCallbacks;
import app.callback.ConfirmCallback;
import app.callback.ConfirmCallbacks;

import base.BaseActivity;

public class Home2Activity extends BaseActivity {
    private Home2Binding binding;

    final void startCameraCapture(int i) {
        // Login is checked first, and CameraCaptureHandler is built with the mode so the mode
        // survives the login step.
        SessionManager.getInstance().ensureLoggedIn(new CameraCaptureHandler(this, i));
    }

    final void startGalleryPick(int i) {
        // Same as the camera path, with GalleryPickHandler built around the mode.
        SessionManager.getInstance().ensureLoggedIn(new GalleryPickHandler(this, i));
    }

    private void requestMediaPermissions(int i) {
        // VipGate decides access, and MediaPermissionCallback keeps the mode for the permission
        // step that follows.
        VipGate.checkAccess(this, new MediaPermissionCallback(this, i));
    }

    private void pickImageFile(int i) {
        // The picker callback captures i, so the picked file keeps its mode.
        pickFile("image/*", (value) -> {
            onImagePicked(i, value);
        });
    }

    private void pickJpegFile(int i) {
        // takePhoto saves as jpg, and the result goes to onJpegPicked with the same mode.
        takePhoto("jpg", (value) -> {
            onJpegPicked(i, value);
        });
    }

    private void showAdIfNeeded() {
        // Logged-in users never see the offer. The stored isReceiveAd value is compared with
        // today's key, and a match means a reward already succeeded today.
        if (SessionManager.getInstance().getLoginStatus()) {
            return;
        }
        if (!Prefs.hasKey("isReceiveAd")) {
            // Seeds the key before it is read below.
            Prefs.putString("isReceiveAd", "");
        }

        Date date = new Date();
        // getYear counts from 1900 and getMonth from 0; the three parts are joined without
        // separators to form the day key.
        String newDate = "" + date.getYear() + date.getMonth() + date.getDate();

        if (Prefs.getString("isReceiveAd").equals(newDate)) {
            return;
        }

        // onCancel does nothing, so declining stores no day, and the offer returns the next time
        // this screen is created.
        ConfirmCallback callback = new ConfirmCallback() {

            @Override
            public void onConfirm() {
                LoadingDialogFragment.showFrom(Home2Activity.this);

                AdCallback callback = new AdCallback() {
                    @Override
                    public void onResult(int status, String code) {
                        // The loading dialog closes 200 ms after the result. Only status 0 stores
                        // today's key, so any other status lets the offer appear again.
                        AppUtils.postDelayed(200, () -> {
                            LoadingDialogFragment.dismissLoading();
                            if (status == 0) {
                                Prefs.putString("isReceiveAd", newDate);
                            }
                        });
                    }

                    @Override
                    public void onClosed() {
                        // Closing the ad only dismisses loading and does not record the day.
                        LoadingDialogFragment.dismissLoading();
                    }

                    @Override
                    public void onError(int status, String code) {
                        // Errors show ad_failed and leave the day unrecorded.
                        showMessage(R.string.ad_failed);
                        LoadingDialogFragment.dismissLoading();
                    }

                    @Override
                    public void onShow() {
                        AdCallbacks.notifyShown(this);
                    }
                };
                AdController.getInstance().showRewardAd("YOUR_REWARD_AD_SLOT_ID", Home2Activity.this, callback);
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onFailure(Object msg) {
                ConfirmCallbacks.handleFailure(this, msg);
            }
        };
        VipDialogHelper.showConfirm(this, callback);
    }

    private void updateVipBadgeVisibility() {
        int visibility;

        // The badge is hidden only when user info exists and is VIP; missing user info counts as
        // non-VIP.
        if (SessionManager.getInstance().getUserInfo() != null && SessionManager.getInstance().getUserInfo().isVip()) {
            visibility = View.GONE;
        } else {
            visibility = View.VISIBLE;
        }
        binding.vip.setVisibility(visibility);
    }

    private void onCameraLoginResult(int value, Boolean status) {
        // A true status keeps the mode for the capture, and a false status sends the user to the
        // login screen instead.
        if (status) {
            pickJpegFile(value);
        } else {
            NavigationHelper.getInstance().openLogin(this);
        }
    }

    private void onGalleryLoginResult(int value, Boolean status) {
        if (status) {
            pickImageFile(value);
        } else {
            NavigationHelper.getInstance().openLogin(this);
        }
    }

    private void onImagePicked(int value, List list) {
        // A null result ends silently. Otherwise only the first entry is used, and a missing entry
        // or uri also ends without navigation.
        if (list == null) {
            return;
        }
        FileInfo v = (FileInfo) list.get(0);
        if (v == null || v.uri == null) {
            return;
        }
        // The mode chosen on the home buttons reaches the next screen here.
        NavigationHelper.getInstance().openExcessivePage(v.uri, this, value);
    }

    private void onJpegPicked(int value, List list) {
        if (list == null) {
            return;
        }
        FileInfo v = (FileInfo) list.get(0);
        if (v == null || v.uri == null) {
            return;
        }
        NavigationHelper.getInstance().openExcessivePage(v.uri, this, value);
    }

    private void onSettingsClicked(View view) {
        openSettings();
    }

    private void onVipClicked(View view) {
        openVipPurchase();
    }

    private void onStoragePermissionGranted(List list, boolean allAccess) {
        // Neither argument is read, and the album path always uses mode 0.
        startGalleryPick(0);
    }

    private void onAlbumClicked(View view) {
        // The album and camera buttons skip VipGate and request permissions directly.
        String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        PermissionRequester.with(this).permission(permissions).request(new StorageGrantHandler(this));
    }

    private void onMineClicked(View view) {
        openSettings();
    }

    private void onStyleOneClicked(View view) {
        // Modes by button: toOld 0, sex 1, pastel 2, beautiful 3, wacky 6, manga 7.
        requestMediaPermissions(0);
    }

    private void onStyleSevenClicked(View view) {
        requestMediaPermissions(6);
    }

    private void onStyleEightClicked(View view) {
        requestMediaPermissions(7);
    }

    private void onStyleFourClicked(View view) {
        requestMediaPermissions(3);
    }

    private void onStyleTwoClicked(View view) {
        requestMediaPermissions(1);
    }

    private void onStyleThreeClicked(View view) {
        requestMediaPermissions(2);
    }

    private void onCameraPermissionGranted(List list, boolean allAccess) {
        // As with storage, the arguments are not read, and the camera starts with mode 0.
        startCameraCapture(0);
    }

    private void onCameraButtonClicked(View view) {
        String[] permissions = new String[]{Manifest.permission.CAMERA};
        PermissionRequester.with(this).permission(permissions).request(new CameraGrantHandler(this));
    }

    private void bindClickListeners() {
        // set and btnMine both open settings.
        binding.set.setOnClickListener((view) -> {
            onSettingsClicked(view);
        });
        binding.vip.setOnClickListener((view) -> {
            onVipClicked(view);
        });
        binding.toOld.setOnClickListener((view) -> {
            onStyleOneClicked(view);
        });
        binding.wacky.setOnClickListener((view) -> {
            onStyleSevenClicked(view);
        });
        binding.manga.setOnClickListener((view) -> {
            onStyleEightClicked(view);
        });
        binding.beautiful.setOnClickListener((view) -> {
            onStyleFourClicked(view);
        });
        binding.sex.setOnClickListener((view) -> {
            onStyleTwoClicked(view);
        });
        binding.pastel.setOnClickListener((view) -> {
            onStyleThreeClicked(view);
        });
        binding.camera.setOnClickListener((view) -> {
            onCameraButtonClicked(view);
        });
        binding.album.setOnClickListener((view) -> {
            onAlbumClicked(view);
        });
        binding.btnMine.setOnClickListener((view) -> {
            onMineClicked(view);
        });
    }

    private void openSettings() {
        NavigationHelper.getInstance().openSettings(this);
    }

    private void openVipPurchase() {
        // No callback is passed, so nothing here reacts to the outcome.
        NavigationHelper.getInstance().requestFreeUse(this, false, null);
    }

    // Entry points used by the permission and login result handlers
    public static void dispatchStorageGranted(Home2Activity activity, List list, boolean allAccess) {
        activity.onStoragePermissionGranted(list, allAccess);
    }

    public static void dispatchCameraGranted(Home2Activity activity, List list, boolean allAccess) {
        activity.onCameraPermissionGranted(list, allAccess);
    }

    /**
     * These static forwarders let handler classes reach the private result methods with the mode
     * value they carry.
     */
    public static void dispatchGalleryLoginResult(Home2Activity activity, int value, Boolean status) {
        activity.onGalleryLoginResult(value, status);
    }

    public static void dispatchCameraLoginResult(Home2Activity activity, int value, Boolean status) {
        activity.onCameraLoginResult(value, status);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = Home2Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The badge state and listeners are set up first, and the ad offer comes last, once the
        // layout is in place.
        applyStatusBar(true, binding.statusBar);
        updateVipBadgeVisibility();
        bindClickListeners();

        showAdIfNeeded();
    }
}
