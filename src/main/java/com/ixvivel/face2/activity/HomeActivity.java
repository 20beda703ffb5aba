/*
 * Main home screen with a banner pager, camera and photo buttons, settings and a VIP entry. Camera
 * and photo both require login through HomeCameraHandler or HomeGalleryHandler, and the static
 * dispatch methods accept the login outcome. A true outcome opens capture or the picker and sends
 * the first chosen file to openExcessivePageDefault, while false opens login. onCreate builds the
 * views, may offer a daily reward ad to users not logged in and asks the session for an update
 * dialog. onResume rechecks privacy-policy versions each time, and onDestroy releases the banner
 * controller.
 */
package com.ixvivel.face2.activity;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.ixvivel.face2.view.IndicatorView;
import com.ixvivel.face3.R;

import banner.BannerController;
import banner.BannerModel;

import core.AppUtils;
import core.Prefs;

import session.AdController;
import app.session.SessionManager;

import app.ui.binding.HomeBinding;

import app.files.FileInfo;

import app.flow.NavigationHelper;

import app.ui.dialog.LoadingDialogFragment;
import app.ui.dialog.PrivacyDialogHelper;

import vip.VipDialogHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.callback.ActionCallback;
import callbacks.AdCallback;
import callbacks.AdCallbacks;
import app.callback.ConfirmCallback;
import app.callback.ConfirmCallbacks;

import permission.PermissionHelper;

import handler.HomeCameraHandler;
import handler.HomeGalleryHandler;

import base.BaseActivity;

public class HomeActivity extends BaseActivity {
    /**
     * Created in setupIndicator and released in onDestroy.
     */
    private BannerController bannerController;
    /**
     * Filled by loadBannerImages with eight drawable ids.
     */
    private final List<Integer> bannerImages = new ArrayList<>();
    private HomeBinding binding;


    private void pickImageAfterLogin() {
        // Login is checked first, with HomeGalleryHandler built around this activity.
        SessionManager.getInstance().ensureLoggedIn(new HomeGalleryHandler(this));
    }

    /**
     * Skipped until the privacy consent has been given. The
     * dialog appears only when the server version is above 1 and newer than the accepted one.
     * Example: privacy_ver 3 with privacy_agree_ver 2 shows it; privacy_ver 1 never does.
     */
    private void checkPrivacyUpdate() {
        if (!SessionManager.getInstance().isPrivacyAccepted()) {
            return;
        }

        // privacy_ver comes from session settings, and privacy_agree_ver comes from local prefs.
        final int privacyVer = SessionManager.getInstance().getIntSetting("privacy_ver");
        final int agreeVer = Prefs.getInt("privacy_agree_ver");
        if (privacyVer <= 1 || agreeVer >= privacyVer) {
            return;
        }

        // Accepting stores the server version, so the check passes next time. Cancelling reruns
        // this method, which shows the dialog again while the stored version is still older.
        ActionCallback callback = new ActionCallback() {
            @Override
            public void onAccept() {
                Prefs.putInt("privacy_agree_ver", privacyVer);
            }

            @Override
            public boolean isUserAgreementOverridden() {
                return false;
            }

            @Override
            public boolean isPrivacyPolicyOverridden() {
                return false;
            }

            @Override
            public void onCancel() {
                checkPrivacyUpdate();
            }
        };
        // Shows the privacy_updated message, and both override queries answer false.
        PrivacyDialogHelper.getInstance().showMessageDialog(this, R.string.privacy_updated, callback);
    }

    private void pickImage() {
        pickFile("image/*", (value) -> {
            onImagePicked(value);
        });
    }

    private void pickJpeg() {
        takePhoto("jpg", (value) -> {
            onJpegPicked(value);
        });
    }

    private void openSettings() {
        NavigationHelper.getInstance().openSettings(this);
    }

    private void openVipPurchase() {
        NavigationHelper.getInstance().requestFreeUse(this, false, null);
    }

    private void loadBannerImages() {
        // Appends banner_1 to banner_8 in order; a repeat call would append them again.
        bannerImages.add(R.drawable.banner_1);
        bannerImages.add(R.drawable.banner_2);
        bannerImages.add(R.drawable.banner_3);
        bannerImages.add(R.drawable.banner_4);
        bannerImages.add(R.drawable.banner_5);
        bannerImages.add(R.drawable.banner_6);
        bannerImages.add(R.drawable.banner_7);
        bannerImages.add(R.drawable.banner_8);
    }

    private void showAdIfNeeded() {
        // Same daily offer as in Home2Activity: logged-in users skip it, and a stored day key
        // equal to today's suppresses it.
        if (SessionManager.getInstance().getLoginStatus()) {
            return;
        }
        if (!Prefs.hasKey("isReceiveAd")) {
            Prefs.putString("isReceiveAd", "");
        }

        Date date = new Date();
        // Years since 1900, the zero-based month and the day of month are joined without
        // separators.
        String newDate = "" + date.getYear() + date.getMonth() + date.getDate();

        if (Prefs.getString("isReceiveAd").equals(newDate)) {
            return;
        }

        // Declining does nothing, so no day is recorded, and the offer can return the next time
        // this screen is created.
        ConfirmCallback callback = new ConfirmCallback() {

            @Override
            public void onConfirm() {
                LoadingDialogFragment.showFrom(HomeActivity.this);

                AdCallback callback = new AdCallback() {
                    @Override
                    public void onResult(int status, String code) {
                        // Loading is dismissed after 200 ms, and the day is saved only for status
                        // 0.
                        AppUtils.postDelayed(200, () -> {
                            LoadingDialogFragment.dismissLoading();
                            if (status == 0) {
                                Prefs.putString("isReceiveAd", newDate);
                            }
                        });
                    }

                    @Override
                    public void onClosed() {
                        LoadingDialogFragment.dismissLoading();
                    }

                    @Override
                    public void onError(int status, String code) {
                        // A failed ad shows ad_failed and saves nothing.
                        showMessage(R.string.ad_failed);
                        LoadingDialogFragment.dismissLoading();
                    }

                    @Override
                    public void onShow() {
                        AdCallbacks.notifyShown(this);
                    }
                };
                AdController.getInstance().showRewardAd("YOUR_REWARD_AD_SLOT_ID", HomeActivity.this, callback);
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


    private void setupIndicator() {
        // Builds four pages from title, content and image resources and hands them, with the
        // indicator, to a controller that drives the ViewPager2.
        ViewPager2 viewPager2 = findViewById(R.id.viewPager);
        List<BannerModel.Item> bannerItems = new ArrayList<>();
        IndicatorView indicatorView = findViewById(R.id.indicatorView);
        bannerController = new BannerController(viewPager2);

        bannerItems.add(new BannerModel.Item(
                R.string.home_title_1,
                R.string.home_content_1,
                R.drawable.home_img_1
        ));
        bannerItems.add(new BannerModel.Item(
                R.string.home_title_2,
                R.string.home_content_2,
                R.drawable.home_img_2
        ));
        bannerItems.add(new BannerModel.Item(
                R.string.home_title_3,
                R.string.home_content_3,
                R.drawable.home_img_3
        ));
        bannerItems.add(new BannerModel.Item(
                R.string.home_title_4,
                R.string.home_content_4,
                R.drawable.home_img_4
        ));

        bannerController.setup(bannerItems, indicatorView);
    }

    private void setupViews() {
        // imgVip opens free use; btnCamera takes and btnPhoto picks a photo, both after login.
        binding.imgSet.setOnClickListener((view) -> {
            onSettingsClicked(view);
        });

        binding.btnCamera.setOnClickListener((view) -> {
            onCameraClicked(view);
        });

        binding.btnPhoto.setOnClickListener((view) -> {
            onPhotoClicked(view);
        });

        binding.imgVip.setOnClickListener((view) -> {
            onVipClicked(view);
        });

        setupIndicator();

        int visibility;

        // The VIP entry is hidden only for a known VIP user; missing user info leaves it shown.
        if (SessionManager.getInstance().getUserInfo() != null && SessionManager.getInstance().getUserInfo().isVip()) {
            visibility = View.GONE;
        } else {
            visibility = View.VISIBLE;
        }
        binding.imgVip.setVisibility(visibility);
    }

    private void onCameraLoginResult(Boolean status) {
        // A true status opens the camera with jpg output, and a false status opens the login
        // screen.
        if (status) {
            pickJpeg();
        } else {
            NavigationHelper.getInstance().openLogin(this);
        }
    }

    private void onGalleryLoginResult(Boolean status) {
        if (status) {
            pickImage();
        } else {
            NavigationHelper.getInstance().openLogin(this);
        }
    }

    private void onImagePicked(List list) {
        // A null list returns. Only the first entry is read, and a null entry or uri stops before
        // navigation.
        if (list == null) {
            return;
        }
        FileInfo v = (FileInfo) list.get(0);
        if (v == null || v.uri == null) {
            return;
        }
        // No mode is passed here, unlike the per-mode home screen.
        NavigationHelper.getInstance().openExcessivePageDefault(v.uri, this);
    }

    private void onJpegPicked(List list) {
        if (list == null) {
            return;
        }
        FileInfo v = (FileInfo) list.get(0);
        if (v == null || v.uri == null) {
            return;
        }
        NavigationHelper.getInstance().openExcessivePageDefault(v.uri, this);
    }

    private void onSettingsClicked(View view) {
        openSettings();
    }

    private void onCameraClicked(View view) {
        takePhotoAfterLogin();
    }

    private void onPhotoClicked(View view) {
        pickImageAfterLogin();
    }

    private void onVipClicked(View view) {
        openVipPurchase();
    }

    // Entry points used by the permission result handlers
    public static void dispatchCameraLoginResult(HomeActivity activity, Boolean status) {
        activity.onCameraLoginResult(status);
    }

    public static void dispatchGalleryLoginResult(HomeActivity activity, Boolean status) {
        activity.onGalleryLoginResult(status);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = HomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        applyStatusBar(true, binding.statusBar);
        // setupViews runs before loadBannerImages and the ad offer, and the update dialog request
        // comes last.
        setupViews();
        loadBannerImages();

        showAdIfNeeded();
        SessionManager.getInstance().showUpdateDialog(this);
    }


    private void takePhotoAfterLogin() {
        // The same login gate as the photo button, with HomeCameraHandler built around this
        // activity.
        SessionManager.getInstance().ensureLoggedIn(new HomeCameraHandler(this));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The controller is null if setupIndicator never ran, so the release is guarded.
        if (bannerController != null) {
            bannerController.release();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result goes to PermissionHelper after the default handling.
        PermissionHelper.onRequestResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because this runs in onResume, the version check repeats whenever the screen returns to
        // the front, including after another activity closes.
        checkPrivacyUpdate();
    }

}
