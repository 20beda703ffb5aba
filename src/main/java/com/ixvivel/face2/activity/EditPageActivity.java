package com.ixvivel.face2.activity;

import app.popup.PopupMenuHelper;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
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
import app.session.ImageUploader;
import app.session.ResultCache;
import app.session.SessionManager;
import app.ui.binding.ActivityEditPageBinding;
import app.ui.dialog.LoadingDialogFragment;
import app.ui.dialog.ProgressDialogFragment;
import app.ui.dialog.ToastUtils;
import app.vip.VipDialog;

import com.ixvivel.face3.R;
import com.bumptech.glide.Glide;

import app.res.DrawableUtils;

import app.util.AppUtils;
import app.util.Prefs;

import app.base.BaseActivity;

import app.result.ActivityResult;

import app.callback.ConfirmCallback;
import app.callback.ConfirmCallbacks;
import app.callback.HttpCallback;
import app.callback.ProgressCallbacks;
import app.callback.UploadCallback;

import app.helper.DownloadUtils;
import app.helper.LayoutUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.stats.StyleTracker;
import app.stats.StyleType;

public class EditPageActivity extends BaseActivity {
    private ActivityEditPageBinding binding;
    private Uri pictureUri = null;
    View selectedView;
    private String defaultZombieUrl = "http://res.example/ui_res/face2/zombie_1.jpg";
    private String defaultCartoonUrl = "http://res.example/ui_res/face2/xiaochou_1.jpg";
    private boolean originalShown = false;
    String imageUrl;
    String mergeImageUrl;
    private boolean saved = false;
    private boolean edited = false;
    private boolean busy = false;

    private String apiName;

    private final int[] vipFilterIds = new int[]{
            4, 6, 31, 32,
    };

    private void loadTargetImage(List<FileInfo> list) {
        if (list == null) {
            return;
        }
        //  将选取的风格模版图片显示在目标图位置上，方便查看效果
        binding.targetPicture.setImageURI(list.get(0).uri);

        Uri uri = compressImage(list.get(0).uri);
        ImageUploader.getInstance().upload(uri, new UploadCallback() {
            @Override
            public void onSuccess(String data) {
                mergeImageUrl = data;
                runOnUiThread(() -> startFaceMerge());
            }

            private void startFaceMerge() {
                requestFaceMerge(mergeImageUrl, imageUrl, "32");
                showPictureState(false);
            }

            @Override
            public void onFailure(Object reason) {
                mergeImageUrl = null;
            }

            @Override
            public void onProgress(float percent) {
                ProgressCallbacks.handleProgress(this, percent);
            }


        });
    }

    private void onMenuClicked(View view) {
        popupMenuHelper.showPopup(popupWindow);
    }

    private void onCompareClicked(View view) {
        saveBitmapFromTarget();
    }

    private void showResultImage(File file) {
        binding.originalPicture.setImageFile(file);
        Glide.with(this).load(file).R(binding.proImage.getDrawable()).into(binding.proImage);
        showOriginalState();
        ProgressDialogFragment.dismissProgress();
    }

    private void applyFilterStyle(String index) {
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

    final void saveBitmapFromTarget() {
        saved = true;
        Bitmap bitmap = ((BitmapDrawable) binding.originalPicture.getDrawable()).getBitmap();
        saveBitmapToFile(bitmap);
    }

    private void saveCurrentBitmap() {
        saved = true;
        Bitmap bitmap = binding.originalPicture.getBitmap();
        saveBitmapToFile(bitmap);
    }

    private void saveBitmapToFile(Bitmap bitmap) {
        File[] externalMediaDirs = getExternalMediaDirs();
        File dir = externalMediaDirs != null ? externalMediaDirs[0] : getApplicationContext().getFilesDir();
        String fileName = new SimpleDateFormat("", Locale.CHINA)
                .format(Long.valueOf(System.currentTimeMillis())) + ".jpg";
        File file = new File(dir, fileName);
        FileOutputStream stream;
        try {
            stream = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            stream = null;
        }
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        if (Build.VERSION.SDK_INT < 24) {
            sendBroadcast(new Intent("android.hardware.action.NEW_PICTURE", Uri.fromFile(file)));
        }
        String mimeTypeFromExtension = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.toString());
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

    final void dismissLoading() {
        AppUtils.runOnMain(() -> showUnableIdentifyDialog());
    }

    @SuppressLint({"ClickableViewAccessibility", "ResourceAsColor"})
    private void initViews() {
        // 初始化底部图标和列表
        iconIds = new int[]{};
        altIconIds = new int[]{};

        layoutItems = new ConstraintLayout[]{
                binding.constrainLayout1,
                binding.constrainLayout36,
                binding.constrainLayout38,
                binding.constrainLayout8,
                binding.constrainLayout13,
                binding.constrainLayout18,
                binding.constrainLayout24,
                binding.constrainLayout26,
                binding.constrainLayout27,
                binding.constrainLayout28
        };

        imageViews = new ImageView[]{
                binding.image1,
                binding.image2,
                binding.image3,
                binding.image4,
                binding.image5,
                binding.image6,
                binding.image7,
                binding.image8,
                binding.image9,
                binding.image10,
                binding.image11,
                binding.image12,
                binding.image13,
                binding.image14,
                binding.image15,
                binding.image16,
                binding.image17,
                binding.image18,
                binding.image19,
                binding.image20,
                binding.image21,
                binding.image22,
                binding.image23,
                binding.image24,
                binding.image25,
                binding.image26,
                binding.image27,
                binding.image28,
                binding.image29,
                binding.image30,
                binding.image31,
                binding.image32,
                binding.image33,
                binding.image34,
                binding.image35,
                binding.image36,
                binding.image37,
                binding.image38,
                binding.image39
        };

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
        for (int i = 0; i < imageViews.length; i++) {
            imageViews[i].setImageDrawable(DrawableUtils.getDrawable(this, img[i]));
        }

        // 初始化滚动监听
        binding.hs1.setOnTouchListener((view, motionEvent) -> onCompareTouch(view, motionEvent));
        if (isMarshmallowOrLater()) {
            binding.hs1.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) ->
                    onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY)
            );
        }

        // 初始化点击监听
        for (int i = 0; i < itemLayouts.length; i++) {
            int position = i;
            itemLayouts[i].setOnClickListener(view -> onItemClicked(position, view));
        }

        selectItem(getIntent().getIntExtra("type", 0));
        scrollToSelected();

        updateMenuVisibility();
    }

    private static void onScanCompleted(String completedPath, Uri completedUri) {
    }

    // 保存样图
    private void initPopupMenu() {
        popupMenuHelper = new PopupMenuHelper(this, binding.imageSave);
        popupMenuHelper.setLayout(R.layout.my_popup_menu)
                .addItem(R.id.item1, view -> onSaveCurrentClicked(view))
                .addItem(R.id.item2, view -> onTakePhotoClicked(view));
        popupWindow = popupMenuHelper.build();
    }

    private void onTakePhotoClicked(View view) {
        NavigationHelper.getInstance().requestFreeUse(this, false, new ConfirmCallback() {
            @Override
            public void onConfirm() {
                saveBitmapFromTarget();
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

    private void onSaveCurrentClicked(View view) {
        saveCurrentBitmap();
    }

    private void onPickImageClicked(View view) {
        pickImage("jpg", list -> loadTargetImage(list));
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

    private void onClownClicked(View view) {
        if (TemplateLibrary.cartoonUrls.size() > 0) {
            this.defaultCartoonUrl = TemplateLibrary.cartoonUrls.get(new Random().nextInt(TemplateLibrary.cartoonUrls.size()));
        }
        requestFaceMergeWithOptions(defaultCartoonUrl, imageUrl, "30", "4.0", "0.0", "COMPLETE");
    }

    private void onZombieClicked(View view) {
        if (TemplateLibrary.zombieUrls.size() > 0) {
            this.defaultZombieUrl = TemplateLibrary.zombieUrls.get(new Random().nextInt(TemplateLibrary.zombieUrls.size()));
        }
        requestFaceMerge(defaultZombieUrl, imageUrl, "29");
    }

    final void requestFaceMerge(String targetUrl, String templateUrl, String paramName) {
        // 默认参数是: COMPLETE
        requestFaceMergeWithOptions(targetUrl, templateUrl, paramName, "4.0", "0.1", "COMPLETE");
    }

    private void requestFaceMergeWithOptions(final String targetUrl, final String templateUrl, final String paramName,
                                             final String version, final String alpha, final String quality) {
        // 重置所有滤镜选中状态，只把对应选中项起背景色
        resetFilterStates(paramName);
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
            submitMergeRequest(jsonObject, paramName);
        } catch (JSONException e) {
            AppUtils.logError(e);
        }
    }

    private Uri compressImage(Uri imageUri) {
        CompressOptions options = new CompressOptions();
        options.quality = 85;
        options.maxWidth = 1080;
        options.maxHeight = 1920;
        return ImageCompressor.compressImageWith(imageUri, FileUtils.getFileInfo(imageUri), options);
    }

    private void submitMergeRequest(JSONObject requestData, String filterCode) {
        String filepath = ResultCache.getInstance().getCachePath(requestData, "jpg");
        AppUtils.logDebug("filepath=========" + filepath);
        applyFilterStyle(filterCode);
        if (FileUtils.fileExists(filepath)) {
            onResultReady(new File(filepath), filterCode);
            return;
        }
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

    private void onMaleClicked(View view) {
        requestAttribute(1, "Gender", "GenderInfos", "5");
    }

    private void onFemaleClicked(View view) {
        requestAttribute(0, "Gender", "GenderInfos", "6");
    }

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
    private void requestFilter(int dive, String id) {
        // 重置所有滤镜选中状态，只把对应选中项起背景色
        resetFilterStates(id);
        edited = true;
        apiName = "tm_styleimage";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.putOpt("RspImgType", "url");
            jsonObject.putOpt("Url", imageUrl);
            jsonObject.putOpt("FilterType", dive);
            AppUtils.logInfo("jsonObject=========" + jsonObject);
            sendRequest(jsonObject, id);
        } catch (JSONException e) {
            AppUtils.logError(e);
        }
    }

    // 对话框
    private void showUnableIdentifyDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(EditPageActivity.this, R.style.MyDialog);
        builder.i(R.layout.dialog_unable_identify);
        AlertDialog alertDialog = builder.a();
        alertDialog.setOnCancelListener(dialogInterface -> {
            onUnableIdentifyCancel(dialogInterface);
        });
        alertDialog.show();
        TextView tvSure = alertDialog.findViewById(R.id.tv_sure);
        tvSure.setOnClickListener(viewQQ -> {
            onUnableIdentifyConfirm(viewQQ);
        });
    }

    private void onUnableIdentifyConfirm(View viewQQ) {
        ProgressDialogFragment.dismissProgress();
        pickFromGallery();
    }

    final void pickFromGallery() {
        pickMedia("image/*", list -> onGalleryPicked(list));
    }

    private void onUnableIdentifyCancel(DialogInterface dialogInterface) {
        VipDialog.show(this, new VipDialog.ActionListener() {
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

    private void requestFaceEnhance(JSONObject jsonObject, String filterCode) {
        ProgressDialogFragment.showWithDuration(this, 5);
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
                    dismissLoading();
                    AppUtils.logError(e);
                }
            }

            @Override
            public void onFailure(Object reason) {
                dismissLoading();
                AppUtils.logInfo("reasonObj==========" + reason);
                ProgressDialogFragment.dismissProgress();
                ToastUtils.showErrorFrom(EditPageActivity.this, reason);
            }
        });
    }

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
                    JSONObject imageObj = resultObj.optJSONObject("result");
                    String image = imageObj.optString("merge_image");
                    AppUtils.logDebug("rocor");
                    // 将返回的base64转成图像，显示结果到界面上
                    File file = FileUtils.saveBase64ToFile(image, filepath);
                    onResultReady(file, filterCode);
                } catch (JSONException e) {
                    dismissLoading();
                    AppUtils.logError(e);
                }
            }

            @Override
            public void onFailure(Object reason) {
                dismissLoading();
                AppUtils.logInfo("reasonObj==========" + reason);
                ProgressDialogFragment.dismissProgress();
                ToastUtils.showErrorFrom(EditPageActivity.this, reason);
            }
        });
    }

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

    private void applyDefaultStyle() {
        resetFilterStates("32");
    }

    final void showPictureState(boolean visible) {
        binding.originalPicture.setImageURI(pictureUri);
        binding.proImage.setImageURI(pictureUri);
        binding.originalPicture.setVisibility(visible ? View.GONE : View.VISIBLE);
        binding.watermarkView.setVisibility(visible ? View.GONE : View.VISIBLE);
        binding.proImage.setVisibility(visible ? View.VISIBLE : View.GONE);
        binding.targetPicture.setVisibility(visible ? View.VISIBLE : View.GONE);
        binding.toAlbumText.setVisibility(visible ? View.VISIBLE : View.GONE);
        binding.toCameraBtnText.setVisibility(visible ? View.VISIBLE : View.GONE);
        binding.selectTipText.setVisibility(visible ? View.VISIBLE : View.GONE);
        binding.iconAdd.setVisibility(visible ? View.VISIBLE : View.GONE);

        binding.targetPicture.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.target_picture));
    }

    private void onDefaultStyleClicked(View view) {
        applyDefaultStyle();
    }

    private void onCartoonClicked(View view) {
        requestCartoon("31");
    }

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
        binding.imageVip.setVisibility(
                SessionManager.getInstance().getUserInfo() != null &&
                        SessionManager.getInstance().getUserInfo().isVip() ? View.GONE : View.VISIBLE);
    }

    private void updateCompareListener() {
        if (SessionManager.getInstance().getLoginStatus()) {
            binding.imageSave.setOnClickListener(this::onCompareClicked);
        } else {
            binding.imageSave.setOnClickListener(this::onMenuClicked);
        }
    }

    private boolean onCompareTouch(View view, MotionEvent motionEvent) {
        int act = motionEvent.getAction();
        if (act == MotionEvent.ACTION_DOWN) {
            touchState = 1;
        } else if (act == MotionEvent.ACTION_UP) {
            touchState = -1;
        }
        return false;
    }

    private void loadInputPicture() {
        if (pictureUri != null) {
            return;
        }
        LoadingDialogFragment.showFrom(this);

        pictureUri = getIntent().getData();
        if (getIntent().getIntExtra("1", 0) == 1) {
            NavigationHelper.getInstance().requestFreeUse(this, false, null);
        }
        AppUtils.logDebug("picture======" + pictureUri);
        binding.originalPicture.setImageURI(pictureUri);
        binding.proImage.setImageURI(pictureUri);
        binding.watermarkView.setImageURI(pictureUri);

        CompressOptions options = new CompressOptions();
        options.quality = 85;
        options.maxWidth = 1080;
        options.maxHeight = 1920;

        Uri uri = compressImage(pictureUri);

        // 上传图片
        ImageUploader.getInstance().upload(uri, new UploadCallback() {
            @Override
            public void onSuccess(String data) {
                imageUrl = data;
                LoadingDialogFragment.dismissFrom(EditPageActivity.this);
            }

            @Override
            public void onFailure(Object reason) {
                imageUrl = null;
                LoadingDialogFragment.dismissFrom(EditPageActivity.this);
            }

            @Override
            public void onProgress(float percent) {
                ProgressCallbacks.handleProgress(this, percent);
            }
        });
    }

    private int[] iconIds;

    private int[] altIconIds;
    private PopupMenuHelper popupMenuHelper;
    PopupWindow popupWindow;

    private View[] layoutItems;
    private View[] itemLayouts;
    private ImageView[] imageViews;

    // 首次获取焦点
    private boolean firstFocus = true;
    // 底部列表选中
    View selectedItemView = null;

    int selectedIndex = -1;

    int indexOfItem(View findView) {
        for (int i = 0; i < layoutItems.length; i++) {
            if (layoutItems[i] == findView) {
                return i;
            }
        }
        return -1;
    }

    int touchState = 0;

    private void onScrollChanged(View view, int scrollX, int y, int i2, int i3) {
        if (touchState != 1) {
            return;
        }
        if (selectedView != null) {
            selectedView.setBackgroundColor(0);
        }
        selectedView = findItemView(scrollX);
        int index = indexOfItem(selectedView);
        selectItem(index);
    }

    private View findItemView(int scrollX) {
        int mid = scrollX + LayoutUtils.getScreenOffset(this);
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

    private void onItemClicked(int position, View view) {
        touchState = 2;
        selectItem(position);
        scrollToSelected();
    }

    private void scrollToSelected() {
        View view = layoutItems[selectedIndex];
        int mid = LayoutUtils.getScreenOffset(this);
        int totalWidth = binding.linearLayout1.getMeasuredWidth() - mid;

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
        boolean isFaceMerge = Integer.parseInt(id) == 32;
        showPictureState(isFaceMerge);
        binding.constrainLayout1.setBackground(getDrawable(R.color.Alpha_0));
        binding.constrainLayout12.setBackground(getDrawable(R.color.Alpha_0));
        binding.constrainLayout23.setBackground(getDrawable(R.color.Alpha_0));
        binding.constrainLayout34.setBackground(getDrawable(R.color.Alpha_0));
        binding.constrainLayout35.setBackground(getDrawable(R.color.Alpha_0));
        binding.constrainLayout36.setBackground(getDrawable(R.color.Alpha_0));
        binding.constrainLayout37.setBackground(getDrawable(R.color.Alpha_0));
        binding.constrainLayout38.setBackground(getDrawable(R.color.Alpha_0));
        binding.constrainLayout39.setBackground(getDrawable(R.color.Alpha_0));
        binding.constrainLayout2.setBackground(getDrawable(R.color.Alpha_0));
        binding.constrainLayout3.setBackground(getDrawable(R.color.Alpha_0));
        binding.constrainLayout4.setBackground(getDrawable(R.color.Alpha_0));
        binding.constrainLayout5.setBackground(getDrawable(R.color.Alpha_0));
        binding.constrainLayout6.setBackground(getDrawable(R.color.Alpha_0));
        binding.constrainLayout7.setBackground(getDrawable(R.color.Alpha_0));
        binding.constrainLayout8.setBackground(getDrawable(R.color.Alpha_0));
        binding.constrainLayout9.setBackground(getDrawable(R.color.Alpha_0));
        binding.constrainLayout10.setBackground(getDrawable(R.color.Alpha_0));
        binding.constrainLayout11.setBackground(getDrawable(R.color.Alpha_0));
        binding.constrainLayout13.setBackground(getDrawable(R.color.Alpha_0));
        binding.constrainLayout14.setBackground(getDrawable(R.color.Alpha_0));
        binding.constrainLayout15.setBackground(getDrawable(R.color.Alpha_0));
        binding.constrainLayout16.setBackground(getDrawable(R.color.Alpha_0));
        binding.constrainLayout17.setBackground(getDrawable(R.color.Alpha_0));
        binding.constrainLayout18.setBackground(getDrawable(R.color.Alpha_0));
        binding.constrainLayout19.setBackground(getDrawable(R.color.Alpha_0));
        binding.constrainLayout20.setBackground(getDrawable(R.color.Alpha_0));
        binding.constrainLayout21.setBackground(getDrawable(R.color.Alpha_0));
        binding.constrainLayout22.setBackground(getDrawable(R.color.Alpha_0));
        binding.constrainLayout24.setBackground(getDrawable(R.color.Alpha_0));
        binding.constrainLayout25.setBackground(getDrawable(R.color.Alpha_0));
        binding.constrainLayout26.setBackground(getDrawable(R.color.Alpha_0));
        binding.constrainLayout27.setBackground(getDrawable(R.color.Alpha_0));
        binding.constrainLayout28.setBackground(getDrawable(R.color.Alpha_0));
        binding.constrainLayout29.setBackground(getDrawable(R.color.Alpha_0));
        binding.constrainLayout30.setBackground(getDrawable(R.color.Alpha_0));
        binding.constrainLayout31.setBackground(getDrawable(R.color.Alpha_0));
        binding.constrainLayout32.setBackground(getDrawable(R.color.Alpha_0));
        binding.constrainLayout33.setBackground(getDrawable(R.color.Alpha_0));
        ConstraintLayout[] viewArray = new ConstraintLayout[]{
                binding.constrainLayout1,
                binding.constrainLayout12,
                binding.constrainLayout23,
                binding.constrainLayout34,
                binding.constrainLayout35,
                binding.constrainLayout36,
                binding.constrainLayout37,
                binding.constrainLayout38,
                binding.constrainLayout39,
                binding.constrainLayout2,
                binding.constrainLayout3,
                binding.constrainLayout4,
                binding.constrainLayout5,
                binding.constrainLayout6,
                binding.constrainLayout7,
                binding.constrainLayout8,
                binding.constrainLayout9,
                binding.constrainLayout10,
                binding.constrainLayout11,
                binding.constrainLayout13,
                binding.constrainLayout14,
                binding.constrainLayout15,
                binding.constrainLayout16,
                binding.constrainLayout17,
                binding.constrainLayout18,
                binding.constrainLayout19,
                binding.constrainLayout20,
                binding.constrainLayout21,
                binding.constrainLayout22,
                binding.constrainLayout24,
                binding.constrainLayout25,
                binding.constrainLayout26,
                binding.constrainLayout27,
                binding.constrainLayout28,
                binding.constrainLayout29,
                binding.constrainLayout30,
                binding.constrainLayout31,
                binding.constrainLayout32,
                binding.constrainLayout33
        };
        viewArray[Integer.parseInt(id)].setBackground(getDrawable(R.drawable.gray_radius_bg));
    }

    // 底部列表选中
    @SuppressLint("ResourceAsColor")
    private void selectItem(int index) {
        selectedIndex = index;

        if (selectedItemView != null) {
            selectedItemView.setBackgroundColor(0xffffffff);
        }

        selectedItemView = itemLayouts[selectedIndex];
        selectedItemView.setBackground(ContextCompat.getDrawable(this, R.drawable.gray_radius_bg));

        int mid = LayoutUtils.getScreenOffset(this);
        int totalWidth = binding.linearLayout2.getMeasuredWidth() - mid;

        double pos = (selectedItemView.getRight() + selectedItemView.getLeft()) * 0.5 - mid * 0.5;
        if (pos < 0) {
            pos = 0;
        } else if (pos > totalWidth) {
            pos = totalWidth;
        }
        AppUtils.logDebug("smoothScrollTo to " + (int) pos);
        binding.hs2.smoothScrollTo((int) pos, 0);
    }

    private void toggleOriginal() {
        if (Prefs.getBoolean("isOriginal")) {
            binding.watermarkView.setVisibility(View.GONE);
            Prefs.putBoolean("isOriginal", false);
        } else {
            binding.watermarkView.setVisibility(View.VISIBLE);
            Prefs.putBoolean("isOriginal", true);
        }
    }

    private void showOriginalState() {
        if (!originalShown) {
            binding.imageScanning.setVisibility(View.VISIBLE);
            originalShown = true;
        }
        binding.watermarkView.setVisibility(View.GONE);
        Prefs.putBoolean("isOriginal", false);
    }

    private void onExitRequested() {
        if (saved || !edited) {
            //返回上一页
            finish();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyDialog);
            builder.i(R.layout.dialog_exit);
            AlertDialog alertDialog = builder.a();
            alertDialog.show();
            TextView tvSure = alertDialog.findViewById(R.id.tv_exit);
            TextView tvSave = alertDialog.findViewById(R.id.tv_save);
            if (tvSure != null) {
                tvSure.setOnClickListener(viewQQ -> onExitConfirmed(alertDialog, viewQQ));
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

    private void onSaveExitConfirmed(AlertDialog dialog, View v) {
        if (SessionManager.getInstance().getLoginStatus()) {
            saveBitmapFromTarget();
        } else {
            saveCurrentBitmap();
        }
        saved = true;
        dialog.dismiss();
    }

    private void onFreeUseClicked(View view) {
        NavigationHelper.getInstance().requestFreeUse(this, false, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        savedInstanceState = null;
        super.onCreate(savedInstanceState);
        binding = ActivityEditPageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());
        setupStatusBar(true, binding.statusBarView);
        loadInputPicture();
        bindMenuListeners();
        showPictureState(false);
        initViews();
        initPopupMenu();
        updateCompareListener();
        bindClickListeners();
        FreeChanceHelper.getInstance().showAiTipDialog(this);
    }

    private void bindClickListeners() {
        binding.imageBack.setOnClickListener(this::onExitClicked);
        binding.imageScanning.setOnClickListener(this::onToggleOriginalClicked);
        binding.constrainLayout1.setOnClickListener(this::onAge10Clicked);
        binding.constrainLayout12.setOnClickListener(this::onAge20Clicked);
        binding.constrainLayout23.setOnClickListener(this::onAge40Clicked);
        binding.constrainLayout34.setOnClickListener(this::onAge50Clicked);
        binding.constrainLayout35.setOnClickListener(this::onAge80Clicked);
        binding.constrainLayout36.setOnClickListener(this::onMaleClicked);
        binding.constrainLayout37.setOnClickListener(this::onFemaleClicked);
        binding.constrainLayout38.setOnClickListener(this::onPencilClicked);
        binding.constrainLayout39.setOnClickListener(this::onColorPencilClicked);

        binding.constrainLayout2.setOnClickListener(this::onWarmClicked);
        binding.constrainLayout3.setOnClickListener(this::onWaveClicked);
        binding.constrainLayout4.setOnClickListener(this::onLavenderClicked);
        binding.constrainLayout5.setOnClickListener(this::onMononokeClicked);
        binding.constrainLayout6.setOnClickListener(this::onScreamClicked);
        binding.constrainLayout7.setOnClickListener(this::onGothicClicked);
        binding.constrainLayout8.setOnClickListener(this::onWhiteningClicked);
        binding.constrainLayout9.setOnClickListener(this::onBeautyClicked);
        binding.constrainLayout10.setOnClickListener(this::onSlimFaceClicked);
        binding.constrainLayout11.setOnClickListener(this::onBigEyeClicked);
        binding.constrainLayout13.setOnClickListener(this::onWhiteClearClicked);
        binding.constrainLayout14.setOnClickListener(this::onClearElegantClicked);
        binding.constrainLayout15.setOnClickListener(this::onDullGreyClicked);
        binding.constrainLayout16.setOnClickListener(this::onNaturalClicked);
        binding.constrainLayout17.setOnClickListener(this::onBlackWhiteClicked);
        binding.constrainLayout18.setOnClickListener(this::onRed1Clicked);
        binding.constrainLayout19.setOnClickListener(this::onRed2Clicked);
        binding.constrainLayout20.setOnClickListener(this::onRed3Clicked);
        binding.constrainLayout21.setOnClickListener(this::onRed4Clicked);
        binding.constrainLayout22.setOnClickListener(this::onRed5Clicked);
        binding.constrainLayout24.setOnClickListener(this::onZombieClicked);

        binding.constrainLayout25.setOnClickListener(this::onClownClicked);
        binding.constrainLayout26.setOnClickListener(this::onCartoonClicked);
        binding.constrainLayout27.setOnClickListener(this::onDefaultStyleClicked);
        // 自动色彩增强
        binding.constrainLayout28.setOnClickListener(this::onColorEnhanceClicked);
        binding.constrainLayout29.setOnClickListener(this::onDefogClicked);
        //清晰度增强
        binding.constrainLayout30.setOnClickListener(this::onClarityClicked);
        // 拉伸复原
        binding.constrainLayout31.setOnClickListener(this::onStretchClicked);
        // 无损放大
        binding.constrainLayout32.setOnClickListener(this::onLosslessClicked);
        // 对比度增强
        binding.constrainLayout33.setOnClickListener(this::onContrastClicked);
        binding.imageVip.setOnClickListener(this::onFreeUseClicked);
        requestActivityResult(103, this::onLoginResult);
    }

    private void onLoginResult(ActivityResult result) {
        updateCompareListener();
        updateMenuVisibility();
    }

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
        binding.toAlbumText.setOnClickListener(this::onPickTargetClicked);
        binding.toCameraBtnText.setOnClickListener(this::onPickImageClicked);
    }

    private void sendRequest(JSONObject jsonObject, String ignoredFilterCode) {
        String filepath = ResultCache.getInstance().getCachePath(jsonObject, "jpg");
        AppUtils.logDebug("filepath=========" + filepath);
        applyFilterStyle(ignoredFilterCode);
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

    private void submitImageRequest(JSONObject jsonObject, String ignoredFilterCode) {
        String filepath = ResultCache.getInstance().getCachePath(jsonObject, "jpg");
        ProgressDialogFragment.showWithDuration(this, 5);
        ApiClient.getInstance().request(apiName, jsonObject, new HttpCallback<JSONObject>() {
            @Override
            public void onFailure(Object reason) {
                ProgressDialogFragment.dismissProgress();
                dismissLoading();
                AppUtils.logInfo("reasonObj==========" + reason);
                ToastUtils.showErrorFrom(EditPageActivity.this, reason);
            }

            @Override
            public void onSuccess(JSONObject data) {
                try {
                    // 下载返回的结果图到缓存文件
                    DownloadUtils.download(data.getJSONObject("result").optString("ResultUrl"), null, null, filepath,
                            new HttpCallback<String>() {
                                @Override
                                public void onFailure(Object reason) {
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
                        dismissLoading();
                    }
                }
            }
        });
    }

    final void onResultReady(File file, String ignoredFilterCode) {
        runOnUiThread(() -> {
            showResultImage(file);
        });
    }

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
