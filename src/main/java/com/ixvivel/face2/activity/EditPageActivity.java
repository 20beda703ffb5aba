/*
 * Runs a photo-editing screen. The input picture from the launching intent is compressed and
 * uploaded once, and the returned URL (imageUrl) is the source image for every effect request.
 * Each effect button builds a JSON body, sets the shared apiName and a filter code, then passes
 * through a gate (sendRequest, submitMergeRequest or requestEnhance). The gate first looks for a
 * cached result file, then spends a pending free chance, then lets non-VIP codes through when the
 * session flag is set, and otherwise asks NavigationHelper. The submit methods call ApiClient,
 * write the returned image (downloaded from a URL or decoded from base64) to the cache path, and
 * onResultReady shows it on the UI thread; two horizontal strips, filter groups and category tabs,
 * are kept in step by scroll and click handlers.
 */
package com.ixvivel.face2.activity;

import app.popup.PopupMenuHelper;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.files.CompressOptions;
import app.files.FileInfo;
import app.files.FileUtils;
import app.files.ImageCompressor;
import app.flow.NavigationHelper;
import app.quota.FreeChanceHelper;
import app.quota.TemplateLibrary;
import app.session.ApiClient;
import app.session.FileUploader;
import app.session.ResultCache;
import app.session.SessionManager;
import app.ui.binding.ActivityEditPageBinding;
import app.ui.dialog.LoadingDialogFragment;
import app.ui.dialog.ProgressDialogFragment;
import app.ui.dialog.ToastUtils;
import app.vip.FaceTipDialog;

import com.ixvivel.face3.R;
import com.bumptech.glide.Glide;

import core.AppUtils;
import core.Prefs;

import base.BaseActivity;

import app.event.Event;

import app.callback.ConfirmCallback;
import app.callback.ConfirmCallbacks;
import app.callback.HttpCallback;
import app.callback.ProgressCallbacks;
import app.callback.UploadCallback;

import app.helper.DownloadUtils;
import app.helper.LayoutUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.stats.StyleTracker;
import app.stats.StyleType;

/**
 * Several fields are read across asynchronous callbacks, so any callback that touches views is
 * routed through runOnUiThread or AppUtils.runOnMain.
 */
public class EditPageActivity extends BaseActivity {
    private ActivityEditPageBinding binding;
    /**
     * The input picture taken from the intent data. Once loadInputPicture has set it, that method
     * treats it as a run-once guard, and showPictureState puts it back on screen at every filter
     * reset.
     */
    private Uri pictureUri = null;
    View selectedView;
    /**
     * These are fallback face-merge templates. onZombieClicked and onClownClicked overwrite them
     * with a random TemplateLibrary entry whenever that list is non-empty, so the last pick stays
     * in use if the list is empty later.
     */
    private String defaultZombieUrl = "http://res.example/ui_res/face2/zombie_1.jpg";
    private String defaultClownUrl = "http://res.example/ui_res/face2/xiaochou_1.jpg";
    /**
     * Set by the first result so that the compare button (imgScanning) is revealed only once.
     */
    private boolean originalShown = false;
    /**
     * Upload URL of the compressed input picture. It is null until the upload succeeds and is set
     * back to null if the upload fails; every request builder sends it as the source image.
     */
    String imageUrl;
    /**
     * Upload URL of the face-merge target the user picked or photographed.
     */
    String mergeImageUrl;
    /**
     * onExitRequested reads saved together with edited to decide whether leaving needs the exit
     * dialog.
     */
    private boolean saved = false;
    private boolean edited = false;
    private boolean busy = false;

    /**
     * Endpoint name set by the most recent request builder and read later by the submit methods
     * when they call ApiClient. A builder must therefore set it before its gate runs, and a later
     * builder call replaces it.
     */
    private String apiName;

    /**
     * Filter codes that isVipFilter reports as VIP. Going by the handlers that pass them, these
     * are 4 (age 80), 6 (female), 31 (cartoon) and 32 (face merge).
     */
    private final int[] vipFilterIds = new int[]{
            4, 6, 31, 32,
    };

    /**
     * Handles a picked or photographed face-merge target. A null list ends here; otherwise the
     * first entry is shown in the target slot, compressed, uploaded, and a successful upload
     * starts the merge under code 32.
     */
    private void loadTargetImage(List<FileInfo> list) {
        if (list == null) {
            return;
        }
        //  将选取的风格模版图片显示在目标图位置上，方便查看效果
        binding.targetPicture.setImageURI(list.get(0).uri);

        // Compressed to the same 1080×1920 bounds and quality as the input picture before it is
        // uploaded.
        Uri uri = compressImage(list.get(0).uri);
        FileUploader.getInstance().upload(uri, new UploadCallback() {
            @Override
            public void onSuccess(String data) {
                mergeImageUrl = data;
                // Upload callbacks may arrive off the main thread, and the merge changes views, so
                // it is posted to the UI thread.
                runOnUiThread(() -> startFaceMerge());
            }

            private void startFaceMerge() {
                // The uploaded target is sent as image_target and the user's own photo (imageUrl)
                // as image_template. requestFaceMerge resets the strip with code 32, which shows
                // the picker widgets, so the next line switches the screen back to the result
                // view.
                requestFaceMerge(mergeImageUrl, imageUrl, "32");
                showPictureState(false);
            }

            @Override
            public void onFailure(Object reason) {
                // Clearing the URL means the merge never starts; no message is shown in this case.
                mergeImageUrl = null;
            }

            @Override
            public void onProgress(float percent) {
                ProgressCallbacks.notifyProgress(this, percent);
            }


        });
    }

    /**
     * Used as the save-button handler while the user is logged out, so they can choose between
     * saving with or without the watermark.
     */
    private void onMenuClicked(View view) {
        popupMenuHelper.showPopup(popupWindow);
    }

    /**
     * Used as the save-button handler while the user is logged in; it saves straight away without
     * the watermark menu.
     */
    private void onSaveClicked(View view) {
        saveWithoutWatermark();
    }

    /**
     * Shows a result file in both image views and returns the screen to the normal result mode.
     * Glide uses the current pro drawable as its placeholder, so that view does not go blank while
     * the new file loads.
     */
    private void showResultImage(File file) {
        binding.imgPicture.setImageFile(file);
        Glide.with(this).load(file).placeholder(binding.pro.getDrawable()).into(binding.pro);
        showOriginalState();
        ProgressDialogFragment.dismissProgress();
    }

    private void trackFilterStyle(String index) {
        switch (index) {
            case "0":
                StyleTracker.track(StyleType.AGE10);
            case "1":
                StyleTracker.track(StyleType.AGE20);
            case "2":
                StyleTracker.track(StyleType.AGE40);
            case "3":
                StyleTracker.track(StyleType.AGE50);
            case "4":
                StyleTracker.track(StyleType.AGE80);
            case "5":
                StyleTracker.track(StyleType.MALE);
            case "6":
                StyleTracker.track(StyleType.FEMALE);
            case "7":
                StyleTracker.track(StyleType.PENCIL);
            case "8":
                StyleTracker.track(StyleType.COLORED_PENCIL);
            case "9":
                StyleTracker.track(StyleType.COLORED_SUGAR);
            case "10":
                StyleTracker.track(StyleType.SURFING_KANAGAWA);
            case "11":
                StyleTracker.track(StyleType.LAVENDER);
            case "12":
                StyleTracker.track(StyleType.STRANGE_OIL_PAINTING);
            case "13":
                StyleTracker.track(StyleType.SCREAM_OIL_PAINTING);
            case "14":
                StyleTracker.track(StyleType.GOTHIC_OIL_PAINTING);
            case "15":
                StyleTracker.track(StyleType.WHITENING);
            case "16":
                StyleTracker.track(StyleType.BEAUTY);
            case "17":
                StyleTracker.track(StyleType.SLIM_FACE);
            case "18":
                StyleTracker.track(StyleType.BIG_EYE);
            case "19":
                StyleTracker.track(StyleType.WHITE_CLEAR);
            case "20":
                StyleTracker.track(StyleType.CLEAR_ELEGANT);
            case "21":
                StyleTracker.track(StyleType.DULL_GREY);
            case "22":
                StyleTracker.track(StyleType.NATURAL);
            case "23":
                StyleTracker.track(StyleType.BLACK_AND_WHITE);
            case "24":
                StyleTracker.track(StyleType.RED1);
            case "25":
                StyleTracker.track(StyleType.RED2);
            case "26":
                StyleTracker.track(StyleType.RED3);
            case "27":
                StyleTracker.track(StyleType.RED4);
            case "28":
                StyleTracker.track(StyleType.RED5);
            case "29":
                StyleTracker.track(StyleType.ZOMBIE);
            case "30":
                StyleTracker.track(StyleType.CLOWN);
            case "31":
                StyleTracker.track(StyleType.CARTOON);
            case "32":
                StyleTracker.track(StyleType.FACE_MERGE);
            case "33":
                StyleTracker.track(StyleType.COLOR_ENHANCEMENT);
            case "34":
                StyleTracker.track(StyleType.DEFOG);
            case "35":
                StyleTracker.track(StyleType.CLARITY_ENHANCEMENT);
            case "36":
                StyleTracker.track(StyleType.STRETCH_REPAIR);
            case "37":
                StyleTracker.track(StyleType.LOSSLESS_ENLARGEMENT);
            case "38":
                StyleTracker.track(StyleType.CONTRAST_ENHANCEMENT);
        }
    }

    /**
     * Saves the bitmap behind imgPicture, whose drawable must be a BitmapDrawable for the cast to
     * succeed.
     */
    final void saveWithoutWatermark() {
        saved = true;
        saveBitmapToFile(((BitmapDrawable) binding.imgPicture.getDrawable()).getBitmap());
    }

    /**
     * Saves the view as captureBitmap renders it, rather than the raw drawable that
     * saveWithoutWatermark uses.
     */
    private void saveWithWatermark() {
        saved = true;
        saveBitmapToFile(binding.imgPicture.captureBitmap());
    }

    /**
     * Writes the bitmap as a full-quality JPEG and registers it so that gallery apps can see it.
     * If writing fails with an IOException, the stack trace is printed and neither the scan nor
     * the 'Saved' message happens.
     */
    private void saveBitmapToFile(Bitmap bitmap) {
        File[] externalMediaDirs = getExternalMediaDirs();
        // Prefers the first external media directory and falls back to the app's internal files
        // directory when the platform returns null.
        File dir = externalMediaDirs != null ? externalMediaDirs[0] : getApplicationContext().getFilesDir();
        String fileName = new SimpleDateFormat("", Locale.CHINA)
                .format(System.currentTimeMillis()) + ".jpg";
        File file = new File(dir, fileName);
        try (FileOutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // Before Android N the legacy new-picture broadcast was still delivered; on later versions
        // only the media scanner call below registers the file.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            sendBroadcast(new Intent("android.hardware.action.NEW_PICTURE", Uri.fromFile(file)));
        }
        String mimeTypeFromExtension = MimeTypeMap.getSingleton().getMimeTypeFromExtension("jpg");
        // Scanning inserts the file into the MediaStore with the MIME type derived from the jpg
        // extension; the completion callback does nothing.
        MediaScannerConnection.scanFile(getApplicationContext(), new String[]{file.getAbsolutePath()},
                new String[]{mimeTypeFromExtension}, (completedPath, completedUri) -> onScanCompleted(completedPath, completedUri));
        showMessage(R.string.Saved);
    }


    // all api names, index startFrom 0
    private static final String[] ENHANCE_API_NAMES = new String[]{
            "bd_colorenhance",
            "bd_contrastenhance",
            "bd_definitionenhance",
            "bd_dehaze",
            "bd_imgscale",
            "bd_stretchrestore"
    };

    /**
     * Request failures arrive on network callback threads, so the dialog is built on the main
     * thread.
     */
    final void showUnableIdentifyDialogOnMain() {
        AppUtils.runOnMain(() -> showUnableIdentifyDialog());
    }

    /**
     * Fills the icon views, collects the two strips, wires scrolling and tab clicks, then selects
     * the tab given by the intent extra "type" (default 0). Because this runs before layout, view
     * positions and widths still read as zero; onWindowFocusChanged repeats the selection and
     * scroll once real sizes exist.
     */
    @SuppressLint({"ClickableViewAccessibility", "ResourceAsColor"})
    private void initViews() {
        // 初始化底部图标和列表
        iconIds = new int[]{
                R.drawable.edit_tool_1, R.drawable.edit_tool_2, R.drawable.edit_tool_3, R.drawable.edit_tool_4, R.drawable.edit_tool_5,
                R.drawable.edit_tool_6, R.drawable.edit_tool_7, R.drawable.edit_tool_8, R.drawable.edit_tool_9, R.drawable.edit_tool_10,
                R.drawable.edit_tool_11, R.drawable.edit_tool_12, R.drawable.edit_tool_13, R.drawable.edit_tool_14, R.drawable.edit_tool_15,
                R.drawable.edit_tool_16, R.drawable.edit_tool_17, R.drawable.edit_tool_18, R.drawable.edit_tool_19, R.drawable.edit_tool_20,
                R.drawable.edit_tool_21, R.drawable.edit_tool_22, R.drawable.edit_tool_23, R.drawable.edit_tool_24, R.drawable.edit_tool_25,
                R.drawable.edit_tool_26, R.drawable.edit_tool_27, R.drawable.edit_tool_28, R.drawable.edit_tool_29, R.drawable.edit_tool_30,
                R.drawable.edit_tool_31, R.drawable.edit_tool_32, R.drawable.edit_tool_33, R.drawable.edit_tool_34, R.drawable.edit_tool_35,
                R.drawable.edit_tool_36, R.drawable.edit_tool_37, R.drawable.edit_tool_38, R.drawable.edit_tool_39
        };
        altIconIds = new int[]{};

        // The ten group anchors inside the filter strip hs1. Entry i pairs with tab i in
        // itemLayouts, and that pairing is how scrolling one strip selects a tab in the other.
        layoutItems = new ConstraintLayout[]{
                binding.constrain1,
                binding.constrain36,
                binding.constrain38,
                binding.constrain8,
                binding.constrain13,
                binding.constrain18,
                binding.constrain24,
                binding.constrain26,
                binding.constrain27,
                binding.constrain28
        };

        // The 39 icon views, filled from the icon array by index, so the two arrays must keep the
        // same length and order.
        imageViews = new ImageView[]{
                binding.img1,
                binding.img2,
                binding.img3,
                binding.img4,
                binding.img5,
                binding.img6,
                binding.img7,
                binding.img8,
                binding.img9,
                binding.img10,
                binding.img11,
                binding.img12,
                binding.img13,
                binding.img14,
                binding.img15,
                binding.img16,
                binding.img17,
                binding.img18,
                binding.img19,
                binding.img20,
                binding.img21,
                binding.img22,
                binding.img23,
                binding.img24,
                binding.img25,
                binding.img26,
                binding.img27,
                binding.img28,
                binding.img29,
                binding.img30,
                binding.img31,
                binding.img32,
                binding.img33,
                binding.img34,
                binding.img35,
                binding.img36,
                binding.img37,
                binding.img38,
                binding.img39
        };

        // The ten category tabs in hs2. Clicking tab i scrolls the filter strip to group i of
        // layoutItems.
        itemLayouts = new ConstraintLayout[]{
                binding.consA1,
                binding.consA2,
                binding.consA3,
                binding.consA4,
                binding.consA5,
                binding.consA6,
                binding.consA7,
                binding.consA8,
                binding.consA9,
                binding.consA10
        };

        int[] img = iconIds;
        if ("".equals(getPackageName())) {
            img = altIconIds;
        }
        // Each image view receives the drawable at its own index.
        for (int i = 0; i < imageViews.length; i++) {
            imageViews[i].setImageDrawable(ContextCompat.getDrawable(this, img[i]));
        }

        // 初始化滚动监听
        binding.hs1.setOnTouchListener((view, motionEvent) -> onFilterStripTouch(view, motionEvent));
        // setOnScrollChangeListener exists only from API 23, so on older devices the tabs do not
        // follow manual scrolling of the filter strip.
        if (isMarshmallowOrLater()) {
            binding.hs1.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) ->
                    onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY)
            );
        }

        // 初始化点击监听
        for (int i = 0; i < itemLayouts.length; i++) {
            // A per-iteration copy is needed because the lambda can only capture a value that is
            // effectively final.
            int position = i;
            itemLayouts[i].setOnClickListener(view -> onItemClicked(position, view));
        }

        // The extra must lie between 0 and 9, the index range of itemLayouts and layoutItems.
        selectItem(getIntent().getIntExtra("type", 0));
        scrollToSelected();

        updateMenuVisibility();
    }

    private static void onScanCompleted(String completedPath, Uri completedUri) {
    }

    // 保存样图
    private void initPopupMenu() {
        // The popup is anchored to the save button and offers saving with the watermark (item1) or
        // without it (item2).
        popupMenuHelper = new PopupMenuHelper(this, binding.imgSave);
        popupMenuHelper.setLayout(R.layout.my_popup_menu)
                .addItem(R.id.item1, view -> onSaveWithWatermarkClicked(view))
                .addItem(R.id.item2, view -> onSaveWithoutWatermarkClicked(view));
        popupWindow = popupMenuHelper.build();
    }

    /**
     * The no-watermark choice goes through requestFreeUse first. Only a confirm saves; a cancel
     * just closes the popup.
     */
    private void onSaveWithoutWatermarkClicked(View view) {
        NavigationHelper.getInstance().requestFreeUse(this, false, new ConfirmCallback() {
            @Override
            public void onConfirm() {
                saveWithoutWatermark();
            }

            @Override
            public void onCancel() {
                popupWindow.dismiss();
            }

            @Override
            public void onFailure(Object reason) {
                ConfirmCallbacks.handleFailure(this, reason);
            }
        });
    }

    private void onSaveWithWatermarkClicked(View view) {
        saveWithWatermark();
    }

    /**
     * Photos taken here, like those picked in onPickTargetClicked, become face-merge targets
     * rather than a new input picture.
     */
    private void onTakeSelfieClicked(View view) {
        takeSelfie("jpg", list -> loadTargetImage(list));
    }

    private void onPickTargetClicked(View view) {
        pickMedia("image/*", list -> loadTargetImage(list));
    }

    private void onToggleOriginalClicked(View view) {
        toggleOriginal();
    }

    private void onExitClicked(View view) {
        onExitRequested();
    }

    /**
     * Picks a random clown template when the library has any, then merges with alpha 0.0 instead
     * of the default 0.1. The template is sent as image_target and the user's photo as
     * image_template, and since the pick changes the body, a cache hit needs the same template to
     * come up again.
     */
    private void onClownClicked(View view) {
        if (TemplateLibrary.clownUrls.size() > 0) {
            this.defaultClownUrl = TemplateLibrary.clownUrls.get(new Random().nextInt(TemplateLibrary.clownUrls.size()));
        }
        requestFaceMergeWithOptions(defaultClownUrl, imageUrl, "30", "4.0", "0.0", "COMPLETE");
    }

    /**
     * Makes the same random pick for zombie templates and merges with the default options under
     * code 29.
     */
    private void onZombieClicked(View view) {
        if (TemplateLibrary.zombieUrls.size() > 0) {
            this.defaultZombieUrl = TemplateLibrary.zombieUrls.get(new Random().nextInt(TemplateLibrary.zombieUrls.size()));
        }
        requestFaceMerge(defaultZombieUrl, imageUrl, "29");
    }

    /**
     * Applies the default merge options: version 4.0, alpha 0.1 and quality control COMPLETE.
     */
    final void requestFaceMerge(String targetUrl, String templateUrl, String filterCode) {
        // 默认参数是: COMPLETE
        requestFaceMergeWithOptions(targetUrl, templateUrl, filterCode, "4.0", "0.1", "COMPLETE");
    }

    /**
     * Builds the body {image_target:{image, image_type:URL}, image_template:{image,
     * image_type:URL}, version, alpha, quality_control} and hands it to the merge gate. A
     * JSONException is only logged, and nothing is sent.
     */
    private void requestFaceMergeWithOptions(final String targetUrl, final String templateUrl, final String filterCode,
                                             final String version, final String alpha, final String quality) {
        // 重置所有滤镜选中状态，只把对应选中项起背景色
        resetFilterStates(filterCode);
        // Marking the page as edited makes onExitRequested show the exit dialog until something is
        // saved.
        edited = true;
        apiName = "merge_face2";
        JSONObject jsonObject = new JSONObject();
        JSONObject targetObject = new JSONObject();
        JSONObject templateObject = new JSONObject();
        try {
            targetObject.putOpt("image", targetUrl);
            targetObject.putOpt("image_type", "URL");
            templateObject.putOpt("image", templateUrl);
            templateObject.putOpt("image_type", "URL");
            jsonObject.putOpt("image_target", targetObject);
            jsonObject.putOpt("image_template", templateObject);
            jsonObject.putOpt("version", version);
            jsonObject.putOpt("alpha", alpha);
            jsonObject.putOpt("quality_control", quality);
            AppUtils.logInfo("jsonObject=========" + jsonObject);
            submitMergeRequest(jsonObject, filterCode);
        } catch (JSONException e) {
            AppUtils.logError(e);
        }
    }

    /**
     * Produces a copy at JPEG quality 85 that fits within 1080×1920. The returned URI, not the
     * original, is the one that gets uploaded.
     */
    private Uri compressImage(Uri imageUri) {
        CompressOptions options = new CompressOptions();
        options.quality = 85;
        options.maxWidth = 1080;
        options.maxHeight = 1920;
        return ImageCompressor.compressImageWith(imageUri, FileUtils.getFileInfo(imageUri), options);
    }

    /**
     * Gate for face merges. A cached result for the same body is shown at once; otherwise a
     * pending free chance is spent; otherwise non-VIP codes go straight through when the session
     * flag is set; in every other case NavigationHelper decides, and only onConfirm submits.
     */
    private void submitMergeRequest(JSONObject requestData, String filterCode) {
        // The cache path is derived from the request body, so repeating the same URLs and options
        // lands on the same file that submitFaceMerge writes.
        String filepath = ResultCache.getInstance().getCachePath(requestData, "jpg");
        AppUtils.logDebug("filepath=========" + filepath);
        trackFilterStyle(filterCode);
        if (FileUtils.fileExists(filepath)) {
            onResultReady(new File(filepath), filterCode);
            return;
        }
        // This check comes before the VIP test, so a free chance also covers VIP codes.
        if (FreeChanceHelper.getInstance().getFreeChanceFlag() > 0) {
            FreeChanceHelper.getInstance().markFreeChanceUsed();
            submitFaceMerge(requestData, filterCode);
            return;
        }

        if (!isVipFilter(filterCode) && SessionManager.getInstance().isFlagSet()) {
            submitFaceMerge(requestData, filterCode);
            return;
        }
        prepareRequest(filterCode);
        // The second argument is true for non-VIP codes. A cancel does nothing, so the cell stays
        // highlighted while the input picture remains on screen.
        NavigationHelper.getInstance().requestFreeUse(this, !isVipFilter(filterCode), new ConfirmCallback() {
            @Override
            public void onConfirm() {
                submitFaceMerge(requestData, filterCode);
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onFailure(Object reason) {
                ConfirmCallbacks.handleFailure(this, reason);
            }
        });
    }

    private void prepareRequest(String filterCode) {
    }

    // 美颜：美白、磨皮、瘦脸、大眼
    private void requestBeautify(int whitening, int smoothing, int faceLifting, int eyeEnlarging, String filterCode) {
        // 重置所有滤镜选中状态，只把对应选中项起背景色
        resetFilterStates(filterCode);
        edited = true;
        apiName = "tm_beautifypic";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.putOpt("Url", imageUrl);
            jsonObject.putOpt("RspImgType", "url");
            jsonObject.putOpt("Whitening", whitening);
            jsonObject.putOpt("Smoothing", smoothing);
            jsonObject.putOpt("FaceLifting", faceLifting);
            jsonObject.putOpt("EyeEnlarging", eyeEnlarging);
            AppUtils.logInfo("jsonObject=========" + jsonObject);
            sendRequest(jsonObject, filterCode);
        } catch (JSONException e) {
            AppUtils.logError(e);
        }
    }

    // 生成卡通
    private void requestCartoon(String filterCode) {
        // 重置所有滤镜选中状态，只把对应选中项起背景色
        resetFilterStates(filterCode);
        edited = true;
        apiName = "to_cartoon";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.putOpt("Url", imageUrl);
            jsonObject.putOpt("RspImgType", "url");
            AppUtils.logInfo("jsonObject=========" + jsonObject);
            sendRequest(jsonObject, filterCode);
        } catch (JSONException e) {
            AppUtils.logError(e);
        }
    }

    // 唇彩
    private void requestLipstick(int r, int g, int b, int a, String filterCode) {
        // 重置所有滤镜选中状态，只把对应选中项起背景色
        resetFilterStates(filterCode);
        edited = true;
        apiName = "tm_lipstick";
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonObjectColorInfo = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONObject lipColorInfosObj = new JSONObject();
        try {
            jsonObject.putOpt("RspImgType", "url");
            jsonObject.putOpt("Url", imageUrl);
            // The array is attached before it is filled. The JSONObject keeps the reference, so
            // the entry added further down is still part of the body that gets sent.
            jsonObject.putOpt("LipColorInfos", jsonArray);
            lipColorInfosObj.putOpt("", r);
            lipColorInfosObj.putOpt("", g);
            lipColorInfosObj.putOpt("", b);
            lipColorInfosObj.putOpt("", a);
            jsonObjectColorInfo.putOpt("RGBA", lipColorInfosObj);
            jsonArray.put(jsonObjectColorInfo);

            AppUtils.logInfo("jsonObject=========" + jsonObject);
            sendRequest(jsonObject, filterCode);
        } catch (JSONException e) {
            AppUtils.logError(e);
        }
    }

    // 风格转换
    private void applyStyle(String name, String filterCode) {
        // 重置所有滤镜选中状态，只把对应选中项起背景色
        resetFilterStates(filterCode);
        edited = true;
        apiName = "trans_style2";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.putOpt("option", name);
            jsonObject.putOpt("url", imageUrl);
            AppUtils.logInfo("jsonObject=========" + jsonObject);
            sendRequest(jsonObject, filterCode);
        } catch (JSONException e) {
            AppUtils.logError(e);
        }
    }

    /**
     * The five lipstick shades differ only in RGB values. Alpha is always 100, and codes 24 to 28
     * highlight constrain18 to constrain22.
     */
    private void onRed1Clicked(View view) {
        requestLipstick(228, 48, 48, 100, "24");
    }

    private void onRed2Clicked(View view) {
        requestLipstick(239, 124, 106, 100, "25");
    }

    private void onRed3Clicked(View view) {
        requestLipstick(237, 109, 127, 100, "26");
    }

    private void onRed4Clicked(View view) {
        requestLipstick(239, 129, 130, 100, "27");
    }

    private void onRed5Clicked(View view) {
        requestLipstick(218, 112, 150, 100, "28");
    }

    /**
     * Each beautify button raises one parameter: whitening 30, smoothing 10, face lifting 70 or
     * eye enlarging 70.
     */
    private void onWhiteningClicked(View view) {
        requestBeautify(30, 0, 0, 0, "15");
    }

    private void onBeautyClicked(View view) {
        requestBeautify(0, 10, 0, 0, "16");
    }

    private void onSlimFaceClicked(View view) {
        requestBeautify(0, 0, 70, 0, "17");
    }

    private void onBigEyeClicked(View view) {
        requestBeautify(0, 0, 0, 70, "18");
    }

    /**
     * The age buttons send target ages 10, 20, 40, 50 and 80 under codes 0 to 4. requestAttribute
     * switches to the gender API only for the values 0 and 1, so none of these ages reaches it.
     */
    private void onAge10Clicked(View view) {
        requestAttribute(10, "Age", "AgeInfos", "0");
    }

    private void onAge20Clicked(View view) {
        requestAttribute(20, "Age", "AgeInfos", "1");
    }

    private void onAge40Clicked(View view) {
        requestAttribute(40, "Age", "AgeInfos", "2");
    }

    private void onAge50Clicked(View view) {
        requestAttribute(50, "Age", "AgeInfos", "3");
    }

    private void onAge80Clicked(View view) {
        requestAttribute(80, "Age", "AgeInfos", "4");
    }

    /**
     * Male sends 1 and female sends 0; these two values are what route requestAttribute to
     * change_gender.
     */
    private void onMaleClicked(View view) {
        requestAttribute(1, "Gender", "GenderInfos", "5");
    }

    private void onFemaleClicked(View view) {
        requestAttribute(0, "Gender", "GenderInfos", "6");
    }

    /**
     * Each style name is sent as the option value of trans_style2, using codes 7 to 14.
     */
    private void onPencilClicked(View view) {
        applyStyle("pencil", "7");
    }

    private void onColorPencilClicked(View view) {
        applyStyle("color_pencil", "8");
    }

    private void onWarmClicked(View view) {
        applyStyle("warm", "9");
    }

    private void onWaveClicked(View view) {
        applyStyle("wave", "10");
    }

    private void onLavenderClicked(View view) {
        applyStyle("lavender", "11");
    }

    private void onMononokeClicked(View view) {
        applyStyle("mononoke", "12");
    }

    private void onScreamClicked(View view) {
        applyStyle("scream", "13");
    }

    private void onGothicClicked(View view) {
        applyStyle("gothic", "14");
    }

    /**
     * The FilterType numbers are passed to tm_styleimage unchanged, using codes 19 to 23.
     */
    private void onWhiteClearClicked(View view) {
        requestFilter(2, "19");
    }

    private void onClearElegantClicked(View view) {
        requestFilter(9, "20");
    }

    private void onDullGreyClicked(View view) {
        requestFilter(13, "21");
    }

    private void onNaturalClicked(View view) {
        requestFilter(15, "22");
    }

    private void onBlackWhiteClicked(View view) {
        requestFilter(17, "23");
    }


    // 滤镜
    private void requestFilter(int filterType, String filterCode) {
        // 重置所有滤镜选中状态，只把对应选中项起背景色
        resetFilterStates(filterCode);
        // The builder sends {RspImgType:url, Url, FilterType} through sendRequest, and sendRequest
        // caches the result under that body.
        edited = true;
        apiName = "tm_styleimage";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.putOpt("RspImgType", "url");
            jsonObject.putOpt("Url", imageUrl);
            jsonObject.putOpt("FilterType", filterType);
            AppUtils.logInfo("jsonObject=========" + jsonObject);
            sendRequest(jsonObject, filterCode);
        } catch (JSONException e) {
            AppUtils.logError(e);
        }
    }

    // 对话框
    private void showUnableIdentifyDialog() {
        // Shown when a request fails or when its reply carries no usable image.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyDialog);
        builder.setView(R.layout.dialog_unable_identify);
        AlertDialog alertDialog = builder.create();
        alertDialog.setOnCancelListener(dialogInterface -> {
            onUnableIdentifyCancel(dialogInterface);
        });
        alertDialog.show();
        // Looked up after show() because AlertDialog installs its content view only when it is
        // created or shown; before that, findViewById returns null.
        TextView tvSure = alertDialog.findViewById(R.id.tv_sure);
        tvSure.setOnClickListener(view -> {
            onUnableIdentifyConfirm(view);
        });
    }

    /**
     * Confirming dismisses any progress dialog and lets the user pick a different input photo.
     */
    private void onUnableIdentifyConfirm(View view) {
        ProgressDialogFragment.dismissProgress();
        pickFromGallery();
    }

    final void pickFromGallery() {
        pickMedia("image/*", list -> onGalleryPicked(list));
    }

    /**
     * Backing out of the dialog offers the camera or the gallery again. Cancelling that prompt
     * closes this screen.
     */
    private void onUnableIdentifyCancel(DialogInterface dialogInterface) {
        FaceTipDialog.show(this, new FaceTipDialog.ActionListener() {
            @Override
            public void onCameraClick() {
                pickFromCamera();
            }

            @Override
            public void onGalleryClick() {
                pickFromGallery();
            }

            @Override
            public void onCancel() {
                finish();
            }
        });
    }

    /**
     * A new input picture from the gallery opens a fresh page and closes this one. If the list,
     * its first entry or the entry's URI is null, nothing happens.
     */
    private void onGalleryPicked(List<FileInfo> list) {
        if (list == null) {
            return;
        }
        FileInfo fileInfo = list.get(0);
        if (fileInfo == null) {
            return;
        }
        Uri uri = fileInfo.uri;
        if (uri == null) {
            return;
        }
        NavigationHelper.getInstance().openExcessivePageDefault(uri, this);
        finish();
    }

    final void pickFromCamera() {
        takePhoto("jpg", list -> {
            onCameraPicked(list);
        });
    }

    /**
     * Behaves like onGalleryPicked, but for a camera shot.
     */
    private void onCameraPicked(List<FileInfo> list) {
        if (list == null) {
            return;
        }
        FileInfo fileInfo = list.get(0);
        if (fileInfo == null) {
            return;
        }
        Uri uri = fileInfo.uri;
        if (uri == null) {
            return;
        }
        NavigationHelper.getInstance().openExcessivePageDefault(uri, this);
        finish();
    }

    /**
     * Sends an enhance request behind a progress dialog started with duration 5. The reply's
     * result field is a JSON string whose image member holds base64 data, and that data is decoded
     * into the cache file.
     */
    private void requestFaceEnhance(JSONObject jsonObject, String filterCode) {
        ProgressDialogFragment.showWithDuration(this, 5);
        // The key is the body text plus the filter code, the same key requestEnhance checks, so a
        // success here becomes a cache hit the next time.
        String filepath = ResultCache.getInstance().getCachePathByKey(jsonObject + filterCode, "jpg");
        ApiClient.getInstance().request(apiName, jsonObject, new HttpCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                AppUtils.logInfo("dataObj==========" + data);
                String result = data.optString("result");
                try {
                    JSONObject resultObj = new JSONObject(result);
                    String image = resultObj.optString("image");
                    // 将返回的base64转成图像，显示结果到界面上
                    File file = FileUtils.saveBase64ToFile(image, filepath);
                    onResultReady(file, filterCode);
                } catch (JSONException e) {
                    // A result string that does not parse as JSON is treated as an unrecognisable
                    // image.
                    showUnableIdentifyDialogOnMain();
                    AppUtils.logError(e);
                    ProgressDialogFragment.dismissProgress();
                }
            }

            @Override
            public void onFailure(Object reason) {
                // A failed request shows the retry dialog and also an error toast.
                showUnableIdentifyDialogOnMain();
                AppUtils.logInfo("reasonObj==========" + reason);
                ProgressDialogFragment.dismissProgress();
                ToastUtils.showErrorFrom(EditPageActivity.this, reason);
            }
        });
    }

    /**
     * Submits a face merge. The result field is a JSON string whose nested result.merge_image
     * holds base64 data, which is written to the path that submitMergeRequest checks.
     */
    void submitFaceMerge(JSONObject jsonObject, String filterCode) {
        ProgressDialogFragment.showWithDuration(this, 5);
        String filepath = ResultCache.getInstance().getCachePath(jsonObject, "jpg");
        ApiClient.getInstance().request(apiName, jsonObject, new HttpCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                AppUtils.logInfo("dataObj==========" + data);
                String result = data.optString("result");
                try {
                    JSONObject resultObj = new JSONObject(result);
                    // Throws, to the unable-to-identify dialog, when the reply has no result (no face).
                    JSONObject imageObj = resultObj.getJSONObject("result");
                    String image = imageObj.optString("merge_image");
                    AppUtils.logDebug("rocor");
                    // 将返回的base64转成图像，显示结果到界面上
                    File file = FileUtils.saveBase64ToFile(image, filepath);
                    onResultReady(file, filterCode);
                } catch (JSONException e) {
                    showUnableIdentifyDialogOnMain();
                    AppUtils.logError(e);
                    ProgressDialogFragment.dismissProgress();
                }
            }

            @Override
            public void onFailure(Object reason) {
                showUnableIdentifyDialogOnMain();
                AppUtils.logInfo("reasonObj==========" + reason);
                ProgressDialogFragment.dismissProgress();
                ToastUtils.showErrorFrom(EditPageActivity.this, reason);
            }
        });
    }

    /**
     * typeInt indexes ENHANCE_API_NAMES from 0: bd_colorenhance, bd_contrastenhance,
     * bd_definitionenhance, bd_dehaze, bd_imgscale, bd_stretchrestore. A value outside 0 to 5
     * throws ArrayIndexOutOfBoundsException.
     */
    private void requestEnhanceType(int typeInt, String filterCode) {
        // 重置所有滤镜选中状态，只把对应选中项起背景色
        resetFilterStates(filterCode);
        edited = true;
        apiName = ENHANCE_API_NAMES[typeInt];

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.putOpt("url", imageUrl);
            AppUtils.logInfo("jsonObject=========" + jsonObject);
            requestEnhance(jsonObject, filterCode);
        } catch (JSONException e) {
            AppUtils.logError(e);
        }
    }

    /**
     * Only switches the screen into picker mode with code 32; the merge request waits until
     * loadTargetImage has uploaded a target.
     */
    private void selectFaceMerge() {
        resetFilterStates("32");
    }

    /**
     * Passing true shows the face-merge picker (pro preview, target slot, album and camera
     * buttons, tip) and hides the result and original views; false does the reverse. Both image
     * views are reset to the input picture and the target slot to its placeholder, so the previous
     * result leaves the screen whenever a new filter starts.
     */
    final void showPictureState(boolean visible) {
        binding.imgPicture.setImageURI(pictureUri);
        binding.pro.setImageURI(pictureUri);
        binding.imgPicture.setVisibility(visible ? View.GONE : View.VISIBLE);
        binding.imgOriginal.setVisibility(visible ? View.GONE : View.VISIBLE);
        binding.pro.setVisibility(visible ? View.VISIBLE : View.GONE);
        binding.targetPicture.setVisibility(visible ? View.VISIBLE : View.GONE);
        binding.toAlbum.setVisibility(visible ? View.VISIBLE : View.GONE);
        binding.toCameraBtn.setVisibility(visible ? View.VISIBLE : View.GONE);
        binding.selectTip.setVisibility(visible ? View.VISIBLE : View.GONE);
        binding.add.setVisibility(visible ? View.VISIBLE : View.GONE);

        binding.targetPicture.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.target_picture));
    }

    private void onFaceMergeClicked(View view) {
        selectFaceMerge();
    }

    private void onCartoonClicked(View view) {
        requestCartoon("31");
    }

    /**
     * Codes 33 to 38 pair with the enhance indices out of order: 33→0, 38→1, 35→2, 34→3, 37→4,
     * 36→5.
     */
    private void onColorEnhanceClicked(View view) {
        requestEnhanceType(0, "33");
    }

    private void onContrastClicked(View view) {
        requestEnhanceType(1, "38");
    }

    private void onDefogClicked(View view) {
        requestEnhanceType(3, "34");
    }

    private void onClarityClicked(View view) {
        requestEnhanceType(2, "35");
    }

    private void onStretchClicked(View view) {
        requestEnhanceType(5, "36");
    }

    private void onLosslessClicked(View view) {
        requestEnhanceType(4, "37");
    }

    private boolean isMarshmallowOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    // VIP用户隐藏次数入口
    private void updateMenuVisibility() {
        // Hidden only when user info exists and reports VIP; onLoginResult runs this again.
        binding.imageView4.setVisibility(
                SessionManager.getInstance().getUserInfo() != null &&
                        SessionManager.getInstance().getUserInfo().isVip() ? View.GONE : View.VISIBLE);
    }

    /**
     * Picks the save-button handler from the login status. onLoginResult runs it again so the
     * choice follows a login made elsewhere.
     */
    private void updateSaveListener() {
        if (SessionManager.getInstance().getLoginStatus()) {
            binding.imgSave.setOnClickListener(this::onSaveClicked);
        } else {
            binding.imgSave.setOnClickListener(this::onMenuClicked);
        }
    }

    /**
     * Records finger state for onScrollChanged: 1 on down and -1 on up. Returning false lets the
     * scroll view still handle the gesture.
     */
    private boolean onFilterStripTouch(View view, MotionEvent motionEvent) {
        int act = motionEvent.getAction();
        if (act == MotionEvent.ACTION_DOWN) {
            touchState = 1;
        } else if (act == MotionEvent.ACTION_UP) {
            touchState = -1;
        }
        return false;
    }

    /**
     * Takes the picture URI from the intent, shows it in all three views, then uploads a
     * compressed copy. The loading dialog stays up until the upload either succeeds or fails.
     */
    private void loadInputPicture() {
        if (pictureUri != null) {
            return;
        }
        LoadingDialogFragment.showFrom(this);

        pictureUri = getIntent().getData();
        // When the intent extra "1" equals 1, the free-use prompt opens with no callback.
        if (getIntent().getIntExtra("1", 0) == 1) {
            NavigationHelper.getInstance().requestFreeUse(this, false, null);
        }
        AppUtils.logDebug("picture======" + pictureUri);
        binding.imgPicture.setImageURI(pictureUri);
        binding.pro.setImageURI(pictureUri);
        binding.imgOriginal.setImageURI(pictureUri);

        CompressOptions options = new CompressOptions();
        options.quality = 85;
        options.maxWidth = 1080;
        options.maxHeight = 1920;

        Uri uri = compressImage(pictureUri);

        // 上传图片
        FileUploader.getInstance().upload(uri, new UploadCallback() {
            @Override
            public void onSuccess(String data) {
                imageUrl = data;
                // The dismiss is done on success and on failure alike, so the loading dialog never
                // outlives the upload.
                LoadingDialogFragment.dismissFrom(EditPageActivity.this);
            }

            @Override
            public void onFailure(Object reason) {
                imageUrl = null;
                LoadingDialogFragment.dismissFrom(EditPageActivity.this);
            }

            @Override
            public void onProgress(float percent) {
                ProgressCallbacks.notifyProgress(this, percent);
            }
        });
    }

    /**
     * Drawable ids for the 39 strip icons, in the same order as imageViews.
     */
    private int[] iconIds;

    private int[] altIconIds;
    private PopupMenuHelper popupMenuHelper;
    /**
     * Built once in initPopupMenu and dismissed when the no-watermark prompt is cancelled.
     */
    PopupWindow popupWindow;

    private View[] layoutItems;
    private View[] itemLayouts;
    private ImageView[] imageViews;

    // 首次获取焦点
    private boolean firstFocus = true;
    // 底部列表选中
    View selectedItemView = null;

    /**
     * Index into itemLayouts and layoutItems; it stays -1 until initViews selects a tab.
     */
    int selectedIndex = -1;

    /**
     * Searches layoutItems by identity and returns -1 when the view is not one of them. The values
     * from findItemView always come from that array, so they are always found.
     */
    int indexOfItem(View findView) {
        for (int i = 0; i < layoutItems.length; i++) {
            if (layoutItems[i] == findView) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Holds 0 at start, 1 while a finger is down on the filter strip, -1 after it lifts, and 2
     * after a tab click. Only 1 lets scrolling change the tab, so the smooth scroll that follows a
     * click does not reselect.
     */
    int touchState = 0;

    /**
     * While the finger is down, the previously found group loses its background and the tab of the
     * group nearest the right visible edge becomes selected.
     */
    private void onScrollChanged(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (touchState != 1) {
            return;
        }
        if (selectedView != null) {
            selectedView.setBackgroundColor(Color.TRANSPARENT);
        }
        selectedView = findItemView(scrollX);
        selectItem(indexOfItem(selectedView));
    }

    /**
     * mid is the strip's right visible edge in content coordinates, and the last group whose right
     * edge is at or before it wins. Example: a 1080 screen with scrollX 500 gives 1580, and groups
     * ending at 400, 1200 and 1900 give index 1. The loop stops at the first group past mid, so it
     * relies on layoutItems being ordered left to right.
     */
    private View findItemView(int scrollX) {
        int mid = scrollX + LayoutUtils.getScreenWidth(this);
        int curindex = 0;
        for (int i = 0; i < layoutItems.length; i++) {
            int right = layoutItems[i].getRight();
            if (right <= mid) {
                curindex = i;
            } else {
                break;
            }
        }
        if (curindex < 0) {
            curindex = 0;
        }
        AppUtils.logDebug("curindex=" + curindex);
        return layoutItems[curindex];
    }

    /**
     * Marks the touch state as a click so that the smooth scroll that follows does not reselect a
     * tab.
     */
    private void onItemClicked(int position, View view) {
        touchState = 2;
        selectItem(position);
        scrollToSelected();
    }

    /**
     * Scrolls the filter strip so the selected group's left edge sits at the screen's left,
     * clamped to the strip width minus the screen width. Example: with a 4000 strip and a 1080
     * screen, a left edge of 2500 stays 2500 and 3500 clamps to 2920.
     */
    private void scrollToSelected() {
        View view = layoutItems[selectedIndex];
        int mid = LayoutUtils.getScreenWidth(this);
        int totalWidth = binding.linear1.getMeasuredWidth() - mid;

        double pos = view.getLeft();
        if (pos < 0) {
            pos = 0;
        } else if (pos > totalWidth) {
            pos = totalWidth;
        }
        AppUtils.logDebug("rocor" + pos);
        binding.hs1.smoothScrollTo((int) pos, 0);
    }

    // 重置所有滤镜选中状态，只把对应选中项起背景色
    @SuppressLint({"ResourceType", "UseCompatLoadingForDrawables"})
    private void resetFilterStates(String id) {
        // Code 32 (face merge) switches to picker mode; any other code shows the result view.
        // parseInt throws on a non-numeric code.
        boolean isFaceMerge = Integer.parseInt(id) == 32;
        showPictureState(isFaceMerge);
        // Every filter cell is cleared before exactly one of them is highlighted.
        binding.constrain1.setBackground(getDrawable(R.color.Alpha_0));
        binding.constrain12.setBackground(getDrawable(R.color.Alpha_0));
        binding.constrain23.setBackground(getDrawable(R.color.Alpha_0));
        binding.constrain34.setBackground(getDrawable(R.color.Alpha_0));
        binding.constrain35.setBackground(getDrawable(R.color.Alpha_0));
        binding.constrain36.setBackground(getDrawable(R.color.Alpha_0));
        binding.constrain37.setBackground(getDrawable(R.color.Alpha_0));
        binding.constrain38.setBackground(getDrawable(R.color.Alpha_0));
        binding.constrain39.setBackground(getDrawable(R.color.Alpha_0));
        binding.constrain2.setBackground(getDrawable(R.color.Alpha_0));
        binding.constrain3.setBackground(getDrawable(R.color.Alpha_0));
        binding.constrain4.setBackground(getDrawable(R.color.Alpha_0));
        binding.constrain5.setBackground(getDrawable(R.color.Alpha_0));
        binding.constrain6.setBackground(getDrawable(R.color.Alpha_0));
        binding.constrain7.setBackground(getDrawable(R.color.Alpha_0));
        binding.constrain8.setBackground(getDrawable(R.color.Alpha_0));
        binding.constrain9.setBackground(getDrawable(R.color.Alpha_0));
        binding.constrain10.setBackground(getDrawable(R.color.Alpha_0));
        binding.constrain11.setBackground(getDrawable(R.color.Alpha_0));
        binding.constrain13.setBackground(getDrawable(R.color.Alpha_0));
        binding.constrain14.setBackground(getDrawable(R.color.Alpha_0));
        binding.constrain15.setBackground(getDrawable(R.color.Alpha_0));
        binding.constrain16.setBackground(getDrawable(R.color.Alpha_0));
        binding.constrain17.setBackground(getDrawable(R.color.Alpha_0));
        binding.constrain18.setBackground(getDrawable(R.color.Alpha_0));
        binding.constrain19.setBackground(getDrawable(R.color.Alpha_0));
        binding.constrain20.setBackground(getDrawable(R.color.Alpha_0));
        binding.constrain21.setBackground(getDrawable(R.color.Alpha_0));
        binding.constrain22.setBackground(getDrawable(R.color.Alpha_0));
        binding.constrain24.setBackground(getDrawable(R.color.Alpha_0));
        binding.constrain25.setBackground(getDrawable(R.color.Alpha_0));
        binding.constrain26.setBackground(getDrawable(R.color.Alpha_0));
        binding.constrain27.setBackground(getDrawable(R.color.Alpha_0));
        binding.constrain28.setBackground(getDrawable(R.color.Alpha_0));
        binding.constrain29.setBackground(getDrawable(R.color.Alpha_0));
        binding.constrain30.setBackground(getDrawable(R.color.Alpha_0));
        binding.constrain31.setBackground(getDrawable(R.color.Alpha_0));
        binding.constrain32.setBackground(getDrawable(R.color.Alpha_0));
        binding.constrain33.setBackground(getDrawable(R.color.Alpha_0));
        // Array position equals filter code: 0 is constrain1, 1 is constrain12, 24 is constrain18,
        // 32 is constrain27 and 38 is constrain33, matching bindClickListeners. Any code outside 0
        // to 38 throws.
        ConstraintLayout[] viewArray = new ConstraintLayout[]{
                binding.constrain1,
                binding.constrain12,
                binding.constrain23,
                binding.constrain34,
                binding.constrain35,
                binding.constrain36,
                binding.constrain37,
                binding.constrain38,
                binding.constrain39,
                binding.constrain2,
                binding.constrain3,
                binding.constrain4,
                binding.constrain5,
                binding.constrain6,
                binding.constrain7,
                binding.constrain8,
                binding.constrain9,
                binding.constrain10,
                binding.constrain11,
                binding.constrain13,
                binding.constrain14,
                binding.constrain15,
                binding.constrain16,
                binding.constrain17,
                binding.constrain18,
                binding.constrain19,
                binding.constrain20,
                binding.constrain21,
                binding.constrain22,
                binding.constrain24,
                binding.constrain25,
                binding.constrain26,
                binding.constrain27,
                binding.constrain28,
                binding.constrain29,
                binding.constrain30,
                binding.constrain31,
                binding.constrain32,
                binding.constrain33
        };
        viewArray[Integer.parseInt(id)].setBackground(getDrawable(R.drawable.gray_radius_bg));
    }

    // 底部列表选中
    @SuppressLint("ResourceAsColor")
    private void selectItem(int index) {
        // The new index must be between 0 and 9. The old tab is painted white before the new one
        // is highlighted.
        selectedIndex = index;

        if (selectedItemView != null) {
            selectedItemView.setBackgroundColor(Color.WHITE);
        }

        selectedItemView = itemLayouts[selectedIndex];
        selectedItemView.setBackground(ContextCompat.getDrawable(this, R.drawable.gray_radius_bg));

        int mid = LayoutUtils.getScreenWidth(this);
        int totalWidth = binding.linear2.getMeasuredWidth() - mid;

        // Centres the tab in hs2 as tab centre minus half the screen width, clamped to between 0
        // and the linear2 width minus the screen width. Example: a tab spanning 800 to 1000 on a
        // 1080 screen gives 900 − 540 = 360.
        double pos = (selectedItemView.getRight() + selectedItemView.getLeft()) * 0.5 - mid * 0.5;
        if (pos < 0) {
            pos = 0;
        } else if (pos > totalWidth) {
            pos = totalWidth;
        }
        AppUtils.logDebug("smoothScrollTo to " + (int) pos);
        binding.hs2.smoothScrollTo((int) pos, 0);
    }

    /**
     * The preference and the overlay visibility flip together, so the stored flag tracks whether
     * the original picture is showing.
     */
    private void toggleOriginal() {
        if (Prefs.getBoolean("isOriginal")) {
            binding.imgOriginal.setVisibility(View.GONE);
            Prefs.putBoolean("isOriginal", false);
        } else {
            binding.imgOriginal.setVisibility(View.VISIBLE);
            Prefs.putBoolean("isOriginal", true);
        }
    }

    /**
     * The first result reveals the compare button. Every result hides the original overlay and
     * clears the flag so that the next toggle shows it.
     */
    private void showOriginalState() {
        if (!originalShown) {
            binding.imgScanning.setVisibility(View.VISIBLE);
            originalShown = true;
        }
        binding.imgOriginal.setVisibility(View.GONE);
        Prefs.putBoolean("isOriginal", false);
    }

    /**
     * Leaves at once if nothing was edited or a save has happened. Otherwise a dialog offers exit
     * or save, and each button is wired only when its view is found.
     */
    private void onExitRequested() {
        if (saved || !edited) {
            //返回上一页
            finish();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyDialog);
            builder.setView(R.layout.dialog_exit);
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
            TextView tvSure = alertDialog.findViewById(R.id.tv_exit);
            TextView tvSave = alertDialog.findViewById(R.id.tv_save);
            if (tvSure != null) {
                tvSure.setOnClickListener(view -> onExitConfirmed(alertDialog, view));
            }
            if (tvSave != null) {
                tvSave.setOnClickListener(v -> onSaveExitConfirmed(alertDialog, v));
            }
        }
    }

    private void onExitConfirmed(AlertDialog dialog, View v) {
        dialog.dismiss();
        finish();
    }

    /**
     * Logged-in users save the raw image and others the watermarked capture. The dialog closes,
     * but the activity stays open.
     */
    private void onSaveExitConfirmed(AlertDialog dialog, View v) {
        if (SessionManager.getInstance().getLoginStatus()) {
            saveWithoutWatermark();
        } else {
            saveWithWatermark();
        }
        saved = true;
        dialog.dismiss();
    }

    private void onFreeUseClicked(View view) {
        NavigationHelper.getInstance().requestFreeUse(this, false, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passing null means super.onCreate restores no saved fragment or view state, so a
        // recreated page starts fresh.
        savedInstanceState = null;
        super.onCreate(savedInstanceState);
        binding = ActivityEditPageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupStatusBar(true, binding.statusBar);
        // The binding must exist before any of these steps. The input upload starts first, the
        // normal result view is set before initViews selects the starting tab, and the popup is
        // built before the save handler that can open it is set.
        loadInputPicture();
        bindMenuListeners();
        showPictureState(false);
        initViews();
        initPopupMenu();
        updateSaveListener();
        bindClickListeners();
        FreeChanceHelper.getInstance().showAiTipDialog(this);
    }

    private void bindClickListeners() {
        binding.imgBack.setOnClickListener(this::onExitClicked);
        binding.imgScanning.setOnClickListener(this::onToggleOriginalClicked);
        binding.constrain1.setOnClickListener(this::onAge10Clicked);
        binding.constrain12.setOnClickListener(this::onAge20Clicked);
        binding.constrain23.setOnClickListener(this::onAge40Clicked);
        binding.constrain34.setOnClickListener(this::onAge50Clicked);
        binding.constrain35.setOnClickListener(this::onAge80Clicked);
        binding.constrain36.setOnClickListener(this::onMaleClicked);
        binding.constrain37.setOnClickListener(this::onFemaleClicked);
        binding.constrain38.setOnClickListener(this::onPencilClicked);
        binding.constrain39.setOnClickListener(this::onColorPencilClicked);

        binding.constrain2.setOnClickListener(this::onWarmClicked);
        binding.constrain3.setOnClickListener(this::onWaveClicked);
        binding.constrain4.setOnClickListener(this::onLavenderClicked);
        binding.constrain5.setOnClickListener(this::onMononokeClicked);
        binding.constrain6.setOnClickListener(this::onScreamClicked);
        binding.constrain7.setOnClickListener(this::onGothicClicked);
        binding.constrain8.setOnClickListener(this::onWhiteningClicked);
        binding.constrain9.setOnClickListener(this::onBeautyClicked);
        binding.constrain10.setOnClickListener(this::onSlimFaceClicked);
        binding.constrain11.setOnClickListener(this::onBigEyeClicked);
        binding.constrain13.setOnClickListener(this::onWhiteClearClicked);
        binding.constrain14.setOnClickListener(this::onClearElegantClicked);
        binding.constrain15.setOnClickListener(this::onDullGreyClicked);
        binding.constrain16.setOnClickListener(this::onNaturalClicked);
        binding.constrain17.setOnClickListener(this::onBlackWhiteClicked);
        binding.constrain18.setOnClickListener(this::onRed1Clicked);
        binding.constrain19.setOnClickListener(this::onRed2Clicked);
        binding.constrain20.setOnClickListener(this::onRed3Clicked);
        binding.constrain21.setOnClickListener(this::onRed4Clicked);
        binding.constrain22.setOnClickListener(this::onRed5Clicked);
        binding.constrain24.setOnClickListener(this::onZombieClicked);

        binding.constrain25.setOnClickListener(this::onClownClicked);
        binding.constrain26.setOnClickListener(this::onCartoonClicked);
        binding.constrain27.setOnClickListener(this::onFaceMergeClicked);
        // 自动色彩增强
        binding.constrain28.setOnClickListener(this::onColorEnhanceClicked);
        binding.constrain29.setOnClickListener(this::onDefogClicked);
        //清晰度增强
        binding.constrain30.setOnClickListener(this::onClarityClicked);
        // 拉伸复原
        binding.constrain31.setOnClickListener(this::onStretchClicked);
        // 无损放大
        binding.constrain32.setOnClickListener(this::onLosslessClicked);
        // 对比度增强
        binding.constrain33.setOnClickListener(this::onContrastClicked);
        binding.imageView4.setOnClickListener(this::onFreeUseClicked);
        // Event 103 triggers onLoginResult, which refreshes the save handler and the free-use
        // entry.
        registerCallback(103, this::onLoginResult);
    }

    private void onLoginResult(Event result) {
        updateSaveListener();
        updateMenuVisibility();
    }

    /**
     * Positions and measured widths are zero before the first layout pass, so the selection and
     * scroll from initViews are repeated on the first gain of focus and never again.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (firstFocus) {
            if (hasFocus) {
                firstFocus = false;
                // firstly select
                selectItem(selectedIndex);
                // then scrollTo
                scrollToSelected();
            }
        }
    }

    private void bindMenuListeners() {
        binding.toAlbum.setOnClickListener(this::onPickTargetClicked);
        binding.toCameraBtn.setOnClickListener(this::onTakeSelfieClicked);
    }

    /**
     * Gate for effects whose results come back by URL or as base64, checked in the same order as
     * submitMergeRequest: cache file, free chance, non-VIP with the session flag, then
     * NavigationHelper.
     */
    private void sendRequest(JSONObject jsonObject, String ignoredFilterCode) {
        // This is the same path that submitImageRequest computes from the same body, so its
        // download becomes the cache hit here.
        String filepath = ResultCache.getInstance().getCachePath(jsonObject, "jpg");
        AppUtils.logDebug("filepath=========" + filepath);
        trackFilterStyle(ignoredFilterCode);
        if (FileUtils.fileExists(filepath)) {
            AppUtils.logDebug("use local file:" + filepath);
            onResultReady(new File(filepath), ignoredFilterCode);
            return;
        }
        if (FreeChanceHelper.getInstance().getFreeChanceFlag() > 0) {
            FreeChanceHelper.getInstance().markFreeChanceUsed();
            submitImageRequest(jsonObject, ignoredFilterCode);
            return;
        }

        if (!isVipFilter(ignoredFilterCode) && SessionManager.getInstance().isFlagSet()) {
            submitImageRequest(jsonObject, ignoredFilterCode);
            return;
        }
        NavigationHelper.getInstance().requestFreeUse(this, !isVipFilter(ignoredFilterCode), new ConfirmCallback() {
            @Override
            public void onConfirm() {
                submitImageRequest(jsonObject, ignoredFilterCode);
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onFailure(Object reason) {
                ConfirmCallbacks.handleFailure(this, reason);
            }
        });
    }

    /**
     * Shows progress and calls apiName. A result object with a ResultUrl is downloaded to the
     * cache path; when result is not an object, its string is parsed as JSON holding base64 image
     * data instead.
     */
    private void submitImageRequest(JSONObject jsonObject, String ignoredFilterCode) {
        String filepath = ResultCache.getInstance().getCachePath(jsonObject, "jpg");
        ProgressDialogFragment.showWithDuration(this, 5);
        ApiClient.getInstance().request(apiName, jsonObject, new HttpCallback<JSONObject>() {
            @Override
            public void onFailure(Object reason) {
                ProgressDialogFragment.dismissProgress();
                showUnableIdentifyDialogOnMain();
                AppUtils.logInfo("reasonObj==========" + reason);
                ToastUtils.showErrorFrom(EditPageActivity.this, reason);
            }

            @Override
            public void onSuccess(JSONObject data) {
                // getJSONObject throws when result is a string rather than an object, which sends
                // control to the base64 path in the catch.
                try {
                    // 下载返回的结果图到缓存文件
                    DownloadUtils.download(data.getJSONObject("result").optString("ResultUrl"), null, null, filepath,
                            new HttpCallback<String>() {
                                @Override
                                public void onFailure(Object reason) {
                                    // A failed download dismisses progress and shows a toast, but
                                    // does not show the retry dialog.
                                    ProgressDialogFragment.dismissProgress();
                                    ToastUtils.showErrorFrom(EditPageActivity.this, reason);
                                }

                                @Override
                                public void onSuccess(String downloaded) {
                                    onResultReady(new File(filepath), ignoredFilterCode);
                                }
                            });
                } catch (JSONException e) {
                    // 将返回的base64转成图像，显示结果到界面上
                    String result = data.optString("result");
                    try {
                        File file = FileUtils.saveBase64ToFile(new JSONObject(result).optString("image"), filepath);
                        AppUtils.logDebug("file=========" + file);
                        onResultReady(file, ignoredFilterCode);
                    } catch (JSONException e1) {
                        AppUtils.logError(e1);
                        ProgressDialogFragment.dismissProgress();
                        showUnableIdentifyDialogOnMain();
                    }
                }
            }
        });
    }

    /**
     * Results arrive from network callbacks or directly from a cache hit on the main thread;
     * posting to the UI thread works for both.
     */
    final void onResultReady(File file, String ignoredFilterCode) {
        runOnUiThread(() -> {
            showResultImage(file);
        });
    }

    /**
     * Builds {Url, <attr>:[{<age>:number}], RspImgType:url}. For example, age 20 gives {"Url":…,
     * "AgeInfos":[{"Age":20}], "RspImgType":"url"}, which is sent to change_age.
     */
    private void requestAttribute(int number, String age, String attr, String filterCode) {
        // 重置所有滤镜选中状态，只把对应选中项起背景色
        resetFilterStates(filterCode);
        edited = true;
        apiName = "change_age";
        if (number == 1 || number == 0) {
            apiName = "change_gender";
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.putOpt(age, number);

            JSONArray jsonArray = new JSONArray();
            jsonArray.put(jsonObject);

            JSONObject obj = new JSONObject();
            obj.putOpt("Url", imageUrl);
            obj.putOpt(attr, jsonArray);
            obj.putOpt("RspImgType", "url");


            AppUtils.logInfo("jsonObject=========" + obj);
            sendRequest(obj, filterCode);
        } catch (JSONException e) {
            AppUtils.logError(e);
        }
    }

    /**
     * Enhance gate in the same order as sendRequest, but it uses the body text plus the filter
     * code as its cache key and submits through requestFaceEnhance.
     */
    private void requestEnhance(JSONObject jsonObject, String filterCode) {
        String filepath = ResultCache.getInstance().getCachePathByKey(jsonObject + filterCode, "jpg");
        AppUtils.logDebug("filepath=========" + filepath);
        if (FileUtils.fileExists(filepath)) {
            onResultReady(new File(filepath), filterCode);
            return;
        }
        if (FreeChanceHelper.getInstance().getFreeChanceFlag() > 0) {
            FreeChanceHelper.getInstance().markFreeChanceUsed();
            requestFaceEnhance(jsonObject, filterCode);
            return;
        }

        if (!isVipFilter(filterCode) && SessionManager.getInstance().isFlagSet()) {
            requestFaceEnhance(jsonObject, filterCode);
            return;
        }
        // As in the other gates, a cancel sends nothing and leaves the input picture on screen.
        NavigationHelper.getInstance().requestFreeUse(this, !isVipFilter(filterCode), new ConfirmCallback() {
            @Override
            public void onConfirm() {
                requestFaceEnhance(jsonObject, filterCode);
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onFailure(Object reason) {
                ConfirmCallbacks.handleFailure(this, reason);
            }
        });
    }

    /**
     * Parses the code and compares it with each entry of vipFilterIds. A non-numeric code throws
     * NumberFormatException.
     */
    boolean isVipFilter(String filterCode) {
        int id = Integer.parseInt(filterCode);
        for (int vipFilterId : vipFilterIds) {
            if (id == vipFilterId) {
                return true;
            }
        }
        return false;
    }
}
